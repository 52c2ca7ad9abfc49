/*
 * Drives the event screens from a signed-up dashboard. openEvent opens the Events tab and an event
 * card, and returns a controller so tests can pause and resume the event to make it reload.
 * Inscription and payment tests follow the app into screens the test builds with start, then
 * return to the event card to check its new state; the result tests open the tee times,
 * classification and photos, and compare listed texts in order. Some tests first edit the event's
 * JSON row in the backend to cover a missing field or an extra entry. payWithAccount holds the
 * payment steps both pay entries share.
 */
package com.zenmeren.appclapphouse.events;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.WebViewActivity;
import com.zenmeren.appclapphouse.bookings.checking.SelfCheckingActivity;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.downloader.FileDownloaderService;
import com.zenmeren.appclapphouse.information.PDFViewActivity;
import com.zenmeren.appclapphouse.testing.TestBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Arrays;
import java.util.List;

import static com.zenmeren.appclapphouse.testing.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Events, part 2, from the app's start: Ana's inscriptions (see, change, cancel), paying the
 * pending inscription of "Pairs Trophy" (refused while the billing stand-in answers unpaid), and
 * the tee times, classification and photos of the finished "Club Championship".
 * A tall phone screen, so that the payment screen's list shows its rows below the header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EventResultsJobsTest {

    /**
     * A fresh backend for each test; tests edit its event rows before sign-up.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void seeChangeAndCancelMyInscription() {
        // "Pairs Trophy" is in the upcoming list, so past is false.
        ActivityController<EventoMainActivity> controller = openEvent(signUp(backend), "Pairs Trophy", false);
        EventoMainActivity event = controller.get();
        event.findViewById(R.id.item_evento_main_ver_inscripciones).performClick();
        EventInscriptionDetailActivity inscriptions = start(EventInscriptionDetailActivity.class);
        View decor = inscriptions.getWindow().getDecorView();
        // The inscription's name text has a line break between given name and surnames; waiting
        // for it shows that the details have loaded.
        waitFor(() -> findText(decor, "Ana\nGarcía López") != null);
        assertTrue(texts(decor).toString(), texts(decor).containsAll(Arrays.asList("REGISTERED", "App", "Paid", "No")));

        clickable(findText(decor, "CHANGE")).performClick();
        Intent change = waitForStartedActivity();
        assertEquals(WebViewActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(backend.server().baseUrl() + "/files/form.html", change.getStringExtra("EXTRA_KEY_URL"));

        // Cancelling asks for confirmation in a dialog tagged DIALOG_CANCEL_SUBSCRIPTION, and
        // confirming closes the inscriptions screen.
        clickable(findText(decor, "CANCEL")).performClick();
        idle();
        View confirm = ((DialogFragment) inscriptions.getSupportFragmentManager().findFragmentByTag("DIALOG_CANCEL_SUBSCRIPTION")).requireView();
        clickable(findText(confirm, "YES, CANCEL")).performClick();
        waitFor(inscriptions::isFinishing);

        // Pausing and resuming makes the event reload; the cancelled inscription must then offer
        // REGISTER again and hide its state line.
        controller.pause().resume();
        waitFor(() -> findText(event.getWindow().getDecorView(), "REGISTER") != null);
        assertEquals(View.GONE, event.findViewById(R.id.item_evento_main_inscription_state).getVisibility());
    }

    @Test
    public void payMyPendingInscriptionOnlyWhenTheBillingServiceAccepts() {
        ActivityController<EventoMainActivity> controller = openEvent(signUp(backend), "Pairs Trophy", false);
        EventoMainActivity event = controller.get();
        // With a pending payment, the card's main button reads PAY and the label shows a deadline.
        assertEquals("PAY", ((TextView) event.findViewById(R.id.item_evento_main_button).findViewById(R.id.lay_main_button_text)).getText().toString());
        TextView pendingLabel = event.findViewById(R.id.item_evento_main_pending_payment_label);
        assertTrue(pendingLabel.getText().toString().startsWith("Pay before "));

        // The same payment flow is entered twice: from the label while billing refuses, then from
        // the main button after setBillingPaid(true). Each path must show its own result title and
        // message.
        assertEquals("The payment could not be made. Please go to reception.", payWithAccount(clickable(pendingLabel), "OOPS, SOMETHING WENT WRONG"));
        backend.server().setBillingPaid(true);
        assertEquals("The payment has been made.", payWithAccount(event.findViewById(R.id.item_evento_main_button), "PAYMENT DONE"));

        // After the reload, the paid inscription leaves the main button disabled.
        controller.pause().resume();
        waitFor(() -> !event.findViewById(R.id.item_evento_main_button).isEnabled());
    }

    @Test
    public void viewTeeTimes() {
        EventoMainActivity event = openEvent(signUp(backend), "Club Championship", true).get();
        event.findViewById(R.id.item_evento_main_horarios_button).performClick();
        TournamentHorariosActivity schedules = start(TournamentHorariosActivity.class);

        // The header shows the user's own tee time and handicap.
        assertEquals("09:00", ((TextView) schedules.findViewById(R.id.act_tour_horarios_tu_horario_value)).getText().toString());
        assertEquals("12.4", ((TextView) schedules.findViewById(R.id.act_tour_horarios_tu_hcp_value)).getText().toString());
        List<String> rows = texts(schedules.findViewById(R.id.act_tour_horarios_list_recycler));
        // The list texts come out flat in screen order, four per player: group, time, name and
        // handicap, with two players in group 1.
        assertEquals(Arrays.asList("1", "09:00", "Ana García", "12.4", "1", "09:10", "Luis Martín", "8.2"), rows);
    }

    @Test
    public void viewClassification() {
        EventoMainActivity event = openEvent(signUp(backend), "Club Championship", true).get();
        event.findViewById(R.id.item_evento_main_clasificaciones_button).performClick();
        TournamentClasificacionesActivity classification = start(TournamentClasificacionesActivity.class);

        // Position and total are compared with the spaces exactly as rendered.
        assertEquals("#2 ", ((TextView) classification.findViewById(R.id.item_user_class_position)).getText().toString());
        assertEquals(" of 2 ", ((TextView) classification.findViewById(R.id.item_user_class_total)).getText().toString());
        List<String> rows = texts(classification.findViewById(R.id.act_tour_class_list_recycler));
        assertEquals(Arrays.asList("1", "Luis Martín", "8.0", "38", "2", "Ana García", "12.4", "35"), rows);

        classification.findViewById(R.id.act_tour_class_standing_more_info_text).performClick();
        // The tap starts FileDownloaderService; the test builds the service from that intent and
        // runs one command, after which the PDF viewer must be started with the file's URL.
        Robolectric.buildService(FileDownloaderService.class, shadowOf(classification.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        Intent viewer = waitForStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(backend.server().baseUrl() + "/files/classification.pdf", viewer.getStringExtra("EXTRA_KEY_PDF_URL"));
    }

    @Test
    public void teeTimesAndClassificationWithoutAnHcpSettingOrATeamNumber() throws Exception {
        // the club left the tee times' HCP setting unset, and Ana without a team in the classification
        JSONObject championship = backend.row("events", "id", 7003).put("hide_schedule_hcp", JSONObject.NULL);
        // Removes team_number from the second data entry of the first classification; the rows
        // must still match the full case exactly.
        championship.getJSONArray("classification").getJSONObject(0).getJSONArray("data").getJSONObject(1).remove("team_number");
        // The expected rows equal those in viewTeeTimes and viewClassification, so the null
        // setting and the missing key must change nothing on screen.
        EventoMainActivity event = openEvent(signUp(backend), "Club Championship", true).get();
        event.findViewById(R.id.item_evento_main_horarios_button).performClick();
        TournamentHorariosActivity schedules = start(TournamentHorariosActivity.class);
        assertEquals(Arrays.asList("1", "09:00", "Ana García", "12.4", "1", "09:10", "Luis Martín", "8.2"), texts(schedules.findViewById(R.id.act_tour_horarios_list_recycler)));

        event.findViewById(R.id.item_evento_main_clasificaciones_button).performClick();
        TournamentClasificacionesActivity classification = start(TournamentClasificacionesActivity.class);
        assertEquals(Arrays.asList("1", "Luis Martín", "8.0", "38", "2", "Ana García", "12.4", "35"), texts(classification.findViewById(R.id.act_tour_class_list_recycler)));
    }

    @Test
    public void eachRoundOnceInTheRoundSelectors() throws Exception {
        // Round 1 has two tee times in the seed; a second classification gives it two classification rows too
        backend.row("events", "id", 7003).getJSONArray("classification")
                .put(new JSONObject().put("id", 70032).put("name", "Handicap").put("sub_tournament_id", 70031).put("data", new JSONArray()));
        // The added classification shares sub_tournament_id 70031 with the seeded one, so both
        // selectors must still list Round 1 only once.
        EventoMainActivity event = openEvent(signUp(backend), "Club Championship", true).get();
        event.findViewById(R.id.item_evento_main_horarios_button).performClick();
        TournamentHorariosActivity schedules = start(TournamentHorariosActivity.class);
        assertEquals(Arrays.asList("Round 1"), roundChoices(schedules, R.id.act_tour_horarios_subtorneo_selector_container));

        event.findViewById(R.id.item_evento_main_clasificaciones_button).performClick();
        TournamentClasificacionesActivity classification = start(TournamentClasificacionesActivity.class);
        assertEquals(Arrays.asList("Round 1"), roundChoices(classification, R.id.act_tour_class_subtorneo_selector_container));
    }

    @Test
    public void viewAndDownloadPhotos() {
        EventoMainActivity event = openEvent(signUp(backend), "Club Championship", true).get();
        event.findViewById(R.id.item_evento_main_fotos_button).performClick();
        TournamentPhotosActivity photos = start(TournamentPhotosActivity.class);
        GridView grid = photos.findViewById(R.id.act_tournament_photos_gridview);
        // The event's two photos fill the grid.
        assertEquals(2, grid.getAdapter().getCount());

        // Tapping the second photo opens the detail container, which holds the download button.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(View.VISIBLE, photos.findViewById(R.id.act_tournament_photos_detail_container).getVisibility());
        photos.findViewById(R.id.act_tournament_photos_download).performClick();
        // Success is reported through the dialog tagged DIALOG_NOTIFICATION_ERROR, so the test
        // waits for that tag and then checks its text.
        waitFor(() -> photos.getSupportFragmentManager().findFragmentByTag("DIALOG_NOTIFICATION_ERROR") != null);
        idle();
        View dialog = ((DialogFragment) photos.getSupportFragmentManager().findFragmentByTag("DIALOG_NOTIFICATION_ERROR")).requireView();
        assertTrue(texts(dialog).contains("The image has been downloaded."));
        // The saved image is the first insert on the content resolver: a JPEG in the MediaStore
        // Downloads collection.
        ShadowContentResolver.InsertStatement saved = shadowOf(photos.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, saved.getUri());
        assertEquals("image/jpeg", saved.getContentValues().getAsString(MediaStore.Downloads.MIME_TYPE));
    }

    /** Opens the Events section from the bottom bar and the event's card from the upcoming or past list. */
    private static ActivityController<EventoMainActivity> openEvent(DashboardMainActivity dashboard, String name, boolean past) {
        // The wait always uses "Pairs Trophy", whatever name was passed, because that event shows
        // in the default upcoming list and marks it as loaded.
        dashboard.findViewById(R.id.act_dashboard_bb_button_two_container).performClick();
        View decor = dashboard.getWindow().getDecorView();
        waitFor(() -> findText(decor, "Pairs Trophy") != null);
        // Past events are reached only through the Past tab, after which the wait is for the
        // requested name.
        if (past) {
            findText(decor, "Past").performClick();
            waitFor(() -> findText(decor, name) != null);
        }
        clickable(findText(decor, name)).performClick();
        // The test builds the event screen from the intent the card started, then waits for the
        // name in upper case to appear.
        ActivityController<EventoMainActivity> controller = Robolectric.buildActivity(EventoMainActivity.class, waitForStartedActivity()).setup();
        waitFor(() -> findText(controller.get().getWindow().getDecorView(), name.toUpperCase()) != null);
        return controller;
    }

    /** The rounds the selector's dialog lists. */
    private static List<String> roundChoices(FragmentActivity screen, int selectorId) {
        // The selector opens a dialog tagged DIALOG_SUBTOURNAMENTS_LIST, and its list texts are
        // the round names.
        screen.findViewById(selectorId).performClick();
        idle();
        View dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("DIALOG_SUBTOURNAMENTS_LIST")).requireView();
        return texts(dialog.findViewById(R.id.dialog_list_recycler));
    }

    /** From the event card's button or pending-payment row: the inscription (chosen by the app), "Charge to my account", PAY; the result's message. */
    private static String payWithAccount(View entry, String resultTitle) {
        // The entry view is either the card's main button or the pending-payment label; both must
        // lead to SelfCheckingActivity.
        entry.performClick();
        SelfCheckingActivity pay = start(SelfCheckingActivity.class);
        View decor = pay.getWindow().getDecorView();
        waitFor(() -> findText(decor, "YOU") != null);
        // The first press moves on to the payment methods, and the test waits for the account
        // option before ticking it.
        pay.findViewById(R.id.act_self_checking_custom_action_button).performClick();
        waitFor(() -> findText(decor, "Charge to my account") != null);
        ((View) findText(decor, "Charge to my account").getParent()).findViewById(R.id.item_bip_method_check).performClick();
        pay.findViewById(R.id.act_self_checking_custom_action_button).performClick();
        waitFor(() -> findText(decor, resultTitle) != null);
        // The message is read before the last press, because that press finishes the screen.
        String message = ((TextView) pay.findViewById(R.id.act_self_checking_payment_result_container).findViewById(R.id.lay_cs_header_message)).getText().toString();
        pay.findViewById(R.id.act_self_checking_custom_action_button).performClick();
        // Asserting that the screen is finishing shows that the last press closes the payment
        // screen after the result.
        assertTrue(pay.isFinishing());
        return message;
    }
}
