package com.zenmeren.appclapphouse.testing;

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
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.SplashActivity;
import com.zenmeren.appclapphouse.custom.ContainerActivity;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.model.MenuItem;
import com.zenmeren.appclapphouse.myclubs.MisClubsActivity;
import com.zenmeren.appclapphouse.preferences.PreferencesActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens under Robolectric as a person would: waits for the service threads,
 * starts the activity the app asked for, reads dialogs and texts. {@link #signUp} signs Ana
 * (client code 1001 of club 1 in the backend stand-in's seed) up through the screens.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Signs Ana (client code 1001 of club 1) up through the screens, as a new user would, up to the dashboard. */
    public static DashboardMainActivity signUp(TestBackend backend) {
        return sendProfile(signUpToProfile(backend));
    }

    /** Signs Ana up through the screens up to the onboarding profile, once it shows its options. */
    public static ContainerActivity signUpToProfile(TestBackend backend) {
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
        return profile;
    }

    /** On the onboarding profile: the second language, then send; the dashboard. */
    public static DashboardMainActivity sendProfile(ContainerActivity profile) {
        profile.findViewById(R.id.et_profile_language).performClick();
        idle();
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        languages.performItemClick(languages.getAdapter().getView(1, null, languages), 1, 1);
        profile.findViewById(R.id.act_profile_send).performClick();

        return dashboard();
    }

    /** The dashboard the app opens, past what it starts itself (the notification permission). */
    public static DashboardMainActivity dashboard() {
        DashboardMainActivity dashboard = start(DashboardMainActivity.class);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the dashboard itself started
        }
        return dashboard;
    }

    /**
     * Signs Ana up and switches the social module on in her preferences, back on the same dashboard (no restart),
     * which goes through the lifecycle a device gives it behind the preferences screen.
     */
    public static DashboardMainActivity signUpWithSocial(TestBackend backend) {
        DashboardMainActivity dashboard = signUp(backend);
        ActivityController<?> behind = ReflectionHelpers.getField(shadowOf(dashboard), "controller"); // the one that created it
        clickable(findText(dashboard.getWindow().getDecorView(), "Preferences")).performClick();
        behind.pause();
        ActivityController<PreferencesActivity> controller = Robolectric.buildActivity(PreferencesActivity.class, waitForStartedActivity()).setup();
        PreferencesActivity prefs = controller.get();
        behind.stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // a moment on the screen: the dashboard resets to home behind it
        waitFor(() -> prefs.findViewById(R.id.container_preferences_social_root).getVisibility() == View.VISIBLE);
        prefs.findViewById(R.id.check_preferences_social_enabled).performClick();
        prefs.findViewById(R.id.act_preferences_send).performClick();
        waitFor(prefs::isFinishing);
        controller.pause();
        behind.restart();
        shadowOf(dashboard).receiveResult(prefs.getIntent(), shadowOf(prefs).getResultCode(), shadowOf(prefs).getResultIntent());
        behind.resume();
        controller.stop().destroy();
        return dashboard;
    }

    /** Drawer "My clubs" → "Add club" → that club with Ana's code and surname there → the profile in adding mode → the dashboard. */
    public static DashboardMainActivity addClub(DashboardMainActivity dashboard, String club, String clientCode, String surname) {
        dashboard.findViewById(R.id.act_dashboard_item_mis_clubs).performClick();
        start(MisClubsActivity.class).findViewById(R.id.act_mis_clubs_add_button).performClick();
        CreateAccountActivity createAccount = start(CreateAccountActivity.class);
        pickClub(createAccount, club);
        field(createAccount, R.id.act_create_account_form_codigo_cliente).setText(clientCode);
        field(createAccount, R.id.act_create_account_form_first_surname).setText(surname);
        createAccount.findViewById(R.id.act_create_account_validar_button).performClick();
        ContainerActivity profile = start(ContainerActivity.class);
        waitFor(() -> profile.findViewById(R.id.act_profile_send) != null);
        profile.findViewById(R.id.act_profile_send).performClick();
        return dashboard();
    }

    public static CreateAccountActivity openCreateAccountFromSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = waitForStartedActivity();
        assertEquals(CreateAccountActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CreateAccountActivity.class, next).setup().get();
    }

    /** Picks club 1 in the club list, types the client code and surname, accepts the terms and validates. */
    public static void submitIdentity(CreateAccountActivity createAccount, String clientCode, String surname) {
        pickClub(createAccount, "Las Encinas Golf Club");
        field(createAccount, R.id.act_create_account_form_codigo_cliente).setText(clientCode);
        field(createAccount, R.id.act_create_account_form_first_surname).setText(surname);
        createAccount.findViewById(R.id.act_create_account_accept_terms_checkbox).performClick();
        createAccount.findViewById(R.id.act_create_account_validar_button).performClick();
    }

    /** Opens the club list from the sign-up form, taps the club of that name and hands the choice back. */
    public static void pickClub(CreateAccountActivity createAccount, String clubName) {
        field(createAccount, R.id.act_create_account_form_club).performClick();
        Intent listIntent = waitForStartedActivity();
        GolfClubsListActivity list = Robolectric.buildActivity(GolfClubsListActivity.class, listIntent).setup().visible().get();
        waitFor(() -> findText(list.getWindow().getDecorView(), clubName) != null);
        clickable(findText(list.getWindow().getDecorView(), clubName)).performClick();
        shadowOf(createAccount).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
    }

    /** What a browser does with the stand-in's card page: reads it and follows its refresh to the next page. */
    public static String browse(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Matcher refresh = Pattern.compile("url=([^\"]+)\"").matcher(html);
            assertTrue(html, refresh.find());
            return new URL(new URL(url), refresh.group(1)).toString();
        }
    }

    /** Waits for the next activity the app starts and creates it. */
    public static <T extends Activity> T start(Class<T> type) {
        Intent next = waitForStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    public static Intent waitForStartedActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    public static String waitForErrorDialog(FragmentActivity activity) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("DIALOG_NOTIFICATION_ERROR") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_NOTIFICATION_ERROR");
        return ((TextView) dialog.requireView().findViewById(R.id.dialog_info_message)).getText().toString();
    }

    /** Runs the main looper (and its delayed posts) until the condition holds; the services answer on their own threads. */
    public static void waitFor(Supplier<Boolean> condition) {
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

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** The value view of one of the app's standard form fields. */
    public static TextView field(Activity activity, int fieldId) {
        return activity.findViewById(fieldId).findViewById(R.id.lay_form_field_standard_value);
    }

    /** The club menu section a bottom-bar button opens. */
    public static int menuKey(Activity activity, int buttonId) {
        return ((MenuItem) activity.findViewById(buttonId).getTag()).getKey().intValue();
    }

    public static View clickable(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        assertNotNull(view);
        return view;
    }

    public static TextView findText(View root, String text) {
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

    public static List<String> texts(View root) {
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
