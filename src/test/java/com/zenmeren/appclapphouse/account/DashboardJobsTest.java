/*
 * Drives one signed-up dashboard through a single ordered test: each bottom-bar button is tapped,
 * and the fragment left in the main section container is checked for its class, its visibility and
 * the button's selected state. The home button then hides that fragment. Drawer items and the
 * toolbar's right icon are checked only by the intent each one starts; container screens are told
 * apart by their mode extra, read through startedContainerMode. Two back presses close the run,
 * the first warning and the second finishing. The helpers share no state beyond the activity
 * passed in, so each step acts on whatever the previous one left.
 */
package com.zenmeren.appclapphouse.account;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.bookings.BookingsMainFragment;
import com.zenmeren.appclapphouse.configuracion.ConfiguracionActivity;
import com.zenmeren.appclapphouse.custom.ContainerActivity;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.events.TournamentMainFragment;
import com.zenmeren.appclapphouse.notifications.NotificationsParentFragment;
import com.zenmeren.appclapphouse.preferences.PreferencesActivity;
import com.zenmeren.appclapphouse.social.SocialMainFragment;
import com.zenmeren.appclapphouse.testing.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zenmeren.appclapphouse.testing.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The club home: the bottom bar opens its sections in place, the drawer's items and the top-right
 * shortcut open theirs in other screens, and back has to be pressed twice to leave.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    /**
     * A fresh backend for each test; signUp uses it to produce the signed-in dashboard.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void bottomBarDrawerShortcutAndBackTwice() {
        DashboardMainActivity dashboard = signUp(backend);

        // Every call replaces the section in the one shared container, so each assertion checks
        // only the section the latest tap put there.
        assertSection(dashboard, R.id.act_dashboard_bb_button_one_container, BookingsMainFragment.class);
        assertSection(dashboard, R.id.act_dashboard_bb_button_two_container, TournamentMainFragment.class);
        assertSection(dashboard, R.id.act_dashboard_bb_button_four_container, SocialMainFragment.class);
        assertSection(dashboard, R.id.act_dashboard_bb_button_five_container, NotificationsParentFragment.class);
        // The home button keeps a fragment in the container but hides it: section must not be null
        // here, or isVisible would throw.
        dashboard.findViewById(R.id.act_dashboard_bb_home_button).performClick();
        idle();
        assertFalse(section(dashboard).isVisible());

        // The drawer entry is looked up by its shown text within the drawer layout only, so a
        // matching text elsewhere on screen cannot be hit.
        clickable(findText(dashboard.findViewById(R.id.drawer_layout), "Information")).performClick();
        // Container screens differ only by their integer mode, so this value and the 8 expected
        // from the shortcut below are what tell the two targets apart.
        assertEquals(7, startedContainerMode());
        dashboard.findViewById(R.id.act_dashboard_item_preferencias).performClick();
        assertEquals(PreferencesActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        dashboard.findViewById(R.id.act_dashboard_item_configuracion).performClick();
        assertEquals(ConfiguracionActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());

        // The icon may appear only after a later load, so the test waits rather than clicking a
        // hidden view.
        waitFor(() -> dashboard.findViewById(R.id.toolbar_right_icon).getVisibility() == View.VISIBLE);
        dashboard.findViewById(R.id.toolbar_right_icon).performClick();
        assertEquals(8, startedContainerMode());

        // The first press must only warn and leave the activity running; only the second press
        // finishes it.
        dashboard.onBackPressed();
        assertEquals("Press again to leave the app", waitForErrorDialog(dashboard));
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    /**
     * The click is followed by idle so the fragment transaction has been committed before the
     * container is read; on failure the message shows which fragment was found.
     */
    private static void assertSection(DashboardMainActivity dashboard, int button, Class<? extends Fragment> type) {
        dashboard.findViewById(button).performClick();
        idle();
        Fragment shown = section(dashboard);
        assertTrue(String.valueOf(shown), type.isInstance(shown) && shown.isVisible());
        assertTrue(dashboard.findViewById(button).isSelected());
    }

    /**
     * Returns the fragment currently in the main section container, or null when there is none.
     */
    private static Fragment section(DashboardMainActivity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.act_dashboard_section_main_container);
    }

    /**
     * Takes the next started intent and asserts it targets ContainerActivity. The default of -1
     * makes a missing extra fail the caller's equality check rather than pass as a real mode.
     */
    private static int startedContainerMode() {
        Intent next = waitForStartedActivity();
        assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
        return next.getIntExtra("EXTRA_KEY_CONTAINER_MODE", -1);
    }
}
