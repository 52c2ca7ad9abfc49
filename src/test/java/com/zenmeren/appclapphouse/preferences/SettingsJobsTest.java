/*
 * Checks the preferences and notification-type screens opened from the dashboard drawer against a
 * TestBackend. Each screen is built by Robolectric from the Intent the dashboard started, made
 * visible and driven until it finishes. The backend's member row for player club 1001 is then read
 * to see what was saved. The preferences test also covers the confirm on back, which appears only
 * once something has changed.
 */
package com.zenmeren.appclapphouse.preferences;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.configuracion.ConfiguracionActivity;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.testing.TestBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;


import static com.zenmeren.appclapphouse.testing.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer's settings screens against the backend stand-in: the preferences (play days, social
 * module, the confirm before leaving unsaved changes) and the notification types.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Each test gets its own backend through this rule.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void editPreferencesAsksBeforeLeavingUnsavedChangesAndSavesThem() throws Exception {
        DashboardMainActivity dashboard = signUp(backend);
        PreferencesActivity preferences = openPreferences(dashboard);
        // With nothing changed, back finishes the screen at once.
        preferences.onBackPressed();
        assertTrue(preferences.isFinishing());

        preferences = openPreferences(dashboard);
        // Ticking a play day counts as a change, so back now shows a confirm dialog and the screen
        // stays open.
        findText(preferences.getWindow().getDecorView(), "Weekends").performClick();
        preferences.onBackPressed();
        idle();
        DialogFragment confirm = (DialogFragment) preferences.getSupportFragmentManager().findFragmentByTag("DIALOG_NOTIFICATION_ERROR");
        assertTrue(texts(confirm.requireView()).contains("Leave without saving?"));
        assertFalse(preferences.isFinishing());
        // Dismissing the dialog keeps the screen and its change, so the same screen is the one
        // saved below.
        confirm.dismiss();
        idle();

        CompoundButton social = preferences.findViewById(R.id.check_preferences_social_enabled);
        assertFalse(social.isChecked());
        social.performClick();
        preferences.findViewById(R.id.act_preferences_send).performClick();
        PreferencesActivity saved = preferences;
        waitFor(saved::isFinishing);
        // The screen returns RESULT_OK with a refresh flag for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(saved).getResultCode());
        assertTrue(shadowOf(saved).getResultIntent().getBooleanExtra("EXTRA_KEY_REFRESH_PLEASE", false));
        JSONObject stored = member().getJSONObject("player_club");
        // After Weekends is ticked, the stored play days are exactly [2].
        assertEquals("[2]", stored.getJSONArray("play_days").toString());
        assertTrue(stored.getBoolean("social_module_enabled"));
    }

    @Test
    public void notificationTypesAreListedByGroupAndTheUncheckedOneIsDropped() throws Exception {
        DashboardMainActivity dashboard = signUp(backend);
        dashboard.findViewById(R.id.act_dashboard_item_configuracion).performClick();
        Intent intent = waitForStartedActivity();
        ConfiguracionActivity configuration = Robolectric.buildActivity(ConfiguracionActivity.class, intent).setup().visible().get();
        RecyclerView list = configuration.findViewById(R.id.act_config_recycler);
        // Waits for the types to load before the group headers are read.
        waitFor(() -> findText(list, "Booking reminders") != null);
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("BOOKING ALERTS", "TOURNAMENT ALERTS")));
        // Scrolls to the last item, because only bound rows can be found.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> findText(list, "Buzzes") != null);
        // Club news is not listed at all.
        assertFalse(texts(list).contains("Club news"));

        ((ViewGroup) findText(list, "Buzzes").getParent()).findViewById(R.id.item_notification_type_button).performClick();
        // Unticks Buzzes and saves; the stored list then has to equal these five ids exactly, in
        // this order.
        configuration.findViewById(R.id.act_config_save_button).performClick();
        waitFor(configuration::isFinishing);
        JSONArray kept = member().getJSONArray("notification_type");
        assertEquals("[1000,2001,2002,3001,5001]", kept.toString());
    }

    private static PreferencesActivity openPreferences(DashboardMainActivity dashboard) {
        dashboard.findViewById(R.id.act_dashboard_item_preferencias).performClick();
        PreferencesActivity preferences = Robolectric.buildActivity(PreferencesActivity.class, waitForStartedActivity()).setup().visible().get();
        // The play-day container fills only after loading, so waiting for a child keeps later
        // clicks from missing their targets.
        waitFor(() -> ((ViewGroup) preferences.findViewById(R.id.container_preferences_play_days)).getChildCount() > 0);
        return preferences;
    }

    /** Ana's club account (player_club_id 1001) as the backend stand-in now holds it. */
    private JSONObject member() throws Exception {
        // Reads the member row for player_club_id 1001 from the backend's current state on each
        // call.
        return backend.row("members", "player_club_id", 1001);
    }
}
