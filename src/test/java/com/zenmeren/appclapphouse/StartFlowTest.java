/*
 * Drives the app's start from SplashActivity in Robolectric, with TestBackend answering the app's
 * requests. The success path goes through signUp, which returns the dashboard; the refusal tests
 * open the create-account screen with openCreateAccountFromSplash and submit identities. Each next
 * screen is reached with waitForStartedActivity, start or waitForErrorDialog, so the tests depend
 * on the order in which the app opens screens. Server side effects such as the SMS log are read
 * back through backend.server().
 */
package com.zenmeren.appclapphouse;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.zenmeren.appclapphouse.account.ActivateActivity;
import com.zenmeren.appclapphouse.account.CheckIdentityActivity;
import com.zenmeren.appclapphouse.account.CreateAccountActivity;
import com.zenmeren.appclapphouse.activities.SplashActivity;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.testing.TestBackend;
import static com.zenmeren.appclapphouse.testing.AppDriver.*;
import com.zenmeren.appclapphouse.utils.LoginUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start flow from SplashActivity against the backend stand-in: sign-up with a member of the
 * data file, activation with the SMS code from the server's log, the onboarding profile and the
 * dashboard with the club's menu; a second start while logged in; the server's refusals (client
 * code, SMS code, account deleted on the server) as the app shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * JUnit creates a fresh test instance per test method, so each test gets its own backend and
     * server state.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void newUserSignsUpAndSecondStartGoesStraightToDashboard() {
        DashboardMainActivity dashboard = signUp(backend);

        List<String> texts = texts(dashboard.getWindow().getDecorView()); // the drawer holds the LEFT and PROFILE items
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("My profile", "Information", "Vouchers", "Points")));
        // menuKey reads the key attached to a bottom-bar slot; slots one, two and five must hold
        // 2, 3 and 6 for the signed-up club.
        assertEquals(2, menuKey(dashboard, R.id.act_dashboard_bb_button_one_container));
        assertEquals(3, menuKey(dashboard, R.id.act_dashboard_bb_button_two_container));
        assertEquals(6, menuKey(dashboard, R.id.act_dashboard_bb_button_five_container));

        // The login left by signUp carries over to a fresh splash, which must then start the
        // dashboard directly.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(DashboardMainActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashBeforeItEndsOpensNothing() {
        signUp(backend);
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        // Waits eight seconds of wall-clock time after the splash is destroyed;
        // getNextStartedActivity must still be empty, so any start the splash had scheduled has to
        // be dropped once it goes away.
        long end = System.currentTimeMillis() + 8000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void accountDeletedOnTheServerIsRemovedFromTheApp() throws Exception {
        signUp(backend);
        // The server removes the member while the app still holds its login, so the next splash
        // meets the refusal.
        backend.server().deleteCustomer(100);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String message = waitForErrorDialog(splash);
        assertTrue(message, message.contains("no longer valid"));
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("DIALOG_NOTIFICATION_ERROR");
        // Clicking the dialog's action button leads to the logout the next line waits for.
        dialog.requireView().findViewById(R.id.dialog_info_custom_action_button).performClick();
        waitFor(() -> !LoginUtils.isLogged());
    }

    @Test
    public void wrongClientCodeShowsTheServerMessage() {
        CreateAccountActivity createAccount = openCreateAccountFromSplash();
        submitIdentity(createAccount, "9999", "García");

        String message = waitForErrorDialog(createAccount);
        assertTrue(message, message.contains("do not match any member"));
        // An empty SMS log shows the refusal came before any code was sent.
        assertEquals(0, backend.server().smsLog().size());
    }

    @Test
    public void wrongSmsCodeShowsTheServerMessageAndTheThirdOneBringsANewCode() {
        CreateAccountActivity createAccount = openCreateAccountFromSplash();
        submitIdentity(createAccount, "1001", "garcia lopez");
        start(CheckIdentityActivity.class).findViewById(R.id.act_check_identity_send_validation_code).performClick();
        ActivateActivity activate = start(ActivateActivity.class);
        // Picks a code sure to differ from the one sent: if the last code is 000000 it types
        // 111111, otherwise 000000.
        String wrong = backend.lastSmsCode().equals("000000") ? "111111" : "000000";
        ((EditText) activate.findViewById(R.id.et_activate_code)).setText(wrong);
        activate.findViewById(R.id.act_activate_activate_app).performClick();

        String message = waitForErrorDialog(activate);
        assertTrue(message, message.contains("activation code is not correct"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Two more clicks with the same wrong code make three attempts; the test then waits until
        // the SMS log holds a second entry.
        activate.findViewById(R.id.act_activate_activate_app).performClick();
        activate.findViewById(R.id.act_activate_activate_app).performClick();
        waitFor(() -> backend.server().smsLog().size() == 2);
    }
}
