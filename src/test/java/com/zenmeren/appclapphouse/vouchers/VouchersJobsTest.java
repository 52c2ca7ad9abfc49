/*
 * Robolectric tests for points, vouchers and the QR scanner. Each test signs a member up, finds a
 * drawer item by its tag through menuItem, and drives the screens it opens, including dialogs
 * found by fragment tag. It checks both the views and the server's in-memory rows. Some tests hold
 * the server object's monitor in a synchronized block so its answer comes only after the test has
 * switched tabs, left the screen or closed the scanner. The static helpers here are also used by
 * LicenceJobsTest and LocationJobsTest.
 */
package com.zenmeren.appclapphouse.vouchers;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.WebViewActivity;
import com.zenmeren.appclapphouse.custom.ContainerActivity;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.information.PDFViewActivity;
import com.zenmeren.appclapphouse.testing.TestBackend;
import com.zenmeren.appclapphouse.utils.StaticResources;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.zenmeren.appclapphouse.testing.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points and vouchers from the dashboard's menu against the backend stand-in: Ana's points, an
 * operation's detail and the redemption links, her current and past vouchers, a voucher's detail
 * and its redemption, and a QR code shown to the scanner's camera that unlocks a promotion giving
 * a voucher. The screen is made taller so that the points list shows its rows below the header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class VouchersJobsTest {

    /**
     * Each test gets a freshly seeded server, so voucher statuses and point flags start from the
     * seed every time.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void pointsShowBalanceAndHistory() throws Exception {
        // The drawer item tagged 5 opens the points screen.
        ContainerActivity points = openMenuItem(signUp(backend), 5);
        waitFor(() -> findText(points.getWindow().getDecorView(), "Points for your green fee") != null);
        List<String> shown = texts(points.getWindow().getDecorView());
        // texts gathers every text on screen; containsAll ignores order, and the failure message
        // lists what was actually shown.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("125 points", "+100", "+25")));
        // Showing the list marks point operation 6002 as viewed on the server, so the app must
        // have reported it.
        assertTrue(row(backend, "points", 6002).getBoolean("viewed"));

        RecyclerView list = points.findViewById(R.id.frg_points_recycler);
        // findContainingItemView climbs from the text up to its RecyclerView row. performClick
        // returns true only if that row has a click listener.
        assertTrue(list.findContainingItemView(findText(list, "Points for your green fee")).performClick());
        waitFor(() -> points.getSupportFragmentManager().findFragmentByTag("DIALOG_POINTS_DETAIL") != null);
        // After the fragment appears, idle lets its view be created, so requireView does not fail.
        idle();
        View detail = ((DialogFragment) points.getSupportFragmentManager().findFragmentByTag("DIALOG_POINTS_DETAIL")).requireView();
        assertEquals("OPERATION DETAILS", ((TextView) detail.findViewById(R.id.dialog_points_title)).getText().toString());
        assertEquals("Green fee", ((TextView) detail.findViewById(R.id.dialog_points_message)).getText().toString());
    }

    @Test
    public void redeemPointsOpensTheExchangePageAndTheCatalogueOpensAsPdf() {
        ContainerActivity points = openMenuItem(signUp(backend), 5);
        waitFor(() -> findText(points.getWindow().getDecorView(), "Points for your green fee") != null);

        points.findViewById(R.id.container_item_points_footer_redeem_button).performClick();
        // The redeem button opens WebViewActivity. The test builds it from the Intent, because
        // Robolectric does not launch started activities.
        Intent exchange = waitForStartedActivity();
        assertEquals(WebViewActivity.class.getName(), exchange.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, exchange).setup().get();
        // String.valueOf turns a null URL into "null", so endsWith is false and waitFor keeps
        // polling instead of throwing.
        waitFor(() -> String.valueOf(shadowOf((WebView) page.findViewById(R.id.act_web_webview)).getLastLoadedUrl())
                .endsWith("/files/points.html"));

        points.findViewById(R.id.tv_item_points_footer_catalogue_title).performClick();
        Intent catalogue = waitForStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), catalogue.getComponent().getClassName());
        // The catalogue goes to the PDF viewer with its URL in EXTRA_KEY_PDF_URL, not to the web
        // page.
        assertTrue(catalogue.getStringExtra("EXTRA_KEY_PDF_URL").endsWith("/files/catalogue.pdf"));
    }

    @Test
    public void vouchersListShowsCurrentAndPastVouchers() {
        // The drawer item tagged 14 opens the vouchers screen.
        ContainerActivity vouchers = openMenuItem(signUp(backend), 14);
        View root = vouchers.getWindow().getDecorView();
        waitFor(() -> findText(root, "10% off in the pro shop") != null);
        // The current tab shows only the pro shop voucher; the used coffee voucher must not appear
        // there.
        assertEquals(null, findText(root, "Free coffee"));

        vouchers.findViewById(R.id.frg_vales_main_selector_history).performClick();
        waitFor(() -> findText(root, "Free coffee") != null);
        assertEquals(null, findText(root, "10% off in the pro shop"));
        // Past vouchers carry a USED label.
        assertTrue(texts(root).contains("USED"));
    }

    @Test
    public void vouchersOnTheBottomBarWithoutANameShowTheDefaultTitle() throws Exception {
        // The menu is edited before sign-up, so the app reads the changed menu when it logs in.
        JSONObject menu = state(backend).getJSONArray("clubs").getJSONObject(0).getJSONObject("menu");
        menu.put("BOTTOM_4", new JSONArray().put(new JSONObject().put("id", 14))); // the club gave it no name
        menu.getJSONArray("LEFT").remove(3); // the drawer's named Vouchers
        DashboardMainActivity dashboard = signUp(backend);
        // The fourth bottom-bar button has no name from the club, so the toolbar falls back to
        // VOUCHERS.
        dashboard.findViewById(R.id.act_dashboard_bb_button_four_container).performClick();
        assertEquals("VOUCHERS", ((TextView) dashboard.findViewById(R.id.toolbar_layout_center_label)).getText().toString());
    }

    @Test
    public void redeemAVoucherFromTheList() throws Exception {
        ContainerActivity vouchers = openMenuItem(signUp(backend), 14);
        View root = vouchers.getWindow().getDecorView();
        waitFor(() -> findText(root, "10% off in the pro shop") != null);

        // findViewById on the root returns the first match, which here is the action button of the
        // only current voucher.
        root.findViewById(R.id.item_voucher_list_action_button).performClick();
        clickDialogCta(vouchers, "DIALOG_CONFIRM_REDEMPTION");
        assertEquals("VOUCHER REDEEMED", dialogTitle(vouchers, "DIALOG_REDEEMED_VOUCHER"));
        // Voucher 3101, current in the seed, must be used on the server after the redemption.
        assertEquals("used", row(backend, "vouchers", 3101).getString("status"));
    }

    @Test
    public void voucherDetailShowsTheOfferAndRedeemsIt() throws Exception {
        ContainerActivity vouchers = openMenuItem(signUp(backend), 14);
        View root = vouchers.getWindow().getDecorView();
        waitFor(() -> findText(root, "10% off in the pro shop") != null);

        // Tapping the row itself, not its button, opens the voucher's detail screen.
        root.findViewById(R.id.item_voucher_list_root).performClick();
        VoucherDetailActivity detail = start(VoucherDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.act_voucher_detail_root).getVisibility() == View.VISIBLE);
        // trim drops the whitespace the formatted body keeps around its text.
        assertEquals("10% off in the pro shop for club members.",
                ((TextView) detail.findViewById(R.id.act_voucher_detail_body)).getText().toString().trim());

        detail.findViewById(R.id.act_voucher_detail_action_button).performClick();
        clickDialogCta(detail, "DIALOG_CONFIRM_REDEMPTION");
        assertEquals("VOUCHER REDEEMED", dialogTitle(detail, "DIALOG_REDEEMED_VOUCHER"));
        assertEquals("used", row(backend, "vouchers", 3101).getString("status"));
    }

    @Test
    public void scannedQrCodeOpensAPromotionThatGivesAVoucher() throws Exception {
        // openScanner grants the camera, so the scanner view is live when the frame arrives.
        ScanQRCodeActivity scan = openScanner(signUp(backend));
        ((CodeScannerView) scan.findViewById(R.id.act_scan_qr_scannerview)).onFrame(qrCode("QR-COFFEE-301"));

        // A code the server knows opens the promotion's detail screen and finishes the scanner.
        VoucherDetailActivity promotion = start(VoucherDetailActivity.class);
        assertTrue(scan.isFinishing());
        waitFor(() -> promotion.findViewById(R.id.act_voucher_detail_root).getVisibility() == View.VISIBLE);
        assertEquals("Free coffee", ((TextView) promotion.findViewById(R.id.act_voucher_detail_title)).getText().toString());

        promotion.findViewById(R.id.act_voucher_detail_action_button).performClick();
        // The generate dialog's action button creates the voucher and leads to the vouchers list.
        clickDialogCta(promotion, "DIALOG_GENERATE_VOUCHER");
        ContainerActivity vouchers = start(ContainerActivity.class);
        waitFor(() -> findText(vouchers.getWindow().getDecorView(), "Free coffee") != null);
        // The seed has one current voucher (the next test asserts 1), so the new one makes 2.
        assertEquals(2, currentVouchers());
    }

    @Test
    public void qrCodeThatUnlocksNothingShowsTheServerMessageOnTheDashboard() throws Exception {
        DashboardMainActivity dashboard = signUp(backend);
        // The Intent is kept so the scanner's result can be delivered back for it.
        Intent scanIntent = menuItem(dashboard, 15);
        ScanQRCodeActivity scan = openScanner(scanIntent);
        ((CodeScannerView) scan.findViewById(R.id.act_scan_qr_scannerview)).onFrame(qrCode("QR-UNKNOWN"));

        // An unknown code makes the scanner finish with a result instead of opening a promotion.
        waitFor(scan::isFinishing);
        // Robolectric does not pass results between activities, so the test hands the scanner's
        // result code and data to the dashboard.
        shadowOf(dashboard).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("DIALOG_SCAN_QR_ERROR") != null);
        idle();
        DialogFragment dialog = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("DIALOG_SCAN_QR_ERROR");
        assertEquals("This QR code does not unlock any promotion",
                ((TextView) dialog.requireView().findViewById(R.id.dialog_generate_voucher_result_message)).getText().toString());
        // The failed scan leaves the count at the seed value of 1.
        assertEquals(1, currentVouchers());
    }

    @Test
    public void deniedCameraLeadsToTheAppSettings() {
        Intent intent = menuItem(signUp(backend), 15);
        // The scanner is built directly, not through openScanner, so the camera stays ungranted.
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class, intent).setup().get();
        shadowOf(scan.getApplication()).getNextStartedActivity(); // the system's permission dialog
        scan.onRequestPermissionsResult(StaticResources.REQUEST_PERMISSION_CAMERA, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals("To scan codes, allow the camera permission in the settings.", waitForErrorDialog(scan));
        DialogFragment dialog = (DialogFragment) scan.getSupportFragmentManager().findFragmentByTag("DIALOG_NOTIFICATION_ERROR");
        dialog.requireView().findViewById(R.id.dialog_info_custom_action_button).performClick();
        Intent settings = waitForStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Sending the member to the settings also closes the scanner.
        assertTrue(scan.isFinishing());
    }

    @Test
    public void switchingToPastVouchersWhileTheCurrentOnesLoadKeepsEachListInItsTab() {
        DashboardMainActivity dashboard = signUp(backend);
        ContainerActivity vouchers;
        synchronized (backend.server()) { // the stand-in answers once the tab is switched
            vouchers = openMenuItem(dashboard, 14);
            // The history tab is chosen while the answer for the current tab is still held back.
            vouchers.findViewById(R.id.frg_vales_main_selector_history).performClick();
        }
        View root = vouchers.getWindow().getDecorView();
        SwipeRefreshLayout swipe = vouchers.findViewById(R.id.frg_vales_main_vales_swipe);
        // Once the refresh spinner stops, both lists have arrived, so the check that follows sees
        // the final state.
        waitFor(() -> !swipe.isRefreshing());
        // The late answer for current vouchers must not fill the past tab.
        assertEquals(null, findText(root, "10% off in the pro shop"));

        vouchers.findViewById(R.id.frg_vales_main_selector_current).performClick();
        waitFor(() -> findText(root, "10% off in the pro shop") != null);
    }

    @Test
    public void leavingTheVouchersBeforeTheRedemptionIsAnsweredDoesNotCrash() throws Exception {
        // The controller is kept so the test can take the activity through its lifecycle later.
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, menuItem(signUp(backend), 14)).setup();
        View root = controller.get().getWindow().getDecorView();
        waitFor(() -> findText(root, "10% off in the pro shop") != null);

        root.findViewById(R.id.item_voucher_list_action_button).performClick();
        synchronized (backend.server()) { // the stand-in answers once the user has gone back
            clickDialogCta(controller.get(), "DIALOG_CONFIRM_REDEMPTION");
            // The activity is destroyed before the server can answer the redemption.
            controller.pause().stop().destroy();
        }
        // The held answer now arrives with the activity gone; the test passes if handling it
        // throws nothing.
        settleServices();
        // The server still applied the redemption even though nobody was on the screen.
        assertEquals("used", row(backend, "vouchers", 3101).getString("status"));
    }

    @Test
    public void scannerScansAgainAfterTheUserLeavesAndComesBack() throws Exception {
        Intent intent = menuItem(signUp(backend), 15);
        // Granting before setup gives the scanner the camera from the start, so no permission
        // result has to be delivered by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<ScanQRCodeActivity> controller = Robolectric.buildActivity(ScanQRCodeActivity.class, intent).setup();
        controller.pause().stop().restart().resume(); // the home button, then back to the app

        ((CodeScannerView) controller.get().findViewById(R.id.act_scan_qr_scannerview)).onFrame(qrCode("QR-COFFEE-301"));
        // A scan after coming back must still open the promotion, which shows the scanner
        // restarted on resume.
        VoucherDetailActivity promotion = start(VoucherDetailActivity.class);
        waitFor(() -> promotion.findViewById(R.id.act_voucher_detail_root).getVisibility() == View.VISIBLE);
        assertEquals("Free coffee", ((TextView) promotion.findViewById(R.id.act_voucher_detail_title)).getText().toString());
    }

    @Test
    public void closingTheScannerWhileItUnlocksOpensNoPromotion() throws Exception {
        ScanQRCodeActivity scan = openScanner(signUp(backend));
        synchronized (backend.server()) { // the stand-in answers once the user has closed the screen
            ((CodeScannerView) scan.findViewById(R.id.act_scan_qr_scannerview)).onFrame(qrCode("QR-COFFEE-301"));
            // The scanner is closed while the unlock request is still waiting for its answer.
            scan.findViewById(R.id.act_scan_qr_loading_close).performClick();
        }
        // settleServices lets the held answer reach the app after the screen has closed.
        settleServices();
        assertTrue(scan.isFinishing());
        // null means nothing was started: the late answer opened no promotion.
        assertEquals(null, shadowOf(scan.getApplication()).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the drawer's item of a club menu section and starts the screen it opens. */
    static ContainerActivity openMenuItem(DashboardMainActivity dashboard, int key) {
        // Only items whose Intent targets ContainerActivity are accepted here, so a wrong target
        // fails right away.
        Intent intent = menuItem(dashboard, key);
        assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    /** Taps the drawer's item of a club menu section and returns the Intent of the screen it opens. */
    static Intent menuItem(DashboardMainActivity dashboard, int key) {
        ViewGroup items = dashboard.findViewById(R.id.act_dashboard_dynamic_inicio_container);
        for (int i = 0; i < items.getChildCount(); i++) {
            // Drawer items carry their menu key as an Integer tag. Calling equals on the key
            // handles null and non-Integer tags without throwing.
            if (Integer.valueOf(key).equals(items.getChildAt(i).getTag())) {
                items.getChildAt(i).performClick();
                return waitForStartedActivity();
            }
        }
        throw new AssertionError("no menu item " + key);
    }

    private static ScanQRCodeActivity openScanner(DashboardMainActivity dashboard) {
        return openScanner(menuItem(dashboard, 15));
    }

    /** Starts the scanner and lets it have the camera when it asks. */
    private static ScanQRCodeActivity openScanner(Intent intent) {
        // Setting the scanner up makes it ask for the camera, which the next line checks.
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class, intent).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(scan).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(scan.getApplication()).getNextStartedActivity(); // the system's permission dialog
        // The grant comes before the result, so the scanner's own permission check agrees with
        // what it is told.
        shadowOf(scan.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan.onRequestPermissionsResult(StaticResources.REQUEST_PERMISSION_CAMERA, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        return scan;
    }

    /** Lets the app's requests under way end and what they post run, delayed posts included. */
    private static void settleServices() {
        TestBackend.settleRequests();
        // idleFor moves the main looper's clock on 3 seconds, so delayed posts run too, which a
        // plain idle would leave waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** What the camera sees when it points at a QR code with this text. */
    private static Bitmap qrCode(String text) throws Exception {
        // The text is encoded into a 200 by 200 module matrix, one matrix cell per pixel of the
        // bitmap.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // matrix.get takes column then row; set cells become black and the rest white, the
                // form the scanner decodes from onFrame.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    private int currentVouchers() throws Exception {
        int count = 0;
        // Only rows whose status is exactly "current" are counted.
        JSONArray rows = state(backend).getJSONArray("vouchers");
        for (int i = 0; i < rows.length(); i++) {
            count += rows.getJSONObject(i).getString("status").equals("current") ? 1 : 0;
        }
        return count;
    }

    static void clickDialogCta(FragmentActivity activity, String tag) {
        // The wait ensures the dialog exists, and idle lets its view be created before
        // requireView.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The confirm and generate dialogs use the same action button id, so one helper serves
        // both.
        dialog.requireView().findViewById(R.id.dialog_generate_voucher_result_custom_action_button).performClick();
    }

    static String dialogTitle(FragmentActivity activity, String tag) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return ((TextView) dialog.requireView().findViewById(R.id.dialog_generate_voucher_result_title)).getText().toString();
    }

    /** A row of the server's state (its in-memory data, which the services' writes change). */
    static JSONObject row(TestBackend backend, String section, long id) throws Exception {
        // Rows are matched on their id field.
        return row(backend, section, id, "id");
    }

    static JSONObject row(TestBackend backend, String section, long id, String key) throws Exception {
        JSONArray rows = state(backend).getJSONArray(section);
        for (int i = 0; i < rows.length(); i++) {
            // optLong gives 0 for a missing key, so rows without the key match only id 0. Unlike
            // TestBackend.row, no match returns null, and the caller then fails with a
            // NullPointerException.
            if (rows.getJSONObject(i).optLong(key) == id) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    static JSONObject state(TestBackend backend) throws Exception {
        // Tests both read and edit the server's rows through the object this returns.
        return backend.server().state();
    }
}
