/*
 * Runs a card payment or check-in flow inside a WebView and reports the outcome to the launching
 * activity. The URL arrives in the EXTRA_KEY_PAYMENT_ADD_CARD_URL extra that getStartIntent sets.
 * Each finished page URL is matched against success and error markers, and processURLChange
 * records the outcome. manageProcessFinish is reached from processURLChange, back and the home
 * button. It sets RESULT_OK with the success flag, a translated message and the refuse-payment
 * flag, then finishes.
 */
package com.zenmeren.appclapphouse.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.dialogs.CardPaymentDialog;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

public class CardPaymentActivity extends AppClappHouseBaseActivity {

    /**
     * Substrings looked for in finished page URLs. Success markers are checked before error
     * markers, so a URL containing both counts as success.
     */
    private static final String PAYMENT_OK = "payment_completed";
    private static final String PAYMENT_ERROR = "payment_error";

    private static final String CHECKING_PAYMENT_OK = "checkin_completed";
    private static final String CHECKING_PAYMENT_ERROR = "checkin_error";

    private WebView mWebView;

    /**
     * Last outcome seen; it is returned as is when the user leaves with back or home, so leaving
     * before any marker URL reports failure.
     */
    private boolean mIsPaymentSuccess = false;
    /**
     * Sent as EXTRA_KEY_CALL_REFUSE_PAYMENT. It stays true until any success or error URL is seen,
     * so leaving early reports true.
     */
    private boolean mIsCallRefusePayment = true;

    /**
     * Only processURLChange sets this, so the comparison is always against the last success or
     * error page.
     */
    private String mPreviousURL;

    private String mURL;

    public static Intent getStartIntent(Context mContext, String stringURL) {
        Intent intent = new Intent(mContext, CardPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_KEY_PAYMENT_ADD_CARD_URL", StringUtils.getStringNullSafe(stringURL));
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Builds a CardPaymentDialog carrying the URL under the same argument key this activity reads;
     * as in getStartIntent, the URL passes through getStringNullSafe.
     */
    public static CardPaymentDialog newInstance(String URL) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_KEY_PAYMENT_ADD_CARD_URL", StringUtils.getStringNullSafe(URL));
        CardPaymentDialog fragment = new CardPaymentDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_card_payment);
        Bundle arguments = getIntent().getExtras();
        if (arguments != null && arguments.containsKey("EXTRA_KEY_PAYMENT_ADD_CARD_URL")) {
            this.mURL = arguments.getString("EXTRA_KEY_PAYMENT_ADD_CARD_URL", "");
        }

        initUI();
    }

    private void initUI() {
        mWebView = (WebView) findViewById(R.id.dialog_card_payment_webview);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSettings = this.mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);

        // Zoom and Display
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom is on while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                super.onFormResubmission(view, dontResend, resend);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (!StringUtils.isEmpty(url)) {
                    if (url.contains(CHECKING_PAYMENT_OK) || url.contains(PAYMENT_OK)) {
                        processURLChange(url, true);
                    } else if (url.contains(CHECKING_PAYMENT_ERROR) || url.contains(PAYMENT_ERROR)) {
                        processURLChange(url, false);
                    }
                }

            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // JavaScript alerts are shown with the app's info dialog. Calling result.cancel()
                // and returning true marks the alert as handled, so the WebView shows no dialog of
                // its own.
                DialogUtils.showInfoDialog(CardPaymentActivity.this, message, I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR).toUpperCase());
                result.cancel();
                return true;
            }
        });

        mWebView.loadUrl(this.mURL);
    }

    private void processURLChange(String url, boolean isSuccess) {
        mIsPaymentSuccess = isSuccess;
        mIsCallRefusePayment = false;

        // Removes the previous marker URL from the new one. If page P was seen and then P followed
        // by "#" finishes, the remainder is "#" and the flow ends. Otherwise the URL is only
        // recorded for the next comparison.
        String comparisonURL = url.replace(StringUtils.getStringNullSafe(mPreviousURL), "").trim();

        if (comparisonURL.equalsIgnoreCase("#")) {
            manageProcessFinish(isSuccess);
        }
        mPreviousURL = url;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void manageProcessFinish(boolean isOK) {
        String message = isOK ? I18nUtils.getTranslatedResource(R.string.TR_PAYMENT_PROCESS_GENERIC_SUCCESS) : I18nUtils.getTranslatedResource(R.string.TR_PAYMENT_PROCESS_GENERIC_ERROR);

        Intent i = new Intent();
        i.putExtra("EXTRA_KEY_PAYMENT_SUCCESS", isOK);
        i.putExtra("EXTRA_KEY_PAYMENT_FINISHED_MESSAGE", message);
        i.putExtra("EXTRA_KEY_CALL_REFUSE_PAYMENT", mIsCallRefusePayment);

        // RESULT_OK is set for both outcomes; the caller must read EXTRA_KEY_PAYMENT_SUCCESS to
        // learn the result.
        setResult(RESULT_OK, i);
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                manageProcessFinish(mIsPaymentSuccess);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        manageProcessFinish(mIsPaymentSuccess);
    }
}
