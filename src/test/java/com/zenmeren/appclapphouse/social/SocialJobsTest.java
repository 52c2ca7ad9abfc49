/*
 * Robolectric tests of the dashboard's social module, driven through the shared AppDriver helpers
 * against the TestBackend rule's server. Most tests begin with openSocial, which signs up,
 * switches social on in preferences and opens it. They then tap views and poll with waitFor until
 * the screen's texts or fragments change. The private helpers read the whole window: screen lists
 * its texts, content gives the current social fragment and row gives one list row. Any tap that
 * raises a FriendRequestDialog must be followed by confirm, because nothing is sent until that
 * dialog's action button is pressed.
 */
package com.zenmeren.appclapphouse.social;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.WebViewActivity;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.dialogs.FriendRequestDialog;
import com.zenmeren.appclapphouse.events.EventoMainActivity;
import com.zenmeren.appclapphouse.events.TournamentClasificacionesActivity;
import com.zenmeren.appclapphouse.social.bookings.BookingsSocialFragment;
import com.zenmeren.appclapphouse.social.friends.SearchFriendsActivity;
import com.zenmeren.appclapphouse.social.tournaments.TournamentsSocialFragment;
import com.zenmeren.appclapphouse.testing.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.zenmeren.appclapphouse.testing.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The social module from the dashboard's social button, against the backend stand-in: Ana switches
 * it on in her preferences, then has Luis as a friend and a request from Carmen waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    /**
     * As a JUnit rule it is set up anew around every test; the helpers receive it for sign-up, and
     * one test reads its server's base URL.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void socialOpensOnFriendsAndItsBarSwitchesTabs() {
        // openSocial returns only once the pending request's sender shows, so the counters and
        // friend list are already loaded when the texts are read here.
        DashboardMainActivity dashboard = openSocial();
        assertTrue(screen(dashboard).containsAll(Arrays.asList("FRIENDS", "1 new requests received", "You have 1 friends", "LUIS Martín Ruiz")));

        // Each tab replaces the fragment in frg_social_main_fragment_container, and the swap lands
        // only once the main looper runs, so content is polled rather than checked at once.
        dashboard.findViewById(R.id.act_dashboard_socbar_reservas_container).performClick();
        waitFor(() -> content(dashboard) instanceof BookingsSocialFragment);
        dashboard.findViewById(R.id.act_dashboard_socbar_torneos_container).performClick();
        waitFor(() -> content(dashboard) instanceof TournamentsSocialFragment);
        assertTrue(dashboard.findViewById(R.id.act_dashboard_socbar_torneos_container).isSelected());
        assertTrue(screen(dashboard).contains("TOURNAMENTS"));
    }

    @Test
    public void socialStaysEmptyWhileThePlayerHasNotSwitchedItOn() {
        // Plain signUp skips the preferences step, so the social switch stays off, yet tapSocial
        // still waits for the welcome flag.
        DashboardMainActivity dashboard = signUp(backend);
        tapSocial(dashboard);
        waitFor(() -> content(dashboard) instanceof EmptySocialFragment);
        assertFalse(dashboard.findViewById(R.id.act_dashboard_socbar_friends_container).isEnabled());
        assertTrue(screen(dashboard).contains("SOCIAL"));
    }

    @Test
    public void acceptingARequestMakesAFriendAndDisconnectingRemovesOne() {
        DashboardMainActivity dashboard = openSocial();

        // findText returns the label itself; clickable climbs to the nearest ancestor with a click
        // listener, since the label may have none.
        clickable(findText(dashboard.getWindow().getDecorView(), "Accept")).performClick();
        confirm(dashboard);
        // The count goes from 1 to 2 because the accepted sender joins the one existing friend,
        // and the received-requests line disappears.
        waitFor(() -> screen(dashboard).contains("You have 2 friends"));
        assertFalse(screen(dashboard).contains("1 new requests received"));

        // row climbs to the RecyclerView's direct child, so the action icon found belongs to that
        // friend's row and not another's.
        row(dashboard, "LUIS Martín Ruiz").findViewById(R.id.img_item_social_friend_action).performClick();
        confirm(dashboard);
        waitFor(() -> screen(dashboard).contains("You have 1 friends"));
        assertFalse(screen(dashboard).contains("LUIS Martín Ruiz"));
    }

    @Test
    public void ignoringARequestDropsItAndMakesNoFriend() {
        DashboardMainActivity dashboard = openSocial();

        clickable(findText(dashboard.getWindow().getDecorView(), "Ignore")).performClick();
        confirm(dashboard);
        // This waits for the sender to vanish, then checks that the friend count stayed at 1.
        waitFor(() -> !screen(dashboard).contains("CARMEN Sánchez Gil"));
        assertTrue(screen(dashboard).contains("You have 1 friends"));
    }

    @Test
    public void searchingAPlayerAndSendingARequestLeavesItPendingUntilHidden() {
        DashboardMainActivity dashboard = openSocial();
        dashboard.findViewById(R.id.fab_friends_social_add_friend).performClick();
        // The add-friend button only asks for SearchFriendsActivity; start takes the next started
        // intent and builds the activity from it.
        SearchFriendsActivity search = start(SearchFriendsActivity.class);

        ((EditText) search.findViewById(R.id.et_search_friends_search)).setText("jor");
        // Only setText is done here, so a change in the field's text alone must start the search.
        waitFor(() -> findText(search.getWindow().getDecorView(), "JORGE Pérez Díaz") != null);
        row(search, "JORGE Pérez Díaz").findViewById(R.id.img_item_search_friend_action).performClick();
        confirm(search);
        // The row is looked up again on each poll because the list may rebind it when the sent
        // state comes back; the icon's resource then turns to ic_search_friend_sended.
        waitFor(() -> shadowOf(((ImageView) row(search, "JORGE Pérez Díaz").findViewById(R.id.img_item_search_friend_action)).getDrawable())
                .getCreatedFromResId() == R.drawable.ic_search_friend_sended);

        // Leaving for bookings and coming back to friends reloads the list, so the sent request
        // shows under the pending count.
        dashboard.findViewById(R.id.act_dashboard_socbar_reservas_container).performClick();
        dashboard.findViewById(R.id.act_dashboard_socbar_friends_container).performClick();
        waitFor(() -> screen(dashboard).contains("1 requests sent and pending"));
        // The first text action on a pending row hides the request once its dialog is confirmed.
        row(dashboard, "JORGE Pérez Díaz").findViewById(R.id.tv_item_social_friend_action_1).performClick();
        confirm(dashboard);
        waitFor(() -> !screen(dashboard).contains("JORGE Pérez Díaz"));
    }

    @Test
    public void clearingTheSearchBeforeItsAnswerLeavesNoResults() {
        DashboardMainActivity dashboard = openSocial();
        dashboard.findViewById(R.id.fab_friends_social_add_friend).performClick();
        SearchFriendsActivity search = start(SearchFriendsActivity.class);

        EditText field = search.findViewById(R.id.et_search_friends_search);
        field.setText("jor");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the keyboard's search key
        // Right after the search key the query is in flight, so the progress container must
        // already be visible.
        View progress = search.findViewById(R.id.progress_container);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Clearing the field while the answer for "jor" is still on its way.
        search.findViewById(R.id.img_search_friends_remove_search).performClick();
        waitFor(() -> progress.getVisibility() == View.GONE); // the answer for "jor" has come
        // Once progress hides, the late answer must not have filled the list; the empty container
        // stays shown instead.
        assertNull(findText(search.getWindow().getDecorView(), "JORGE Pérez Díaz"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.activity_search_friends_empty_container).getVisibility());
    }

    @Test
    public void checkingAFriendsBookingOffersToBookTheSameSlot() {
        DashboardMainActivity dashboard = openSocial();
        dashboard.findViewById(R.id.act_dashboard_socbar_reservas_container).performClick();
        // Booking rows are found by their time label.
        waitFor(() -> findText(dashboard.getWindow().getDecorView(), "09:10 h.") != null);
        row(dashboard, "09:10 h.").findViewById(R.id.img_item_social_booking_action).performClick();

        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("DIALOG_SOCIAL_BOOKING") != null);
        View dialog = dashboard.getSupportFragmentManager().findFragmentByTag("DIALOG_SOCIAL_BOOKING").requireView();
        String message = ((TextView) dialog.findViewById(R.id.dialog_social_booking_message)).getText().toString();
        // The message is also the assertion text, so a failure prints what the dialog said.
        assertTrue(message, message.contains("There are 3 places left"));
        dialog.findViewById(R.id.dialog_social_booking_custom_action_button).performClick();
        // The dialog's custom action starts WebViewActivity with a URL under the backend server's
        // base URL.
        Intent web = waitForStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.server().baseUrl() + "/files/booking.html", web.getStringExtra("EXTRA_KEY_URL"));
    }

    @Test
    public void friendsTournamentsOpenTheEventAndTheirResults() {
        DashboardMainActivity dashboard = openSocial();
        dashboard.findViewById(R.id.act_dashboard_socbar_torneos_container).performClick();
        waitFor(() -> findText(dashboard.getWindow().getDecorView(), "Spring Medal") != null);
        assertTrue(screen(dashboard).contains("1 FRIEND IS GOING TO PLAY"));
        row(dashboard, "Spring Medal").findViewById(R.id.img_item_social_tournament_action).performClick();
        Intent event = waitForStartedActivity();
        assertEquals(EventoMainActivity.class.getName(), event.getComponent().getClassName());
        // String.valueOf on the raw extra lets the check pass whether the id was put as a number
        // or a string.
        assertEquals("7001", String.valueOf(event.getExtras().get("EXTRA_KEY_TOURNAMENT_ID")));

        // The results selector switches the list, and there a row opens the classification screen
        // instead of the event.
        dashboard.findViewById(R.id.tv_tournaments_social_selector_results).performClick();
        waitFor(() -> findText(dashboard.getWindow().getDecorView(), "Club Championship") != null);
        row(dashboard, "Club Championship").findViewById(R.id.img_item_social_tournament_action).performClick();
        Intent results = waitForStartedActivity();
        assertEquals(TournamentClasificacionesActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("7003", String.valueOf(results.getExtras().get("EXTRA_KEY_TOURNAMENT_ID")));
    }

    @Test
    public void bookingsBannerOpensFriendsBookings() {
        DashboardMainActivity dashboard = openSocial();
        // The first bottom-bar button opens the bookings main screen, whose friends info view
        // appears once the friends' bookings are counted.
        dashboard.findViewById(R.id.act_dashboard_bb_button_one_container).performClick();
        waitFor(() -> dashboard.findViewById(R.id.frg_bookings_main_friends_info) != null
                && dashboard.findViewById(R.id.frg_bookings_main_friends_info).getVisibility() == View.VISIBLE);
        // texts collects every TextView under the info view, so this also asserts it holds exactly
        // that one text.
        assertEquals(Arrays.asList("See 1 bookings of your 1 friends"), texts(dashboard.findViewById(R.id.frg_bookings_main_friends_info)));

        dashboard.findViewById(R.id.frg_bookings_main_friends_info).performClick();
        // Tapping the info view lands in the social bookings tab, with a friend's 09:10 booking
        // listed.
        waitFor(() -> content(dashboard) instanceof BookingsSocialFragment && findText(dashboard.getWindow().getDecorView(), "09:10 h.") != null);
        assertTrue(screen(dashboard).contains("BOOKINGS"));
    }

    /** Signs Ana up, switches the social module on in her preferences and, with no restart, taps the social button. */
    private DashboardMainActivity openSocial() {
        // signUpWithSocial hands back the same dashboard instance after preferences, not a new
        // one.
        DashboardMainActivity dashboard = signUpWithSocial(backend);
        tapSocial(dashboard);
        waitFor(() -> screen(dashboard).contains("CARMEN Sánchez Gil"));
        return dashboard;
    }

    /** Taps the social button; its first opening posts the profile with the welcome seen, then reads it back. */
    private static void tapSocial(DashboardMainActivity dashboard) {
        dashboard.findViewById(R.id.act_dashboard_bb_button_four_container).performClick();
        // Waiting on the cached player's flag instead of a text lets this helper serve both with
        // the module on and off.
        waitFor(() -> AppClappHouseApplicationCache.getInstance().getPlayerClub().getPlayer().isSocialWelcomeShown());
    }

    private static List<String> screen(FragmentActivity activity) {
        // All texts of the window in tree order; the tests only check membership, never positions.
        return texts(activity.getWindow().getDecorView());
    }

    private static Fragment content(FragmentActivity activity) {
        // Null until the social fragment container holds a fragment, so instanceof checks inside
        // waitFor simply keep polling.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frg_social_main_fragment_container);
    }

    /** The list row that shows the text. */
    private static View row(FragmentActivity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        // The text must be on screen; climbing stops at the first ancestor whose parent is a
        // RecyclerView, which is the row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Confirms the friend request dialog the activity shows. */
    private static void confirm(FragmentActivity activity) {
        // A one-element array, since the lambda can only write to an effectively final holder; the
        // loop keeps the last added dialog it meets.
        FriendRequestDialog[] dialog = new FriendRequestDialog[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof FriendRequestDialog && f.isAdded()) {
                    dialog[0] = (FriendRequestDialog) f;
                }
            }
            return dialog[0] != null;
        });
        dialog[0].requireView().findViewById(R.id.dialog_friend_request_custom_action_button).performClick();
        // Running the main looper lets what the dialog's button posted be handled before the
        // caller starts waiting on the screen.
        idle();
    }
}
