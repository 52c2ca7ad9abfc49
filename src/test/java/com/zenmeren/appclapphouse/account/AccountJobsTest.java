/*
 * Exercises the account screens in Robolectric with TestBackend behind the app: the club directory
 * reached from create-account, the terms and privacy links, and the My clubs list. Screens the app
 * starts are taken from the started intent and built by hand with setup().visible(), and results
 * are passed back with receiveResult. The current club is read through LoginUtils and the club
 * list through device(), the server's record of the one signed-up device. removeClub and row find
 * a list row by its text and drive its popup menu.
 */
package com.zenmeren.appclapphouse.account;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.SplashActivity;
import com.zenmeren.appclapphouse.activities.WebViewActivity;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.myclubs.MisClubsActivity;
import com.zenmeren.appclapphouse.testing.TestBackend;
import com.zenmeren.appclapphouse.utils.LoginUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPopupMenu;



import static com.zenmeren.appclapphouse.testing.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs from the app's start: the club directory and its search box, the terms and
 * privacy pages, and the club accounts of "My clubs" (add another club, switch, remove).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void directorySearchNarrowsTheClubsAndTheTappedOneIsChosen() {
        CreateAccountActivity createAccount = openCreateAccountFromSplash();
        field(createAccount, R.id.act_create_account_form_club).performClick();
        Intent listIntent = waitForStartedActivity();
        // Built from the intent the click started, so the directory receives whatever extras the
        // create-account screen sent.
        GolfClubsListActivity list = Robolectric.buildActivity(GolfClubsListActivity.class, listIntent).setup().visible().get();
        waitFor(() -> findText(list.getWindow().getDecorView(), "Las Encinas Golf Club") != null);
        assertNull(findText(list.getWindow().getDecorView(), "Private Test Course"));

        ((TextView) list.findViewById(R.id.act_golf_clubs_list_buscador)).setText("azul");
        // idle lets the filter apply before the list is searched again; after typing azul the Las
        // Encinas row must be gone.
        idle();
        assertNull(findText(list.getWindow().getDecorView(), "Las Encinas Golf Club"));
        clickable(findText(list.getWindow().getDecorView(), "Costa Azul Golf")).performClick();
        // Activities built by hand are not linked for results, so the list's result intent is
        // delivered to the create-account screen manually, paired with the original request
        // intent.
        shadowOf(createAccount).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).getResultIntent());

        assertEquals("Costa Azul Golf", field(createAccount, R.id.act_create_account_form_club).getText().toString());
    }

    @Test
    public void signUpTextOpensTheTermsPage() {
        CreateAccountActivity createAccount = openCreateAccountFromSplash();
        // The link's onClick is called with a null view, so the terms span must not depend on the
        // view it gets.
        clickSpan(createAccount.findViewById(R.id.act_create_account_accept_terms_text), "Terms and Conditions of Use").onClick(null);

        WebViewActivity page = start(WebViewActivity.class);
        waitFor(() -> shadowOf((WebView) page.findViewById(R.id.act_web_webview)).getLastLoadedUrl() != null);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.act_web_webview)).getLastLoadedUrl().endsWith("/files/terms.html"));
    }

    @Test
    public void drawerFooterOpensTermsAndPrivacy() {
        DashboardMainActivity dashboard = signUp(backend);
        TextView footer = dashboard.findViewById(R.id.act_dashboard_menu_terminos);

        // Both spans sit in the same footer TextView; each is found by its visible text and
        // clicked with the footer as view.
        clickSpan(footer, "Privacy Policy").onClick(footer);
        WebViewActivity privacy = start(WebViewActivity.class);
        waitFor(() -> shadowOf((WebView) privacy.findViewById(R.id.act_web_webview)).getLastLoadedUrl() != null);
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.act_web_webview)).getLastLoadedUrl().endsWith("/files/privacy.html"));

        clickSpan(footer, "Terms and conditions").onClick(footer);
        WebViewActivity terms = start(WebViewActivity.class);
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.act_web_webview)).getLastLoadedUrl().endsWith("/files/terms.html"));
    }

    @Test
    public void anotherClubIsAddedFromMyClubsWithoutANewSms() throws Exception {
        DashboardMainActivity dashboard = addClub(signUp(backend), "Costa Azul Golf", "A-77", "García");

        // After adding, club 2001 is current and slot four carries 6. The SMS log still holds only
        // the sign-up entry, and the device lists 1001 then 2001.
        assertEquals("2001", LoginUtils.getCurrentPlayerClubId());
        assertEquals(6, menuKey(dashboard, R.id.act_dashboard_bb_button_four_container));
        assertEquals(1, backend.server().smsLog().size());
        assertEquals("[\"1001\",\"2001\"]", device().getJSONArray("player_clubs").toString());
        MisClubsActivity myClubs = openMyClubs(dashboard);
        waitFor(() -> findText(myClubs.getWindow().getDecorView(), "Costa Azul Golf") != null);
        assertTrue(findText(myClubs.getWindow().getDecorView(), "Las Encinas Golf Club") != null);
    }

    @Test
    public void tappingAClubInMyClubsMakesItTheCurrentOne() {
        MisClubsActivity myClubs = openMyClubs(addClub(signUp(backend), "Costa Azul Golf", "A-77", "García"));
        waitFor(() -> findText(myClubs.getWindow().getDecorView(), "Las Encinas Golf Club") != null);

        View row = row(myClubs, "Las Encinas Golf Club");
        ListView list = myClubs.findViewById(R.id.act_mis_clubs_list);
        list.performItemClick(row, list.indexOfChild(row), 0);
        DashboardMainActivity dashboard = dashboard();
        // Picking Las Encinas restores club 1001 and golf club 1, and slot four changes from 6 to
        // 4.
        assertEquals("1001", LoginUtils.getCurrentPlayerClubId());
        assertEquals(Long.valueOf(1), LoginUtils.getCurrentGolfClubId());
        assertEquals(4, menuKey(dashboard, R.id.act_dashboard_bb_button_four_container));
    }

    @Test
    public void removingTheCurrentClubSwitchesToTheOtherAndRemovingTheLastSignsOut() throws Exception {
        MisClubsActivity myClubs = openMyClubs(addClub(signUp(backend), "Costa Azul Golf", "A-77", "García"));
        // Costa Azul is current after addClub, so removing it must move the app to Las Encinas and
        // leave only 1001 on the device record.
        removeClub(myClubs, "Costa Azul Golf");
        DashboardMainActivity dashboard = dashboard();
        assertEquals("1001", LoginUtils.getCurrentPlayerClubId());
        assertEquals("[\"1001\"]", device().getJSONArray("player_clubs").toString());

        // Removing the last club logs out, empties player_clubs and schedules an alarm whose
        // pending intent opens SplashActivity.
        removeClub(openMyClubs(dashboard), "Las Encinas Golf Club");
        waitFor(() -> !LoginUtils.isLogged());
        assertEquals(0, device().getJSONArray("player_clubs").length());
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void afterRemovingAClubThatWasNotCurrentTheCurrentOneCanStillBePicked() {
        MisClubsActivity myClubs = openMyClubs(addClub(signUp(backend), "Costa Azul Golf", "A-77", "García")); // Costa Azul is current
        removeClub(myClubs, "Las Encinas Golf Club");
        // Waiting until the removed row disappears means the Costa Azul row found next comes from
        // the refreshed list.
        waitFor(() -> findText(myClubs.getWindow().getDecorView(), "Las Encinas Golf Club") == null);

        View costaAzul = row(myClubs, "Costa Azul Golf");
        ListView list = myClubs.findViewById(R.id.act_mis_clubs_list);
        list.performItemClick(costaAzul, list.indexOfChild(costaAzul), 0);
        dashboard();
        assertEquals("2001", LoginUtils.getCurrentPlayerClubId());
    }

    // ------------------------------------------------------------------ helpers

    private MisClubsActivity openMyClubs(DashboardMainActivity dashboard) {
        dashboard.findViewById(R.id.act_dashboard_item_mis_clubs).performClick();
        Intent intent = waitForStartedActivity();
        return Robolectric.buildActivity(MisClubsActivity.class, intent).setup().visible().get();
    }

    /** The row's "..." → "remove club". */
    private void removeClub(MisClubsActivity myClubs, String name) {
        // The row must be on screen before its dots button is clicked; the popup is then taken
        // from Robolectric's latest popup menu, and its remove item is passed straight to the
        // click listener.
        waitFor(() -> findText(myClubs.getWindow().getDecorView(), name) != null);
        row(myClubs, name).findViewById(R.id.item_my_club_dots).performClick();
        ShadowPopupMenu popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        popup.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.menu_item_ctx_myclubs));
    }

    /**
     * Climbs from the text's view through its parents to the direct child of the ListView, which
     * is the row. The name must be shown inside the list; a missing text gives a null view and the
     * walk throws.
     */
    private static View row(MisClubsActivity myClubs, String name) {
        View view = findText(myClubs.getWindow().getDecorView(), name);
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The server's record of the one device the app signed up with. */
    private JSONObject device() throws Exception {
        // Asserts there is exactly one device, so a second signup fails here instead of reading
        // the wrong record.
        JSONArray devices = backend.server().state().getJSONArray("devices");
        assertEquals(1, devices.length());
        return devices.getJSONObject(0);
    }

    /**
     * Takes the first occurrence of the phrase and asks for ClickableSpans over its first
     * character only. If the phrase starts at index 12, that is the range 12 to 13. Returns null
     * when the text is not Spanned, lacks the phrase or has no span there.
     */
    private static ClickableSpan clickSpan(TextView view, String text) {
        CharSequence shown = view.getText();
        int at = shown.toString().indexOf(text);
        if (!(shown instanceof Spanned) || at < 0) {
            return null;
        }
        ClickableSpan[] spans = ((Spanned) shown).getSpans(at, at + 1, ClickableSpan.class);
        return spans.length == 0 ? null : spans[0];
    }
}
