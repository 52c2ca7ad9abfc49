/*
 * Drives the app's events screens end to end under Robolectric, starting every test from a fresh
 * sign-up against the TestBackend rule's server and tapping real views. The helpers chain
 * together: openEvents signs up and opens the events tab, openEvent taps a listed name and starts
 * the detail screen that tap opened, and the assertions read texts through shown, which skips
 * hidden views. Some tests edit a backend row through serverRow before a screen fetches it, so the
 * edit must come before the open. Results of child screens are delivered by hand with
 * receiveResult, because Robolectric only records started activities.
 */
package com.zenmeren.appclapphouse.events;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.WebViewActivity;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.testing.TestBackend;
import com.zenmeren.appclapphouse.utils.StaticResources;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import static android.os.Looper.getMainLooper;
import static com.zenmeren.appclapphouse.testing.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Events, part 1: the list (upcoming / past, month and type filters), an event's detail and its
 * inscriptions (web or phone action, quick request, pro web form, someone else) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp") // a tall screen: the list lays out every event
public class EventsJobsTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own backend; helpers read
     * its base URL and rows.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Expected dates and month indices are computed from today in this zone, not the JVM default,
     * so they agree with how the events' days ahead are counted.
     */
    private static final ZoneId MADRID = ZoneId.of("Europe/Madrid");

    @Test
    public void browsesUpcomingAndPastEventsAndFiltersThemByMonthAndType() throws Exception {
        DashboardMainActivity dashboard = openEvents();
        View root = dashboard.getWindow().getDecorView();
        // The four upcoming events are all listed; the championship belongs only to the past list.
        assertTrue(shown(root).containsAll(Arrays.asList("Pairs Trophy", "Spring Medal", "Members Open", "Seniors Cup")));
        assertFalse(shown(root).contains("Club Championship"));

        clickable(findText(root, "Past")).performClick();
        // waitFor polls until the past list has loaded, since switching tabs fetches again.
        waitFor(() -> findText(root, "Club Championship") != null);
        assertFalse(shown(root).contains("Spring Medal"));
        clickable(findText(root, "Upcoming")).performClick();
        waitFor(() -> findText(root, "Spring Medal") != null);

        // months: only the one of Spring Medal (in 10 days) stays ticked
        int month = monthOnThePhone(10);
        // Month checkboxes are tagged with their 0-based index 0..11, so clicking every tag but
        // month unticks the other eleven, provided all start ticked.
        View filters = openFilters(dashboard);
        for (int other = 0; other < 12; other++) {
            if (other != month) {
                filters.findViewWithTag(other).performClick();
            }
        }
        filters.findViewById(R.id.dialog_events_filter_apply).performClick();
        idle();
        // Expected names are the events whose phone-side month matches Spring Medal's. For
        // example, if today is 20 April with the phone in Madrid, +5 and +10 fall in April and +15
        // and +20 in May, so only Pairs Trophy and Spring Medal are kept.
        List<String> expected = new ArrayList<>();
        String[] names = {"Pairs Trophy", "Spring Medal", "Members Open", "Seniors Cup"};
        int[] days = {5, 10, 15, 20};
        for (int i = 0; i < names.length; i++) {
            if (monthOnThePhone(days[i]) == month) {
                expected.add(names[i]);
            }
        }
        // retainAll drops every other on-screen text but keeps screen order, so the assertion
        // checks both which events are listed and that they appear in date order.
        List<String> shownNames = new ArrayList<>(shown(root));
        shownNames.retainAll(Arrays.asList(names));
        assertEquals(expected, shownNames);

        // types: every month again, "Club tournaments" unticked; the choice is kept on the server
        filters = openFilters(dashboard);
        clickable(findText(filters, "Reset filters")).performClick();
        // Unticking this type leaves Seniors Cup as the only listed event, the only one of another
        // type.
        inRowOf(findText(filters, "Club tournaments"), R.id.item_filter_check).performClick();
        filters.findViewById(R.id.dialog_events_filter_apply).performClick();
        idle();
        shownNames = new ArrayList<>(shown(root));
        shownNames.retainAll(Arrays.asList(names));
        assertEquals(Arrays.asList("Seniors Cup"), shownNames);
        // The signed-up member's row; waitFor is needed because the filter is saved
        // asynchronously, and the assertion only passes once the stored value is the one-element
        // array [2].
        JSONObject ana = serverRow("members", "player_club_id", 1001);
        waitFor(() -> "[2]".equals(String.valueOf(ana.opt("tournament_filter"))));
    }

    @Test
    public void untickingTheLastEventTypeShowsEveryEventAgain() {
        DashboardMainActivity dashboard = openEvents();
        // Both types are unticked in turn, one apply each; after the second none is ticked, and
        // the list must then treat that as no type filter.
        for (String type : new String[] {"Club tournaments", "Seniors"}) {
            View filters = openFilters(dashboard);
            CompoundButton check = (CompoundButton) inRowOf(findText(filters, type), R.id.item_filter_check);
            // The type is the failure message, so a failure names the type that was already
            // unticked.
            assertTrue(type, check.isChecked());
            check.performClick();
            filters.findViewById(R.id.dialog_events_filter_apply).performClick();
            idle();
        }
        assertNotNull(findText(dashboard.getWindow().getDecorView(), "Spring Medal"));
    }

    @Test
    public void showsAnEventsDetailWithItsFaresAndFeatures() {
        EventoMainActivity detail = openEvent(openEvents(), "Members Open");
        View card = detail.getWindow().getDecorView();
        // A one-day event shows the same dd/MM/yyyy date as start and end, e.g. "16/03/2025 -
        // 16/03/2025" when today is 1 March; "40/40" is the places count before anyone registers.
        String date = LocalDate.now(MADRID).plusDays(15).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertTrue(shown(card).toString(), shown(card).containsAll(Arrays.asList(date + " - " + date, "40/40", "REGISTER", "REGISTER SOMEONE ELSE")));

        clickable(findText(card, "Paid event")).performClick();
        idle();
        // The fares dialog is found by its fragment tag; its message is the fare description
        // followed by one line per amount.
        DialogFragment fares = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("DIALOG_PRICE");
        assertEquals("Green fee and prize-giving\n40 EUR\n60 EUR",
                ((TextView) fares.requireView().findViewById(R.id.dialog_event_feature_message)).getText().toString());
        fares.dismiss();

        ((ViewPager) detail.findViewById(R.id.act_event_main_view_pager)).setCurrentItem(1);
        idle();
        assertEquals("FEATURES", ((TextView) detail.findViewById(R.id.toolbar_layout_center_label)).getText().toString());
        assertTrue(shown(card).containsAll(Arrays.asList("Format", "Stableford", "Mode", "Individual")));
    }

    @Test
    public void registersThroughTheEventsWebAction() {
        EventoMainActivity detail = openEvent(openEvents(), "Spring Medal");
        assertEquals("REGISTER", mainButtonLabel(detail));
        // A non-null background distinguishes the styled button from a plain label.
        assertNotNull(detail.findViewById(R.id.item_evento_main_button).getBackground()); // a button, not bare text

        detail.findViewById(R.id.item_evento_main_button).performClick();
        Intent web = waitForStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.server().baseUrl() + "/files/inscription.html", web.getStringExtra("EXTRA_KEY_URL"));
    }

    @Test
    public void callsTheClubWhenItTakesInscriptionsByPhone() throws Exception {
        // The event's action becomes a phone number before the detail loads it, so the main button
        // calls instead of opening the web page.
        serverRow("events", "id", 7001).put("action", "+34 911 222 333");
        EventoMainActivity detail = openEvent(openEvents(), "Spring Medal");

        detail.findViewById(R.id.item_evento_main_button).performClick();
        // The tap first requests CALL_PHONE; the test grants it and replays the callback itself,
        // because Robolectric shows no permission prompt.
        assertEquals(StaticResources.REQUEST_PERMISSION_CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestCode);
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.onRequestPermissionsResult(StaticResources.REQUEST_PERMISSION_CALL_PHONE, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = waitForStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number goes into the tel: URI unchanged, spaces included.
        assertEquals("tel:+34 911 222 333", call.getData().toString());
    }

    @Test
    public void quickInscriptionSendsTheFormAndTheEventShowsItSent() {
        EventoMainActivity detail = openEvent(openEvents(), "Seniors Cup");
        detail.findViewById(R.id.item_evento_main_button).performClick();
        QuickInscriptionActivity quick = start(QuickInscriptionActivity.class);
        View form = quick.getWindow().getDecorView();
        waitFor(() -> findText(form, "Morning") != null);
        View send = quick.findViewById(R.id.act_quick_inscription_button);

        inRowOf(findText(form, "Afternoon"), R.id.item_notification_type_button).performClick();
        ViewGroup players = quick.findViewById(R.id.act_quick_inscription_players_fields);
        // This event asks for two player names, one field each.
        assertEquals(2, players.getChildCount());
        ((EditText) players.getChildAt(0).findViewById(R.id.layout_quick_inscription_player)).setText("Pedro Gil");
        ((EditText) players.getChildAt(1).findViewById(R.id.layout_quick_inscription_player)).setText("Rosa Gil");
        assertFalse(send.isEnabled()); // the rules are not accepted yet
        quick.findViewById(R.id.act_quick_inscription_legal_check).performClick();
        assertTrue(send.isEnabled());
        send.performClick();

        waitFor(() -> quick.getSupportFragmentManager().findFragmentByTag("QUICK_INSCRIPTION_CONFIRM_DIALOG") != null);
        DialogFragment done = (DialogFragment) quick.getSupportFragmentManager().findFragmentByTag("QUICK_INSCRIPTION_CONFIRM_DIALOG");
        assertTrue(shown(done.requireView()).contains("Your request has been sent to the club"));
        done.requireView().findViewById(R.id.dialog_quick_inscription_action_button).performClick();
        assertTrue(quick.isFinishing());
        // The detail started the quick form for a result; the quick screen's result intent is
        // handed back by hand, and only then does the detail switch its button to FORM SENT and
        // disable it.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(quick).getResultIntent());
        waitFor(() -> "FORM SENT".equals(mainButtonLabel(detail)));
        assertFalse(detail.findViewById(R.id.item_evento_main_button).isEnabled());
    }

    @Test
    public void proInscriptionOpensTheClubsFormAndPreInscribesMe() {
        EventoMainActivity detail = openEvent(openEvents(), "Members Open");
        detail.findViewById(R.id.item_evento_main_button).performClick();
        Intent web = waitForStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The form URL carries the event id 7005 as its query.
        assertEquals(backend.server().baseUrl() + "/files/form.html?event=7005", web.getStringExtra("EXTRA_KEY_URL"));

        // An OK result with no data makes the detail reload; a pre-registration takes a place, so
        // 40/40 becomes 39/40.
        shadowOf(detail).receiveResult(web, Activity.RESULT_OK, null);
        waitFor(() -> findText(card(detail), "PRE-REGISTERED") != null);
        assertTrue(shown(card(detail)).contains("39/40"));
    }

    @Test
    public void registersSomeoneElseFoundByTheSearch() {
        EventoMainActivity detail = openEvent(openEvents(), "Members Open");
        detail.findViewById(R.id.item_evento_main_other_button).performClick();
        InscripcionesProActivity pro = start(InscripcionesProActivity.class);
        View screen = pro.getWindow().getDecorView();
        View sign = pro.findViewById(R.id.act_inscription_pro_sign_button);
        waitFor(() -> findText(screen, "Luis Martín Ruiz") != null); // my friends first
        // Signing stays disabled until somebody is ticked.
        assertFalse(sign.isEnabled());

        ((EditText) pro.findViewById(R.id.act_inscription_pro_search_box)).setText("jorge");
        waitFor(() -> findText(screen, "Jorge Pérez Díaz") != null);
        View jorge = inRowOf(findText(screen, "Jorge Pérez Díaz"), R.id.sas_fr_cb_item_search_friend_check);
        jorge.setPressed(true); // a tap, not a rebind
        jorge.performClick();
        assertTrue(sign.isEnabled());
        sign.performClick();

        Intent web = waitForStartedActivity();
        // Registering someone else uses the same event form URL.
        assertEquals(backend.server().baseUrl() + "/files/form.html?event=7005", web.getStringExtra("EXTRA_KEY_URL"));
        shadowOf(pro).receiveResult(web, Activity.RESULT_OK, null);
        assertTrue(pro.isFinishing());
        // The detail receives a cancelled result, yet must still refresh its places count.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> findText(card(detail), "39/40") != null); // Jorge took a place
        assertEquals("REGISTER", mainButtonLabel(detail)); // and I am still free to register
    }

    @Test
    public void switchingToPastEventsOfflineSaysSoAndLeavesNoSpinner() {
        DashboardMainActivity dashboard = openEvents();
        // A null active network makes the connectivity check report offline.
        shadowOf((ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        clickable(findText(dashboard.getWindow().getDecorView(), "Past")).performClick();
        assertEquals("No network connection. Check your connection and try again.", waitForErrorDialog(dashboard));
        // The events fragment is found by type among the dashboard's fragments, to check its own
        // progress view.
        Fragment events = dashboard.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TournamentMainFragment).findFirst().get();
        idle();
        // The spinner must be hidden after the failed load, not left running behind the dialog.
        assertEquals(View.GONE, events.requireView().findViewById(R.id.progress_container).getVisibility());
    }

    @Test
    public void anEventsDetailNoLongerShowsTheFaresTheClubHasDroppedSinceTheList() throws Exception {
        DashboardMainActivity dashboard = openEvents();
        // The row is edited after the list has loaded but before the detail opens, so the detail
        // passes only if it refetches the event instead of reusing the list's copy.
        serverRow("events", "id", 7005).put("array_inscription", new JSONArray()); // the club drops the fares meanwhile
        EventoMainActivity detail = openEvent(dashboard, "Members Open");
        assertTrue(shown(card(detail)).toString(), shown(card(detail)).contains("Free event"));
    }

    @Test
    public void aSearchClearedBeforeItsAnswerKeepsMyFriendsListed() throws Exception {
        EventoMainActivity detail = openEvent(openEvents(), "Members Open");
        detail.findViewById(R.id.item_evento_main_other_button).performClick();
        InscripcionesProActivity pro = start(InscripcionesProActivity.class);
        View screen = pro.getWindow().getDecorView();
        waitFor(() -> findText(screen, "Luis Martín Ruiz") != null);

        synchronized (backend.server()) { // a slow answer: the stand-in answers under this lock, once the block ends
            ((EditText) pro.findViewById(R.id.act_inscription_pro_search_box)).setText("jorge");
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // the search goes out
            pro.findViewById(R.id.act_inscription_pro_search_icon_cancel).performClick(); // the box is cleared meanwhile
            // Time passes on the main looper while the backend's answer is still held back.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        TestBackend.settleRequests(); // the answer arrives
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the late answer arrives, the friends list is still shown and Jorge is not, so an
        // answer for a search the box no longer holds must not replace the list.
        assertNotNull(findText(screen, "Luis Martín Ruiz"));
        assertNull(findText(screen, "Jorge Pérez Díaz"));
    }

    // ---------------------------------------------------------------- helpers

    private DashboardMainActivity openEvents() {
        // Each call signs up anew and returns the dashboard; the second bottom-bar button opens
        // the events tab, and Spring Medal appearing marks the list as loaded.
        DashboardMainActivity dashboard = signUp(backend);
        dashboard.findViewById(R.id.act_dashboard_bb_button_two_container).performClick();
        waitFor(() -> findText(dashboard.getWindow().getDecorView(), "Spring Medal") != null);
        return dashboard;
    }

    private EventoMainActivity openEvent(Activity list, String name) {
        clickable(findText(list.getWindow().getDecorView(), name)).performClick();
        EventoMainActivity detail = start(EventoMainActivity.class);
        // The detail shows the name upper-cased, e.g. "Spring Medal" becomes "SPRING MEDAL", which
        // marks it as loaded.
        waitFor(() -> findText(detail.getWindow().getDecorView(), name.toUpperCase()) != null);
        return detail;
    }

    /** An event N days ahead starts at midnight in Madrid; the month filter reads its date in the phone's time zone. */
    private static int monthOnThePhone(int days) {
        // Midnight in Madrid is converted to the phone's zone before the month is read; e.g. 1 May
        // 00:00 in Madrid (UTC+2) is 30 April 22:00 UTC, so a UTC phone gets index 3, not 4.
        // Subtracting 1 maps months 1..12 onto the tags 0..11.
        return LocalDate.now(MADRID).plusDays(days).atStartOfDay(MADRID).withZoneSameInstant(ZoneId.systemDefault()).getMonthValue() - 1;
    }

    /** The view with this id in the row that holds the given text. */
    private static View inRowOf(View text, int id) {
        // Climbs from the text to its nearest ancestor holding the id, so inside a list it returns
        // that row's own view, not another row's.
        View row = text;
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    private static View card(Activity detail) {
        // The whole window's decor view, so assertions see the full detail screen.
        return detail.getWindow().getDecorView();
    }

    private static View openFilters(DashboardMainActivity dashboard) {
        // idle lets the dialog's fragment transaction commit before it is looked up by tag.
        dashboard.findViewById(R.id.toolbar_right_icon).performClick();
        idle();
        return ((DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("DIALOG_EVENTS_FILTER")).requireView();
    }

    /** A row of the backend stand-in's state. */
    private JSONObject serverRow(String table, String key, long value) throws Exception {
        // Tests put into the returned row before opening screens and poll it afterwards for what
        // the app saved.
        return backend.row(table, key, value);
    }

    private static String mainButtonLabel(Activity detail) {
        // The main button is a layout; its label sits in a nested text view.
        return ((TextView) detail.findViewById(R.id.item_evento_main_button).findViewById(R.id.lay_main_button_text)).getText().toString();
    }

    /** The texts a person sees: those of shown views only. */
    private static List<String> shown(View root) {
        List<String> result = new ArrayList<>();
        // Visibility is checked per view during the recursion, so a hidden parent hides its whole
        // subtree; the root's own ancestors are not checked.
        if (root.getVisibility() != View.VISIBLE) {
            return result;
        }
        // Any TextView subclass counts, buttons and edit texts included; empty texts are skipped,
        // and the order is depth-first layout order.
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            result.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                result.addAll(shown(((ViewGroup) root).getChildAt(i)));
            }
        }
        return result;
    }
}
