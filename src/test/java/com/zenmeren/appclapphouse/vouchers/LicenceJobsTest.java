/*
 * Robolectric tests for the usage keys of the digital licence. Each test signs a new member up
 * against the local test server, which the TestBackend rule starts fresh for it, opens the keys
 * list through the dashboard drawer and taps a key by its label. It then checks both the screen or
 * dialog the app shows and the server's in-memory rows. Some tests edit a seed row before the tap
 * to steer the app's answer. Row and state lookups come from VouchersJobsTest's static helpers.
 */
package com.zenmeren.appclapphouse.vouchers;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.account.digitallicense.GetBallsActivity;
import com.zenmeren.appclapphouse.custom.ContainerActivity;
import com.zenmeren.appclapphouse.links.tokens.TokensPurchaseActivity;
import com.zenmeren.appclapphouse.testing.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.zenmeren.appclapphouse.testing.AppDriver.*;
import static com.zenmeren.appclapphouse.vouchers.VouchersJobsTest.openMenuItem;
import static com.zenmeren.appclapphouse.vouchers.VouchersJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The digital licence's keys from the dashboard's menu against the backend stand-in: the list of
 * usage keys, the licence QR, the practice balls and the door that needs a location, and the
 * digital membership card.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceJobsTest {

    /**
     * The rule gives each test its own server with seed data and stops it afterwards, so a row one
     * test edits never reaches the next.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void licenceKeyShowsTheMembersQr() {
        ContainerActivity keys = openKeys();
        tapKey(keys, "Membership QR");

        // The tap starts a new ContainerActivity instead of drawing in place, so the test takes
        // its Intent and builds the activity itself.
        Intent intent = waitForStartedActivity();
        // -1 is only the fallback for a missing extra, so a missing mode fails here as well as a
        // wrong one.
        assertEquals(121, intent.getIntExtra("EXTRA_KEY_CONTAINER_MODE", -1));
        ContainerActivity licence = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // The QR is drawn only after the server answers, so the test waits for the ImageView to
        // hold a drawable before it reads any text.
        waitFor(() -> ((ImageView) licence.findViewById(R.id.activity_digital_license_detail_qr)).getDrawable() != null);
        // Every run of whitespace, line breaks included, becomes one space, so the name compares
        // the same however the layout splits it.
        assertEquals("ANA GARCÍA LÓPEZ", text(licence, R.id.activity_digital_license_detail_user_name).replaceAll("\\s+", " "));
        assertEquals("\"Membership QR\"", text(licence, R.id.activity_digital_license_detail_license_name));
        assertEquals("MEMBER", text(licence, R.id.activity_digital_license_detail_client_type));
    }

    @Test
    public void practiceBallsAreTakenWithATokenAfterTheMemberSaysYes() {
        ContainerActivity keys = openKeys();
        tapKey(keys, "Practice balls");

        // After the tap, the flow continues on a GetBallsActivity, and the test works with that
        // screen from here on.
        GetBallsActivity balls = start(GetBallsActivity.class);
        // The test waits for the action button to show before it reads the offer, so it never
        // reads the text too early.
        waitFor(() -> balls.findViewById(R.id.act_get_balls_custom_action_button).getVisibility() == View.VISIBLE);
        String offer = text(balls, R.id.act_get_balls_message);
        // The offer only has to mention 3, the seeded token count. The full text is the failure
        // message, so a mismatch shows what the app wrote.
        assertTrue(offer, offer.contains("3"));
        // Opening the offer spends nothing: the server row still holds the seed value of 3.
        assertEquals(3, tokens());

        // Accepting spends one token on the server, from 3 to 2, and the new message reports those
        // 2.
        balls.findViewById(R.id.act_get_balls_custom_action_button).performClick();
        // The request runs off the test thread, so the test polls the server row until the count
        // changes.
        waitFor(() -> tokens() == 2);
        waitFor(() -> balls.findViewById(R.id.act_get_balls_custom_action_button).getVisibility() == View.VISIBLE);
        assertEquals("TIME TO PRACTISE!", text(balls, R.id.act_get_balls_title));
        assertEquals("Your balls are ready. 2 tokens left.", text(balls, R.id.act_get_balls_message));
    }

    @Test
    public void withoutTokensThePracticeBallsOfferToBuySome() throws Exception {
        ContainerActivity keys = openKeys();
        // The edit is made after the list has loaded but before the tap, so only the balls request
        // sees 0 tokens. Members are found by player_club_id, not by id.
        row(backend, "members", 1001, "player_club_id").put("tokens", 0);
        tapKey(keys, "Practice balls");

        GetBallsActivity balls = start(GetBallsActivity.class);
        waitFor(() -> balls.findViewById(R.id.act_get_balls_custom_action_button).getVisibility() == View.VISIBLE);
        assertEquals("You do not have enough tokens", text(balls, R.id.act_get_balls_message));
        assertEquals("BUY TOKENS", text(balls, R.id.lay_main_button_text));

        // With no tokens, the same button opens the token purchase screen instead of taking balls.
        balls.findViewById(R.id.act_get_balls_custom_action_button).performClick();
        assertEquals(TokensPurchaseActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keyThatNeedsTheLocationAsksForIt() {
        ContainerActivity keys = openKeys();
        // No location permission has been granted, so this key gets the error dialog instead of
        // opening.
        tapKey(keys, "Locker room door");

        String message = waitForErrorDialog(keys);
        assertEquals("We need your location to use the keys. Please allow it.", message);
        // The dialog is found by its tag. Its action button asks for fine and then coarse
        // location, and the list compare checks that order.
        DialogFragment dialog = (DialogFragment) keys.getSupportFragmentManager().findFragmentByTag("DIALOG_NOTIFICATION_ERROR");
        dialog.requireView().findViewById(R.id.dialog_info_custom_action_button).performClick();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                Arrays.asList(shadowOf(keys).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void digitalCardShowsTheClubsCardPage() {
        // Only the end of the URL is checked, because its start depends on the server address the
        // app is set up with; 1001 is the member's player_club_id.
        ContainerActivity card = openMenuItem(signUp(backend), 13);

        WebView web = card.findViewById(R.id.frg_web_webview);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/files/card.html?member=1001"));
    }

    // ------------------------------------------------------------------ helpers

    private ContainerActivity openKeys() {
        // Each call signs up a new member and opens the drawer item tagged 12.
        ContainerActivity keys = openMenuItem(signUp(backend), 12);
        ViewGroup list = keys.findViewById(R.id.activity_digital_license_types_container);
        // Waiting for all three seeded key types ensures the list came from the server before any
        // tap.
        waitFor(() -> list.getChildCount() == 3);
        return keys;
    }

    /** Ana's tokens on the server. */
    private int tokens() {
        try {
            // A missing row gives a NullPointerException, which the catch turns into an
            // AssertionError with everything else. That lets waitFor lambdas call tokens() without
            // handling checked exceptions.
            return row(backend, "members", 1001, "player_club_id").getInt("tokens");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void tapKey(ContainerActivity keys, String name) {
        // The label is looked up only inside the keys container, and the click goes to the view
        // that clickable returns for it.
        clickable(findText(keys.findViewById(R.id.activity_digital_license_types_container), name)).performClick();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
