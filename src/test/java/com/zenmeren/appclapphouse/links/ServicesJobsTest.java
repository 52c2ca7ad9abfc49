/*
 * Drives the app under Robolectric against a TestBackend rule, opening the services list from the
 * dashboard and exercising link favourites, in-app link pages, and the token and wallet purchases.
 * Each test signs up, reaches the services ContainerActivity through openServices, and checks both
 * what the screen shows and what the backend stored, read again through member(). The two purchase
 * tests share payWith, which clicks the same action button twice around ticking a payment method.
 * The recharge test then runs the card page by hand and passes its result back to the purchase
 * activity.
 */
package com.zenmeren.appclapphouse.links;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.WebViewActivity;
import com.zenmeren.appclapphouse.custom.ContainerActivity;
import com.zenmeren.appclapphouse.links.recharge.RechargePurchaseActivity;
import com.zenmeren.appclapphouse.links.tokens.TokensPurchaseActivity;
import com.zenmeren.appclapphouse.payment.CardPaymentActivity;
import com.zenmeren.appclapphouse.testing.TestBackend;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;



import static com.zenmeren.appclapphouse.testing.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The club's services from the dashboard's top-right button: the list of links with their
 * favourite stars, and the token and wallet purchases that two of its links open, paid through the
 * billing stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ServicesJobsTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own backend, and
     * member() and backend.server() read this one.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void servicesOpenALinkInTheAppAndToggleAFavourite() throws Exception {
        ContainerActivity services = openServices();
        // Link 4001 starts as a favourite in the backend's data, so the star click below has to
        // remove it.
        assertTrue(isFavourite(4001));

        row(services, "Book a lesson").findViewById(R.id.item_link_favicon).performClick();
        SwipeRefreshLayout list = services.findViewById(R.id.act_links_recycler_swipe);
        // Waits both for the backend change and for the list refresh to end, so the row looked up
        // next comes from the rebuilt list.
        waitFor(() -> !isFavourite(4001) && !list.isRefreshing());

        clickable(findText(row(services, "Book a lesson"), "Open")).performClick();
        // The started Intent is checked for its target class and URL extra; the page itself is not
        // run here.
        Intent page = waitForStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.server().baseUrl() + "/files/link.html", page.getStringExtra("EXTRA_KEY_URL"));
    }

    @Test
    public void aLinkOpenedInANewWindowShowsOverThePageUntilThePageCloses() {
        clickable(findText(row(openServices(), "Book a lesson"), "Open")).performClick();
        // Building and setting up the page from the captured Intent creates its WebView and chrome
        // client.
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, waitForStartedActivity()).setup();
        WebView webView = page.get().findViewById(R.id.act_web_webview);
        WebView.WebViewTransport transport = webView.new WebViewTransport();
        // onCreateWindow takes a Message whose obj is a WebViewTransport; the app puts the new
        // window's WebView into it, which is how the test gets hold of the popup.
        Message newWindow = Message.obtain(new Handler(getMainLooper()), 0, transport);
        shadowOf(webView).getWebChromeClient().onCreateWindow(webView, false, true, newWindow); // a target="_blank" link
        // Lets the work posted by the callback run before the popup is checked.
        idle();
        WebView popup = transport.getWebView();
        assertTrue(popup.isShown());

        // Tearing down the page must also destroy the popup, which wasDestroyCalled confirms.
        page.pause().stop().destroy();
        assertTrue(shadowOf(popup).wasDestroyCalled());
    }

    @Test
    public void buyTokensChargedToTheAccount() throws Exception {
        // Makes the backend's billing report the payment as paid; the next test leaves this off,
        // and that purchase is refused.
        backend.server().setBillingPaid(true);
        TokensPurchaseActivity tokens = openPurchase("Buy tokens", TokensPurchaseActivity.class);
        // A package label of 12 showing means the package list has loaded.
        waitFor(() -> texts(decor(tokens)).contains("12"));
        assertEquals("You have 3 tokens. How many do you want to buy?", stepMessage(tokens));

        // Worked numbers: the starting balance of 3 plus the 5 bought gives 8, both in the message
        // and in the member row.
        payWith(tokens, "5", "Charge to my account");
        waitFor(() -> stepMessage(tokens).equals("You have bought 5 tokens. Your balance is now 8 tokens."));
        assertEquals(8, member().getInt("tokens"));
    }

    @Test
    public void unpaidTokenPurchaseShowsTheRefusalAndLeavesTheBalance() throws Exception {
        // Billing stays unpaid here, so the stored balance has to remain 3.
        TokensPurchaseActivity tokens = openPurchase("Buy tokens", TokensPurchaseActivity.class);
        waitFor(() -> texts(decor(tokens)).contains("12"));

        payWith(tokens, "12", "Card at the club");
        waitFor(() -> stepMessage(tokens).equals("The payment was not accepted"));
        assertEquals(3, member().getInt("tokens"));
    }

    @Test
    public void rechargeTheWalletThroughTheCardPage() throws Exception {
        backend.server().setBillingPaid(true);
        // Reads the balance before paying, so the later checks compare against before + 50 instead
        // of a fixed number.
        double before = member().optDouble("wallet_balance");
        RechargePurchaseActivity recharge = openPurchase("Recharge your wallet", RechargePurchaseActivity.class);
        waitFor(() -> texts(decor(recharge)).contains("50€"));

        payWith(recharge, "50€", "Credit card");
        idle();
        // Choosing the credit card opens a dialog tagged DIALOG_PAYMENT_OPTIONS, and its action
        // button leads on to the card page.
        DialogFragment options = (DialogFragment) recharge.getSupportFragmentManager().findFragmentByTag("DIALOG_PAYMENT_OPTIONS");
        options.requireView().findViewById(R.id.dialog_simple_payment_custom_action_button).performClick();

        Intent pageIntent = waitForStartedActivity();
        assertEquals(CardPaymentActivity.class.getName(), pageIntent.getComponent().getClassName());
        CardPaymentActivity page = Robolectric.buildActivity(CardPaymentActivity.class, pageIntent).setup().get();
        WebView webView = page.findViewById(R.id.dialog_card_payment_webview);
        // browse follows the page's last loaded URL through the backend and returns where it ends
        // up, which has to be the completion path.
        String next = browse(shadowOf(webView).getLastLoadedUrl());
        assertTrue(next, next.endsWith("/payment_completed"));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // onPageFinished is called twice, the second time with a trailing #, and the page is
        // expected to be finishing after this pair.
        client.onPageFinished(webView, next);
        client.onPageFinished(webView, next + "#");
        assertTrue(page.isFinishing());

        // Robolectric does not pass the finished page's result back by itself, so the test hands
        // the page's own result code and Intent to the purchase activity.
        shadowOf(recharge).receiveResult(pageIntent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        idle();
        assertEquals(before + 50, member().getDouble("wallet_balance"), 0.001);
        // For example, a starting balance of 20.00 makes the message end in now 70.00€;
        // String.format here uses the default locale.
        assertTrue(stepMessage(recharge), stepMessage(recharge).endsWith(String.format("now %.2f€.", before + 50)));
    }

    // ------------------------------------------------------------------ helpers

    /** The dashboard's top-right button (the club's menu item "Services"). */
    private ContainerActivity openServices() {
        // The toolbar's right icon on the dashboard from signUp opens the services screen, which
        // start then returns as a ContainerActivity.
        signUp(backend).findViewById(R.id.toolbar_right_icon).performClick();
        ContainerActivity services = start(ContainerActivity.class);
        // Waits for a known row, because the links come from the backend after the screen has
        // started.
        waitFor(() -> findText(decor(services), "Book a lesson") != null);
        return services;
    }

    private <T extends Activity> T openPurchase(String service, Class<T> type) {
        ContainerActivity services = openServices();
        // The row's button text depends on the service: Buy for Buy tokens, and Recharge for any
        // other service.
        clickable(findText(row(services, service), service.equals("Buy tokens") ? "Buy" : "Recharge")).performClick();
        return start(type);
    }

    /** Picks the package, goes on, ticks the payment method and pays. */
    private static void payWith(FragmentActivity purchase, String option, String method) {
        // Picks the package by its label, then uses the same action button to go on.
        clickable(findText(decor(purchase), option)).performClick();
        purchase.findViewById(R.id.act_purchase_tokens_custom_action_button).performClick();
        idle();
        // The method's check box sits next to its label, so it is found through the label's
        // parent.
        View box = ((View) findText(decor(purchase), method).getParent()).findViewById(R.id.item_bip_method_check);
        box.performClick();
        idle();
        // The second click on the same button pays with the method that is now ticked.
        purchase.findViewById(R.id.act_purchase_tokens_custom_action_button).performClick();
    }

    /** The list row that shows this header. */
    private static View row(Activity activity, String header) {
        View view = findText(decor(activity), header);
        // Climbs from the header text to the first ancestor that contains item_link_clickable,
        // which is taken as the whole row.
        while (view.findViewById(R.id.item_link_clickable) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String stepMessage(Activity purchase) {
        return ((TextView) purchase.findViewById(R.id.lay_token_step_message)).getText().toString();
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private boolean isFavourite(long link) {
        try {
            // Matches the id as a whole word in the array's text, so 4001 is found in [4001,4002]
            // but not inside 40010.
            return member().getJSONArray("favourite_links").toString().matches(".*\\b" + link + "\\b.*");
        } catch (Exception e) {
            // Checked JSON errors become an AssertionError, so the method declares no exception
            // and a broken row fails the test.
            throw new AssertionError(e);
        }
    }

    /** Ana's membership of club 1 as the backend stand-in now holds it. */
    private JSONObject member() throws Exception {
        // Looks up the members row with player_club_id 1001 in the backend's current state, so
        // each call sees the latest writes.
        return backend.row("members", "player_club_id", 1001);
    }
}
