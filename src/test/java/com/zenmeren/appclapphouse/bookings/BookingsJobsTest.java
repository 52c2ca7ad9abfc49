/*
 * Exercises the bookings section against the seeded test backend. Most tests call openBookings,
 * find a booking's list row with row, tap its actions, and read any dialog back by tag from the
 * bookings fragment's child fragment manager or from the activity's own manager. Results are
 * checked in three places: texts on screen, intents the app starts, and the backend's JSON rows
 * read through find. Tests also edit those rows before signing up, so the app loads the changed
 * case. Screens the app starts, such as the check-in and card payment activities, are built by the
 * test itself, and their results are handed back by hand.
 */
package com.zenmeren.appclapphouse.bookings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.WebViewActivity;
import com.zenmeren.appclapphouse.bookings.adapters.BookingsAdapter;
import com.zenmeren.appclapphouse.bookings.checking.SelfCheckingActivity;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.payment.CardPaymentActivity;
import com.zenmeren.appclapphouse.testing.TestBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;


import static com.zenmeren.appclapphouse.testing.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bookings section (bottom-bar button one) against the backend stand-in's seed: Ana's
 * bookings (5001 in two days with Luis, 5002 five minutes from the server's start, with a members' check-in code, 5003 past
 * and paid by her), the booking channels, edit, leave, self check-in with its payment, the
 * check-in details, the payer or receipt, the card payment page, and the card options of a charge request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen, so every row of the check-in steps is laid out
public class BookingsJobsTest {

    /**
     * A fresh backend for each test. Its rows are plain JSON objects, so edits made before signUp
     * decide what the app loads.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void bookingsShowCurrentHistoryAndTheFriendsBanner() throws Exception {
        // Turns on the social module in the member's club data before sign-up, which is what makes
        // the friends banner appear.
        member(1001).put("player_club", new JSONObject().put("social_module_enabled", true));
        DashboardMainActivity dashboard = openBookings();

        // Texts fill in asynchronously, so the test waits for the banner before reading the whole
        // screen once.
        waitFor(() -> texts(decor(dashboard)).contains("See 1 bookings of your 1 friends"));
        List<String> texts = texts(decor(dashboard));
        assertTrue(texts.toString(), texts.contains("Course A - Tee 1") && texts.contains("MAKE A BOOKING"));
        // The current tab holds the two upcoming bookings; the past booking 5003 appears only
        // under history.
        assertEquals(2, adapter(dashboard).getItemCount());

        dashboard.findViewById(R.id.frg_bookings_main_selector_history).performClick();
        // getItem can still return null while the list fills, so the count alone is not enough and
        // item 0 must also be present.
        waitFor(() -> adapter(dashboard).getItemCount() == 1 && adapter(dashboard).getItem(0) != null);
        assertEquals(5003L, adapter(dashboard).getItem(0).getOid().longValue());
        assertTrue(texts(decor(dashboard)).contains("YOU HAVE 1 BOOKINGS IN YOUR HISTORY"));
    }

    @Test
    public void historyTappedWhileTheBookingsLoadLeavesTheCurrentListItsBookings() {
        DashboardMainActivity dashboard = signUp(backend);
        // Both taps happen inside the block, before any response can arrive. The test then checks
        // that the late answer to the current-tab request still ends up in the current list.
        synchronized (backend.server()) { // the stand-in answers under its lock: the list is still loading
            dashboard.findViewById(R.id.act_dashboard_bb_button_one_container).performClick();
            idle();
            dashboard.findViewById(R.id.frg_bookings_main_selector_history).performClick();
            idle();
        }
        // The end of refreshing shows that the delayed responses have been handled.
        waitFor(() -> !((SwipeRefreshLayout) dashboard.findViewById(R.id.sr_bookings)).isRefreshing());

        dashboard.findViewById(R.id.frg_bookings_main_selector_current).performClick();
        idle();
        // The current list keeps its order: 5002, five minutes away, comes before 5001, two days
        // away.
        assertEquals(2, adapter(dashboard).getItemCount());
        assertEquals(5002L, adapter(dashboard).getItem(0).getOid().longValue());
        assertEquals(5001L, adapter(dashboard).getItem(1).getOid().longValue());
    }

    @Test
    public void makeABookingOffersTheWebPageAndTheCall() {
        DashboardMainActivity dashboard = openBookings();
        Fragment bookings = bookings(dashboard);

        // The footer button opens a chooser dialog tagged SELECT_BOOKING_FACILITY in the bookings
        // fragment's child manager; this step is repeated below for the second option.
        dashboard.findViewById(R.id.container_item_booking_footer_do_booking).performClick();
        idle();
        clickable(findText(dialog(bookings, "SELECT_BOOKING_FACILITY").requireView(), "BOOK ONLINE")).performClick();
        Intent web = waitForStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.server().baseUrl() + "/files/booking.html", web.getStringExtra("EXTRA_KEY_URL"));

        // The permission is granted before the second tap, so the call option can start its
        // ACTION_CALL intent and the test can inspect it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dashboard.findViewById(R.id.container_item_booking_footer_do_booking).performClick();
        idle();
        clickable(findText(dialog(bookings, "SELECT_BOOKING_FACILITY").requireView(), "CALL THE CADDIE MASTER")).performClick();
        Intent call = waitForStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+34910000001", call.getDataString());
    }

    @Test
    public void editingABookingOpensTheClubsEditPageUntilItsDeadline() throws Exception {
        // Sets 5002's edit deadline to 08:00 yesterday in the Madrid zone, so it has passed
        // whatever time the test runs; 5001 keeps its seeded deadline and stays editable.
        booking(5002).put("edition_deadline", LocalDate.now(ZoneId.of("Europe/Madrid")).minusDays(1) + " 08:00");
        DashboardMainActivity dashboard = openBookings();

        row(dashboard, 5001).findViewById(R.id.item_booking_edit_action).performClick();
        Intent web = waitForStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.server().baseUrl() + "/files/booking.html", web.getStringExtra("EXTRA_KEY_URL"));

        // Past its deadline, the edit action explains in a dialog and starts no activity, which
        // getNextStartedActivity returning null confirms.
        row(dashboard, 5002).findViewById(R.id.item_booking_edit_action).performClick();
        idle();
        assertTrue(texts(dialog(bookings(dashboard), "EDIT_BOOKING_DIALOG").requireView()).contains("This booking can no longer be changed."));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void leavingABookingRemovesMeOnTheServerAndFromTheList() throws Exception {
        DashboardMainActivity dashboard = openBookings();

        // The cancel dialog's single action button is pressed twice: first to remove the user,
        // then, once the success text shows, to close the dialog.
        row(dashboard, 5001).findViewById(R.id.item_booking_delete_action).performClick();
        idle();
        View cancel = dialog(bookings(dashboard), "CANCEL_BOOKING_DIALOG").requireView();
        assertTrue(texts(cancel).toString(), texts(cancel).contains("ANA GARCÍA LÓPEZ, do you want to cancel this booking?"));
        cancel.findViewById(R.id.dialog_cancel_booking_custom_action_button).performClick();
        waitFor(() -> texts(cancel).contains("You have been removed from the booking."));
        // The server's players list for 5001 now holds only 1002, so only the user was removed.
        assertEquals("[1002]", booking(5001).getJSONArray("players").toString());

        cancel.findViewById(R.id.dialog_cancel_booking_custom_action_button).performClick();
        // Closing the dialog reloads the list, and only 5002 remains.
        waitFor(() -> adapter(dashboard).getItemCount() == 1);
        assertEquals(5002L, adapter(dashboard).getItem(0).getOid().longValue());
    }

    @Test
    public void selfCheckInAsksTheCodeAndAnUnpaidChargeLeavesTheBookingUnpaid() throws Exception {
        DashboardMainActivity dashboard = openBookings();

        // 5002 starts within minutes, so its check-in action asks for the code first.
        row(dashboard, 5002).findViewById(R.id.item_booking_checking_action).performClick();
        idle();
        View code = dialog(bookings(dashboard), "SELF_CHECKING_DIALOG").requireView();
        // "12" fills two of four boxes, and typeCode presses the submit button itself, so the app
        // must answer with the incomplete-code message.
        typeCode(code, "12");
        assertEquals("Please enter the check-in code.", closeErrorDialog(dashboard));
        // Four digits submit without a button press; 1299 must get a different message than the
        // incomplete code, and each error dialog is dismissed before the next try.
        typeCode(code, "1299");
        assertEquals("The check-in code is not correct.", closeErrorDialog(dashboard));
        typeCode(code, "4321");

        // The correct code leads to SelfCheckingActivity, which the test builds through start.
        SelfCheckingActivity checkin = start(SelfCheckingActivity.class);
        waitFor(() -> texts(decor(checkin)).contains("YOU"));
        assertTrue(texts(decor(checkin)).toString(), texts(decor(checkin)).contains("Total to pay: 45.00"));
        // The action button is pressed twice on purpose: the first press moves to the payment
        // method list, the second submits the ticked method.
        checkin.findViewById(R.id.act_self_checking_custom_action_button).performClick();
        idle();
        tapMethod(decor(checkin), "Charge to my account");
        checkin.findViewById(R.id.act_self_checking_custom_action_button).performClick();

        // This test never calls setBillingPaid(true), unlike the card test below, and it expects
        // the charge to be refused with 5002's paid_salidas left empty.
        waitFor(() -> texts(decor(checkin)).contains("The payment was not accepted"));
        assertEquals(0, booking(5002).getJSONArray("paid_salidas").length());
    }

    @Test
    public void futureBookingShowsItsCheckInDetailsReadOnly() {
        DashboardMainActivity dashboard = openBookings();

        // 5001 is two days away, so the same action opens the check-in details directly; an action
        // button with no click listener shows that the screen is read-only.
        row(dashboard, 5001).findViewById(R.id.item_booking_checking_action).performClick();
        SelfCheckingActivity details = start(SelfCheckingActivity.class);
        waitFor(() -> texts(decor(details)).contains("LUIS MARTÍN RUIZ"));
        assertTrue(texts(decor(details)).toString(), texts(decor(details)).contains("YOU"));
        assertFalse(details.findViewById(R.id.act_self_checking_custom_action_button).hasOnClickListeners());
    }

    @Test
    public void paidBookingShowsWhoPaidOrMyReceipt() throws Exception {
        // Marks both of 5001's entries as paid by player 1002, so tapping its state names that
        // payer instead of opening a receipt.
        booking(5001).put("paid_salidas", new JSONArray().put(50010).put(50011)).put("payer", 1002);
        DashboardMainActivity dashboard = openBookings();

        row(dashboard, 5001).findViewById(R.id.item_booking_checking_state).performClick();
        idle();
        View payer = dialog(bookings(dashboard), "DIALOG_PAYER").requireView();
        assertTrue(texts(payer).toString(), texts(payer).contains("Check-in done by Luis Martín Ruiz."));

        // The history booking 5003 was paid by the user in the seed, so its state tap opens the
        // invoice in WebViewActivity.
        dashboard.findViewById(R.id.frg_bookings_main_selector_history).performClick();
        waitFor(() -> adapter(dashboard).getItemCount() == 1 && adapter(dashboard).getItem(0) != null);
        // idle after the wait lays out the new row, so row can find its view holder.
        idle();
        row(dashboard, 5003).findViewById(R.id.item_booking_checking_state).performClick();
        Intent receipt = waitForStartedActivity();
        assertEquals(WebViewActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals(backend.server().baseUrl() + "/files/invoice.pdf", receipt.getStringExtra("EXTRA_KEY_URL"));
    }

    @Test
    public void myOwnPaidBookingOpensMyReceiptInAClubWhereMyCodeIsNotMyId() throws Exception {
        // Marks 5005 as paid by 2001, which the test expects to count as the user's own payment in
        // the added club, where the user's member code A-77 is a different value.
        booking(5005).put("paid_salidas", new JSONArray().put(50050)).put("payer", 2001);
        DashboardMainActivity dashboard = addClub(signUp(backend), "Costa Azul Golf", "A-77", "García");
        dashboard.findViewById(R.id.act_dashboard_bb_button_one_container).performClick();
        // The added club's bookings replace the first club's list, so the wait continues until the
        // first row is 5005.
        waitFor(() -> dashboard.findViewById(R.id.rv_bookings) != null && adapter(dashboard) != null
                && adapter(dashboard).getItem(0) != null && adapter(dashboard).getItem(0).getOid() == 5005L);
        idle();

        row(dashboard, 5005).findViewById(R.id.item_booking_checking_state).performClick();
        Intent receipt = waitForStartedActivity();
        assertEquals(WebViewActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals(backend.server().baseUrl() + "/files/invoice.pdf", receipt.getStringExtra("EXTRA_KEY_URL"));
    }

    @Test
    public void cardPaymentPageCompletesTheCheckInAndReplacesTheSavedCard() throws Exception {
        // Billing now accepts payments, so the card flow can complete the check-in.
        backend.server().setBillingPaid(true);
        DashboardMainActivity dashboard = openBookings();

        row(dashboard, 5002).findViewById(R.id.item_booking_checking_action).performClick();
        idle();
        typeCode(dialog(bookings(dashboard), "SELF_CHECKING_DIALOG").requireView(), "4321");
        SelfCheckingActivity checkin = start(SelfCheckingActivity.class);
        waitFor(() -> texts(decor(checkin)).contains("YOU"));
        checkin.findViewById(R.id.act_self_checking_custom_action_button).performClick();
        idle();
        tapMethod(decor(checkin), "Credit card");
        checkin.findViewById(R.id.act_self_checking_custom_action_button).performClick();
        idle();
        // The options dialog lives in the check-in activity's own manager and offers the saved
        // card ending 4242 or a new card.
        View options = dialog(checkin, "DIALOG_PAYMENT_OPTIONS").requireView();
        assertTrue(texts(options).contains("Your saved card ends in 4242. How do you want to pay?"));
        tapMethod(options, "Pay with another card and save it");
        options.findViewById(R.id.dialog_simple_payment_custom_action_button).performClick();

        Intent pageIntent = waitForStartedActivity();
        assertEquals(CardPaymentActivity.class.getName(), pageIntent.getComponent().getClassName());
        // The test builds the card page from the intent the app started and drives the page's
        // WebView by hand.
        CardPaymentActivity page = Robolectric.buildActivity(CardPaymentActivity.class, pageIntent).setup().get();
        WebView webView = page.findViewById(R.id.dialog_card_payment_webview);
        String next = browse(shadowOf(webView).getLastLoadedUrl());
        // The page's flow has to end on the checkin_completed path, the URL the page's client must
        // react to.
        assertTrue(next, next.endsWith("/checkin_completed"));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The finished callback is sent for that URL both plain and with a trailing '#', and after
        // these calls the page must be finishing.
        client.onPageFinished(webView, next);
        client.onPageFinished(webView, next + "#");
        assertTrue(page.isFinishing());

        // The test hands the page's result code and intent to the check-in screen itself, as the
        // two activities were built separately.
        shadowOf(checkin).receiveResult(pageIntent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        waitFor(() -> texts(decor(checkin)).contains("The payment has been made."));
        // The server now records entry 50020 as paid by 1001, and the user's saved card has been
        // replaced by one ending 1111.
        assertEquals("[50020]", booking(5002).getJSONArray("paid_salidas").toString());
        assertEquals(1001, booking(5002).getLong("payer"));
        assertEquals("1111", find("credit_cards", "player_club_id", 1001).getString("last4"));
    }

    @Test
    public void aChargeWhoseSavedCardCannotBeDeletedEndsInAnErrorThatCloses() throws Exception {
        // Edited before sign-up so that the app loads this charge notification with the given
        // selected_payment_method.
        find("notifications", "id", 9005).getJSONObject("data").put("selected_payment_method", "3");
        DashboardMainActivity dashboard = signUp(backend);
        dashboard.findViewById(R.id.act_dashboard_bb_button_five_container).performClick();
        waitFor(() -> findText(decor(dashboard), "Locker fee") != null);
        clickable(findText(decor(dashboard), "Locker fee")).performClick();
        waitFor(() -> dialog(dashboard, "DIALOG_PAYMENT_NOTIFICATION") != null);
        View payment = dialog(dashboard, "DIALOG_PAYMENT_NOTIFICATION").requireView();
        // The card is removed only after the dialog's requests have settled, so the dialog still
        // offers a card the server no longer has.
        TestBackend.settleRequests(); // the dialog has loaded the saved card
        backend.server().state().getJSONArray("credit_cards").remove(0); // then it is deleted elsewhere

        payment.findViewById(R.id.dialog_simple_payment_custom_action_button).performClick();
        idle();
        View options = dialog(dashboard, "DIALOG_PAYMENT_OPTIONS").requireView();
        tapMethod(options, "Pay with another card and save it");
        options.findViewById(R.id.dialog_simple_payment_custom_action_button).performClick();

        // The server's error is shown inside the payment dialog and the button's progress
        // indicator is gone, so the same button can be pressed again, and that press closes the
        // dialog.
        waitFor(() -> texts(payment).contains("This card does not exist"));
        assertEquals(View.GONE, payment.findViewById(R.id.lay_main_button_progress).getVisibility());
        payment.findViewById(R.id.dialog_simple_payment_custom_action_button).performClick();
        idle();
        assertEquals(null, dialog(dashboard, "DIALOG_PAYMENT_NOTIFICATION"));
    }

    // ------------------------------------------------------------------ helpers

    private DashboardMainActivity openBookings() {
        // Waits until the list exists and its first two items are filled, so tests can find the
        // rows of 5001 and 5002; idle then lays those rows out.
        DashboardMainActivity dashboard = signUp(backend);
        dashboard.findViewById(R.id.act_dashboard_bb_button_one_container).performClick();
        waitFor(() -> dashboard.findViewById(R.id.rv_bookings) != null && adapter(dashboard) != null
                && adapter(dashboard).getItem(0) != null && adapter(dashboard).getItem(1) != null);
        idle();
        return dashboard;
    }

    private static Fragment bookings(DashboardMainActivity dashboard) {
        // The bookings fragment is whatever sits in the main section container, and dialogs it
        // shows are in its child manager.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.act_dashboard_section_main_container);
    }

    private static BookingsAdapter adapter(DashboardMainActivity dashboard) {
        // Returns null while the list view has no adapter, which is why the waits check for null
        // before using it.
        return (BookingsAdapter) ((RecyclerView) dashboard.findViewById(R.id.rv_bookings)).getAdapter();
    }

    /** The list row of the booking with that id. */
    private static View row(DashboardMainActivity dashboard, long id) {
        // Scans adapter positions for the id, skipping null items. The holder at that position
        // must already be laid out, or findViewHolderForAdapterPosition returns null and itemView
        // throws.
        RecyclerView list = dashboard.findViewById(R.id.rv_bookings);
        for (int i = 0; i < adapter(dashboard).getItemCount(); i++) {
            if (adapter(dashboard).getItem(i) != null && adapter(dashboard).getItem(i).getOid() == id) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // Throwing an AssertionError makes a missing booking fail the test with its id in the
        // message.
        throw new AssertionError("no row for booking " + id);
    }

    private static DialogFragment dialog(Fragment host, String tag) {
        // Returns null when no fragment has that tag; the dashboard's payment dialogs use the
        // activity overload below instead.
        return (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static DialogFragment dialog(FragmentActivity host, String tag) {
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void typeCode(View dialog, String code) {
        // Each box gets one character or is cleared: for example, "12" puts 1 and 2 in the first
        // two boxes and empties the last two.
        int[] boxes = {R.id.dialog_self_checking_code_1, R.id.dialog_self_checking_code_2, R.id.dialog_self_checking_code_3, R.id.dialog_self_checking_code_4};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) dialog.findViewById(boxes[i])).setText(i < code.length() ? code.substring(i, i + 1) : "");
        }
        if (code.length() < 4) { // the fourth digit sends the code itself
            // Shorter codes are submitted through the button, so the app sees exactly the partial
            // code.
            dialog.findViewById(R.id.dialog_self_checkin_code_custom_action_button).performClick();
        }
        idle();
    }

    /** Ticks the box of a payment method or card option, as a finger can only when the box takes taps. */
    private static void tapMethod(View root, String name) {
        // The checkbox is found among the siblings of the label, inside the label's parent.
        View box = ((View) findText(root, name).getParent()).findViewById(R.id.item_bip_method_check);
        // performClick fires even on a view that is not clickable, so this assertion is what
        // enforces the rule that only a tappable box may be ticked.
        assertTrue(box.isClickable());
        box.performClick();
        idle();
    }

    private static String closeErrorDialog(FragmentActivity activity) {
        // The message is read first, then the dialog is dismissed and idled away, so a later wait
        // cannot find the old dialog.
        String message = waitForErrorDialog(activity);
        dialog(activity, "DIALOG_NOTIFICATION_ERROR").dismiss();
        idle();
        return message;
    }

    private static View decor(Activity activity) {
        // The root of the activity's whole window, so text searches cover the toolbar as well as
        // the section content.
        return activity.getWindow().getDecorView();
    }

    private JSONObject booking(long id) throws Exception {
        return find("bookings", "id", id);
    }

    private JSONObject member(long playerClubId) throws Exception {
        return find("members", "player_club_id", playerClubId);
    }

    /** A row of the backend stand-in's state. */
    private JSONObject find(String list, String key, long value) throws Exception {
        // Tests write to the returned object before sign-up and read it after actions, so they
        // rely on it being the backend's own row.
        return backend.row(list, key, value);
    }
}
