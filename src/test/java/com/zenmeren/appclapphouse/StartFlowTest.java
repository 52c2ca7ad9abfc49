package com.zenmeren.appclapphouse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zenmeren.appclapphouse.account.ActivateActivity;
import com.zenmeren.appclapphouse.account.CheckIdentityActivity;
import com.zenmeren.appclapphouse.account.CreateAccountActivity;
import com.zenmeren.appclapphouse.account.GolfClubsListActivity;
import com.zenmeren.appclapphouse.activities.SplashActivity;
import com.zenmeren.appclapphouse.custom.ContainerActivity;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.model.MenuItem;
import com.zenmeren.appclapphouse.testing.TestBackend;
import com.zenmeren.appclapphouse.utils.LoginUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void newUserSignsUpAndSecondStartGoesStraightToDashboard() {
        DashboardMainActivity dashboard = signUp();

        List<String> texts = texts(dashboard.getWindow().getDecorView()); // the drawer holds the LEFT and PROFILE items
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("My profile", "Information", "Vouchers", "Points")));
        assertEquals(2, menuKey(dashboard, R.id.act_dashboard_bb_button_one_container));
        assertEquals(3, menuKey(dashboard, R.id.act_dashboard_bb_button_two_container));
        assertEquals(6, menuKey(dashboard, R.id.act_dashboard_bb_button_five_container));

        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(DashboardMainActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountDeletedOnTheServerIsRemovedFromTheApp() throws Exception {
        signUp();
        backend.server().deleteCustomer(100);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String message = waitForErrorDialog(splash);
        assertTrue(message, message.contains("no longer valid"));
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("DIALOG_NOTIFICATION_ERROR");
        dialog.requireView().findViewById(R.id.dialog_info_custom_action_button).performClick();
        waitFor(() -> !LoginUtils.isLogged());
    }

    @Test
    public void wrongClientCodeShowsTheServerMessage() {
        CreateAccountActivity createAccount = openCreateAccountFromSplash();
        submitIdentity(createAccount, "9999", "García");

        String message = waitForErrorDialog(createAccount);
        assertTrue(message, message.contains("do not match any member"));
        assertEquals(0, backend.server().smsLog().size());
    }

    @Test
    public void wrongSmsCodeShowsTheServerMessageAndTheThirdOneBringsANewCode() {
        CreateAccountActivity createAccount = openCreateAccountFromSplash();
        submitIdentity(createAccount, "1001", "garcia lopez");
        start(CheckIdentityActivity.class).findViewById(R.id.act_check_identity_send_validation_code).performClick();
        ActivateActivity activate = start(ActivateActivity.class);
        String wrong = backend.lastSmsCode().equals("000000") ? "111111" : "000000";
        ((EditText) activate.findViewById(R.id.et_activate_code)).setText(wrong);
        activate.findViewById(R.id.act_activate_activate_app).performClick();

        String message = waitForErrorDialog(activate);
        assertTrue(message, message.contains("activation code is not correct"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        activate.findViewById(R.id.act_activate_activate_app).performClick();
        activate.findViewById(R.id.act_activate_activate_app).performClick();
        waitFor(() -> backend.server().smsLog().size() == 2);
    }

    // ------------------------------------------------------------------ helpers

    /** Signs Ana (client code 1001 of club 1) up through the screens, as a new user would, up to the dashboard. */
    private DashboardMainActivity signUp() {
        CreateAccountActivity createAccount = openCreateAccountFromSplash();
        submitIdentity(createAccount, "1001", "García");

        CheckIdentityActivity checkIdentity = start(CheckIdentityActivity.class);
        assertEquals("ana.garcia@example.com", field(checkIdentity, R.id.act_check_identity_form_email).getText().toString());
        checkIdentity.findViewById(R.id.act_check_identity_send_validation_code).performClick();

        ActivateActivity activate = start(ActivateActivity.class);
        assertEquals(1, backend.server().smsLog().size());
        assertTrue(backend.server().lastSms().startsWith("+34600111222: "));
        ((EditText) activate.findViewById(R.id.et_activate_code)).setText(backend.lastSmsCode());
        activate.findViewById(R.id.act_activate_activate_app).performClick();

        ContainerActivity profile = start(ContainerActivity.class);
        waitFor(() -> ((ViewGroup) profile.findViewById(R.id.container_profile_genders)).getChildCount() > 0);
        profile.findViewById(R.id.et_profile_language).performClick();
        idle();
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        languages.performItemClick(languages.getAdapter().getView(1, null, languages), 1, 1);
        profile.findViewById(R.id.act_profile_send).performClick();

        DashboardMainActivity dashboard = start(DashboardMainActivity.class);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the dashboard itself started
        }
        return dashboard;
    }

    private CreateAccountActivity openCreateAccountFromSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = waitForStartedActivity();
        assertEquals(CreateAccountActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CreateAccountActivity.class, next).setup().get();
    }

    /** Picks club 1 in the club list, types the client code and surname, accepts the terms and validates. */
    private void submitIdentity(CreateAccountActivity createAccount, String clientCode, String surname) {
        field(createAccount, R.id.act_create_account_form_club).performClick();
        Intent listIntent = waitForStartedActivity();
        GolfClubsListActivity list = Robolectric.buildActivity(GolfClubsListActivity.class, listIntent).setup().visible().get();
        waitFor(() -> findText(list.getWindow().getDecorView(), "Las Encinas Golf Club") != null);
        clickable(findText(list.getWindow().getDecorView(), "Las Encinas Golf Club")).performClick();
        shadowOf(createAccount).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).getResultIntent());

        field(createAccount, R.id.act_create_account_form_codigo_cliente).setText(clientCode);
        field(createAccount, R.id.act_create_account_form_first_surname).setText(surname);
        createAccount.findViewById(R.id.act_create_account_accept_terms_checkbox).performClick();
        createAccount.findViewById(R.id.act_create_account_validar_button).performClick();
    }

    /** Waits for the next activity the app starts and creates it. */
    private <T extends Activity> T start(Class<T> type) {
        Intent next = waitForStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private Intent waitForStartedActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private String waitForErrorDialog(FragmentActivity activity) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("DIALOG_NOTIFICATION_ERROR") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_NOTIFICATION_ERROR");
        return ((TextView) dialog.requireView().findViewById(R.id.dialog_info_message)).getText().toString();
    }

    /** Runs the main looper (and its delayed posts) until the condition holds; the services answer on their own threads. */
    private static void waitFor(Supplier<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.get()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** The value view of one of the app's standard form fields. */
    private static TextView field(Activity activity, int fieldId) {
        return activity.findViewById(fieldId).findViewById(R.id.lay_form_field_standard_value);
    }

    /** The club menu section a bottom-bar button opens. */
    private static int menuKey(Activity activity, int buttonId) {
        return ((MenuItem) activity.findViewById(buttonId).getTag()).getKey().intValue();
    }

    private static View clickable(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        assertNotNull(view);
        return view;
    }

    private static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View root) {
        List<String> result = new ArrayList<>();
        if (root instanceof TextView) {
            result.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                result.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return result;
    }
}
