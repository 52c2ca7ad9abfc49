package com.zenmeren.appclapphouse.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.model.AppInfo;
import com.zenmeren.appclapphouse.model.AppInfoTable;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LaunchUtils;
import com.zenmeren.appclapphouse.webservices.legal.ILegalInfoServiceListener;
import com.zenmeren.appclapphouse.webservices.legal.LegalInfoService;
import com.zenmeren.appclapphouse.webservices.legal.LegalInfoServiceRequest;
import com.zenmeren.appclapphouse.webservices.legal.LegalInfoServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.net.URISyntaxException;
import java.util.HashMap;

import org.json.JSONObject;

public class WebViewActivity extends AppClappHouseBaseActivity {

    /**
     * Mode values are read back in onCreate and onResume; any value outside 1..5 other than -1
     * passes the check in onCreate but matches no switch case, so the page stays blank.
     */
    public static final int MODE_LEGAL = 1;
    public static final int MODE_HTML = 2;
    public static final int MODE_URL = 3;
    public static final int MODE_TERMINOS = 4;
    public static final int MODE_PRIVACY = 5;

    private static final String KEY_INTENT_WEBVIEW_MODE = "KEY_INTENT_WEBVIEW_MODE";

    /**
     * Created in onCreate, so posted runnables run on the thread that created the activity, where
     * the WebView must be touched.
     */
    private Handler mHandler;

    private int currentMode;
    private WebView webView;
    /**
     * Holds the last WebView made by onCreateWindow, so onDestroy can detach and destroy it; a
     * second popup replaces the reference and only the newest is cleaned up.
     */
    private WebView mPopupWebView;
    private ProgressBar mProgressBar;

    /**
     * URL of the last finished page, compared against the next one in processURLChange; it is null
     * until the first page finishes.
     */
    private String mPreviousURL;

    private Toolbar mToolbar;
    private TextView mtvToolbarCenterLabel;

    /**
     * Defaults to true, so screen tracking runs unless an intent extra turns it off.
     */
    private boolean mbSendAnalytics = true;

    /**
     * Puts only the mode and the analytics flag in the intent, so modes that read the title or
     * content extras get nothing from it.
     */
    public static Intent getCallingIntent(Context context, int mode, boolean sendAnalytics) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_INTENT_WEBVIEW_MODE, mode);
        intent.putExtra("EXTRA_KEY_SEND_ANALYTICS", sendAnalytics);
        return intent;
    }

    /**
     * Title and HTML pass through getStringNullSafe, which keeps a null argument from reaching the
     * intent as a null extra.
     */
    public static Intent getCallingIntent(Context context, int mode, String title, String html, boolean sendAnalytics) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_INTENT_WEBVIEW_MODE, mode);
        intent.putExtra("EXTRA_KEY_ACTIVITY_TITLE", StringUtils.getStringNullSafe(title));
        intent.putExtra("EXTRA_KEY_HTML", StringUtils.getStringNullSafe(html));
        intent.putExtra("EXTRA_KEY_SEND_ANALYTICS", sendAnalytics);
        return intent;
    }

    public static Intent getCallingIntentWithURL(Context context, int mode, String title, String url, boolean sendAnalytics) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_INTENT_WEBVIEW_MODE, mode);
        intent.putExtra("EXTRA_KEY_ACTIVITY_TITLE", StringUtils.getStringNullSafe(title));
        intent.putExtra("EXTRA_KEY_URL", StringUtils.getStringNullSafe(url));
        intent.putExtra("EXTRA_KEY_SEND_ANALYTICS", sendAnalytics);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHandler = new Handler();

        setContentView(R.layout.activity_web);
        // -1 is the default when the extra is absent, and the activity closes at once in that
        // case.
        currentMode = getIntent().getIntExtra(KEY_INTENT_WEBVIEW_MODE, -1);
        if (currentMode == -1) {
            finish();
            return;
        }

        configureToolbar();

        //BINDING UI
        mProgressBar = findViewById(R.id.act_web_progress);
        //Retrieving extras
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key gives true, which matches the field default.
            mbSendAnalytics = extras.getBoolean("EXTRA_KEY_SEND_ANALYTICS", true);
        }

        //CONFIGURE WEB VIEW
        webView = findViewById(R.id.act_web_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages that open new windows reach onCreateWindow below only when this is enabled.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false); //Not show zoom buttons in webview
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Fixed at 100 so the system font scale does not enlarge the page text.
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setDomStorageEnabled(true);
        // Cookies are turned on through the process-wide CookieManager, so this affects every
        // WebView in the app.
        CookieManager.getInstance().setAcceptCookie(true);

        webView.setWebViewClient(new CustomWebClient());

        //WebChrome
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(view.getContext());
                // We might want to lock navigation in this WebView too, so setting its' WebViewClient
                newWebView.setWebViewClient(new CustomWebClient());
                // Shown over the current page, under the progress bar, until the activity is destroyed
                ((ViewGroup) webView.getParent()).addView(newWebView, 1);
                // Kept so onDestroy can remove it; the popup is added at index 1 of the parent and
                // stays on screen until then.
                mPopupWebView = newWebView;
                // set the new WebView as the transport result
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                // The WebView framework loads the new window's content only after the transport
                // carries the popup WebView and resultMsg is sent; returning true reports that the
                // window was created.
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });

        // Read for every mode, although only MODE_LEGAL uses it.
        AppInfo appInfo = AppInfoTable.getCurrent().getApplicationInfo();
        switch (currentMode) {
            case MODE_LEGAL:
                if (!StringUtils.isEmpty(appInfo.getLegalInfo())) {
                    // A null base URL means the HTML is loaded with no origin of its own; empty
                    // legal text leaves the page blank.
                    webView.loadDataWithBaseURL(null, appInfo.getLegalInfo(), "text/html", "utf-8", null);
                }
                break;
            case MODE_HTML:
                webView.getSettings().setDefaultFontSize((int)getResources().getDimension(R.dimen.text_30px));
                String html = getIntent().getStringExtra("EXTRA_KEY_HTML");
                String titleStringHTML = getIntent().getStringExtra("EXTRA_KEY_ACTIVITY_TITLE");
                mtvToolbarCenterLabel.setText(titleStringHTML.toUpperCase());

                if (!StringUtils.isEmpty(html)) {
                    webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                }
                break;
            case MODE_URL:
                String url = getIntent().getStringExtra("EXTRA_KEY_URL");
                String titleString = getIntent().getStringExtra("EXTRA_KEY_ACTIVITY_TITLE");
                mtvToolbarCenterLabel.setText(titleString.toUpperCase());

                if (!StringUtils.isEmpty(url)) {
                    // Any URL containing ".pdf", even in its query, opens inside the Google Docs
                    // embedded viewer, with the original URL encoded as its url parameter.
                    if (url.contains(".pdf")) {
                        webView.loadUrl("https://docs.google.com/gview?embedded=true&chrome=false&url=" + Uri.encode(url));
                    }
                    else {
                        webView.loadUrl(url);
                    }
                }
                break;
            case MODE_TERMINOS:
                mtvToolbarCenterLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_LEGAL_TERMINOS_Y_CONDICIONES).toUpperCase());
                // A cached terms URL loads at once; otherwise retrieveLegalInfo fetches it and
                // loads it when the reply arrives.
                if ((!StringUtils.isEmpty(AppClappHouseApplicationCache.getInstance().getTermsUrl()))) {
                    loadTerms();
                } else {
                    retrieveLegalInfo();
                }
                break;
            case MODE_PRIVACY:
                mtvToolbarCenterLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_POLITICA_DE_PRIVACIDAD).toUpperCase());
                if ((!StringUtils.isEmpty(AppClappHouseApplicationCache.getInstance().getPrivacyUrl()))) {
                    loadPrivacy();
                } else {
                    retrieveLegalInfo();
                }
                break;
        }
    }

    /**
     * getStringNullSafe keeps a null cached URL from being passed to loadUrl.
     */
    private void loadPrivacy() {
        webView.loadUrl(StringUtils.getStringNullSafe(AppClappHouseApplicationCache.getInstance().getPrivacyUrl()));
    }

    private void loadTerms() {
        webView.loadUrl(StringUtils.getStringNullSafe(AppClappHouseApplicationCache.getInstance().getTermsUrl()));
    }

    private void configureToolbar() {
        // The base activity's custom bar is hidden so that the Toolbar from the layout can act as
        // the action bar.
        hideCustomActionBar();

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        //Configure toolbar labels
        mtvToolbarCenterLabel = mToolbar.findViewById(R.id.toolbar_layout_center_label);
        mtvToolbarCenterLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

        // getSupportActionBar is non-null only because setSupportActionBar ran above; the title is
        // hidden, so the center label shows the screen name.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs every time the screen comes back, so each return is tracked again; every
        // mode other than MODE_PRIVACY is tracked as TERMS_CONDITION.
        if (mbSendAnalytics) {
            if (currentMode == MODE_PRIVACY) {
                AnalyticsUtils.trackScreenWithParams("PRIVACY_POLICY", new HashMap<>());
            } else {
                AnalyticsUtils.trackScreenWithParams("TERMS_CONDITION", new HashMap<>());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The popup is detached from its parent before destroy, so the view tree no longer holds
        // the destroyed WebView.
        if (mPopupWebView != null) {
            ((ViewGroup) mPopupWebView.getParent()).removeView(mPopupWebView);
            mPopupWebView.destroy();
        }
        super.onDestroy();
    }

    private void retrieveLegalInfo() {
        // With no network nothing is requested and the page stays blank; there is no retry.
        if (NetworkUtils.isNetworkAvailable(this)) {
            LegalInfoServiceRequest request = new LegalInfoServiceRequest();
            LegalInfoService service = new LegalInfoService();
            ILegalInfoServiceListener listener = new ILegalInfoServiceListener() {
                @Override
                public void onLegalInfoServiceFinished(LegalInfoServiceResponse response) {
                    if (response != null) {
                        if (response.isSuccess()) {
                            if (response.getData() != null) {
                                // The response data is cast to JSONObject, so the service must
                                // return an object here; only keys that are present overwrite the
                                // cache.
                                JSONObject jsonObject = (JSONObject)response.getData();
                                if (jsonObject.has("terms")) {
                                    String terms = jsonObject.optString("terms", "");
                                    AppClappHouseApplicationCache.getInstance().setTermsUrl(terms);
                                }
                                if (jsonObject.has("privacy")) {
                                    String privacy = jsonObject.optString("privacy", "");
                                    AppClappHouseApplicationCache.getInstance().setPrivacyUrl(privacy);
                                }

                                // The load is posted to mHandler because the WebView must be
                                // driven from its own thread, and currentMode picks which cached
                                // URL to show.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (currentMode == MODE_TERMINOS) {
                                            loadTerms();
                                        } else if (currentMode == MODE_PRIVACY) {
                                            loadPrivacy();
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            };
            service.getLegalInfo(request, listener);
        }
    }

    private void processURLChange(String newUrl) {
        String finalUrl = newUrl.replace(StringUtils.getStringNullSafe(mPreviousURL), "").trim();
        if (finalUrl.equalsIgnoreCase("#")) {
            finish();
        }

        // Updated even when finishing, so the next comparison uses the URL that just finished.
        mPreviousURL = newUrl;
    }

    /**
     * Shared by the main WebView and any popup, and it reads the activity's progress bar and URL
     * state directly.
     */
    public class CustomWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // processURLChange runs only for non-empty URLs, so a blank URL does not reset
            // mPreviousURL.
            mProgressBar.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(url)) {
                processURLChange(url);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String urlString = request.getUrl().toString();
            // PDF links open outside the app in the Google Docs viewer, and returning true stops
            // the WebView from loading them.
            if (urlString.contains(".pdf")) {
                String fullUrl = "http://docs.google.com/gview?embedded=true&url=" + Uri.encode(urlString);
                LaunchUtils.launchExternalURL(WebViewActivity.this, fullUrl);
                return true;
            } else if (urlString.startsWith("intent://")) {
                try {
                    Context context = view.getContext();
                    Intent intent = Intent.parseUri(urlString, Intent.URI_INTENT_SCHEME);
                    if (intent != null) {
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector and adding CATEGORY_BROWSABLE limits
                        // the target to activities that accept browsable intents, not a specific
                        // named component.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // When an installed activity resolves, it is started; otherwise the
                        // WebView loads the browser_fallback_url extra carried in the intent URL.
                        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            context.startActivity(intent);
                            return true;
                        }
                        view.loadUrl(intent.getStringExtra("browser_fallback_url"));
                        return true;
                    }
                } catch (URISyntaxException e) {
                }
            }

            return false;
        }
    }
}
