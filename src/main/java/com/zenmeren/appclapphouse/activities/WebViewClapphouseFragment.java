/*
 * Shows a web page inside a fragment with pull-to-refresh, either a fixed URL from its arguments
 * or a digital card URL fetched for the logged-in user. onCreate reads the mode and URL from the
 * arguments, onCreateView builds the WebView and the swipe layout, and refreshData performs the
 * load. The swipe spinner is the main loading sign: the WebView client starts and stops it,
 * refreshData starts it, and the failure paths clear it. Service callbacks post their WebView and
 * view changes through a Handler created in onCreate.
 */
package com.zenmeren.appclapphouse.activities;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.digitalcard.GetDigitalCardService;
import com.zenmeren.appclapphouse.webservices.digitalcard.GetDigitalCardServiceRequest;
import com.zenmeren.appclapphouse.webservices.digitalcard.GetDigitalCardServiceResponse;
import com.zenmeren.appclapphouse.webservices.digitalcard.IGetDigitalCardServiceListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

import org.json.JSONObject;

public class WebViewClapphouseFragment extends AppClappHouseBaseFragment {

    /**
     * Compared in refreshData; the default of -1 in mMode matches neither, so nothing loads and
     * the spinner is cleared.
     */
    public static final int WB_FRG_MODE_URL = 0;
    public static final int WB_FRG_MODE_DIGITAL_CARD = 1;

    private int mMode = -1;
    private String mUrl = "";
    private Handler mHandler;

    private SwipeRefreshLayout mSwipe;
    private WebView mWebView;
    private ProgressBar mProgress;

    /**
     * Arguments travel in a Bundle, so they survive the fragment being recreated, where
     * constructor fields would not.
     */
    public static WebViewClapphouseFragment newInstance(int mode, String url) {
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_KEY_MODE", mode);
        bundle.putString("EXTRA_KEY_URL", url);
        WebViewClapphouseFragment frg = new WebViewClapphouseFragment();
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHandler = new Handler();

        // Runs before onCreateView, so mMode and mUrl are set before initUI and any refreshData
        // call.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("EXTRA_KEY_MODE")) {
                mMode = bundle.getInt("EXTRA_KEY_MODE");
            }

            if (bundle.containsKey("EXTRA_KEY_URL")) {
                mUrl = bundle.getString("EXTRA_KEY_URL");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_web, container, false);
        initUI(root);
        return root;
    }

    private void initUI(View root) {
        //Binding UI
        mWebView = root.findViewById(R.id.frg_web_webview);
        mProgress = root.findViewById(R.id.frg_web_progress);
        mSwipe = root.findViewById(R.id.frg_web_swipe);
        mSwipe.setColorSchemeColors(getResources().getColor(R.color.color_main));
        // Pulling down calls refreshData, which reloads according to the current mode.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipe.setRefreshing(true);
                refreshData();
            }
        });

        // Settings match WebViewActivity, except that DOM storage is not enabled here.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false); //Not show zoom buttons in webview
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        CookieManager.getInstance().setAcceptCookie(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Page start and finish drive the swipe spinner, and the null checks cover calls
                // made while mSwipe is unset.
                if (mSwipe != null) {
                    mSwipe.setRefreshing(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mSwipe != null) {
                    mSwipe.setRefreshing(false);
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void refreshData() {
        // Setting the spinner only when it is not already refreshing avoids restarting it when a
        // swipe has already set it.
        if (mSwipe != null && !mSwipe.isRefreshing()) {
            mSwipe.setRefreshing(true);
        }
        if (mMode == WB_FRG_MODE_URL) {
            if (!StringUtils.isEmpty(mUrl)) {
                // Any URL containing ".pdf" is wrapped in the Google Docs viewer over http, and
                // the original URL is encoded as a query parameter.
                if (mUrl.contains(".pdf")) {
                    mWebView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + Uri.encode(mUrl));
                }
                else {
                    mWebView.loadUrl(mUrl);
                }
            } else if (mSwipe != null) {
                mSwipe.setRefreshing(false);
            }
        } else if (mMode == WB_FRG_MODE_DIGITAL_CARD) {
            // The request carries the current SMS code and device ID, and the service is built for
            // the current player club.
            GetDigitalCardServiceRequest request = new GetDigitalCardServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
            GetDigitalCardService service = new GetDigitalCardService(LoginUtils.getCurrentPlayerClubId());
            IGetDigitalCardServiceListener listener = new IGetDigitalCardServiceListener() {
                @Override
                public void onGetDigitalCardServiceFinished(final GetDigitalCardServiceResponse response) {
                    if (response != null) {
                        if (response.isSuccess()
                                && response.getData() != null) {
                            final JSONObject jsonData = (JSONObject)response.getData();
                            // Both has and isNull are checked, so a JSON null value falls through
                            // to the error message instead of loading the string "null".
                            if (jsonData.has("digital_card_url") && !jsonData.isNull("digital_card_url")) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mWebView.loadUrl(jsonData.optString("digital_card_url"));
                                    }
                                });
                            } else {
                                // The server's error message is preferred, and the translated
                                // fallback is used only when it is empty.
                                String message = (!StringUtils.isEmpty(response.getErrorMessage())? response.getErrorMessage() : I18nUtils.getTranslatedResource(R.string.TR_NO_HA_SIDO_POSIBLE_OBTENER_EL_CARNET_DIGITAL));
                                showClappHouseInfoMessage(message, false);
                            }
                        } else {
                            String message = (!StringUtils.isEmpty(response.getErrorMessage())? response.getErrorMessage() : I18nUtils.getTranslatedResource(R.string.TR_NO_HA_SIDO_POSIBLE_OBTENER_EL_CARNET_DIGITAL));
                            showClappHouseInfoMessage(message, false);
                        }
                    } else {
                        String message = I18nUtils.getTranslatedResource(R.string.TR_NO_HA_SIDO_POSIBLE_OBTENER_EL_CARNET_DIGITAL);
                        showClappHouseInfoMessage(message, false);
                    }

                    // Runs on every result, success included, so the progress bar is hidden and
                    // the swipe spinner stops once the service replies.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgress.setVisibility(View.GONE);
                            mSwipe.setRefreshing(false);
                        }
                    });
                }
            };

            service.getDigitalCardUrl(request, listener);
        } else if (mSwipe != null) {
            // Any unknown mode clears the spinner, so it does not keep spinning with nothing to
            // load.
            mSwipe.setRefreshing(false);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
