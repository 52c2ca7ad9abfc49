/*
 * Shows a PDF link inside a WebView by loading it through the docs.google.com gview embed page.
 * start packs a title and a link into the Intent. onCreate reads them back and closes at once when
 * the link is empty; otherwise it sets up the toolbar, the zoomable WebView and the clients that
 * track load progress. The two WebView clients share mbProgressComplete: the chrome client sets it
 * from progress, and the page client checks it on finish to decide whether to load the page again.
 */
package com.zenmeren.appclapphouse.information;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.model.Document;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;

public class PDFViewActivity extends AppClappHouseBaseActivity {

    private WebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * True only while the latest reported progress is 100; it is reset on each page start.
     */
    private boolean mbProgressComplete = false;

    private Toolbar mToolbar;

    private String mTitle;
    private String mUrl;

    /**
     * Used from onPageFinished to hide the progress bar on the thread that created the Activity.
     */
    private Handler mHandler = new Handler();

    /**
     * Uses the document's title and doc link as the viewer title and PDF link.
     */
    public static void start(Context context, Document doc) {
        start(context, doc.getTitle(), doc.getDoc());
    }

    /**
     * The extras are keyed by the same literal strings that onCreate reads back, and both values
     * go through getStringNullSafe first.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, PDFViewActivity.class);
        intent.putExtra("EXTRA_KEY_PDF_TITLE", StringUtils.getStringNullSafe(title));
        intent.putExtra("EXTRA_KEY_PDF_URL", StringUtils.getStringNullSafe(url));

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);

        // getString with a default returns that default when the key is missing. With no extras at
        // all, both fields stay null and the empty-link check below closes the Activity.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            mTitle = b.getString("EXTRA_KEY_PDF_TITLE", "");
            mUrl = b.getString("EXTRA_KEY_PDF_URL", "");
        }

        if (!StringUtils.isEmpty(mUrl)) {
            // Runs only when a link is present, which also means the extras bundle existed, so
            // mTitle is non-null for the toUpperCase call in configureToolbar.
            configureToolbar();

            mProgressBar = (ProgressBar) findViewById(R.id.act_pdf_view_progress);
            mWebView = (WebView) findViewById(R.id.act_pdf_view_webview);

            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setDisplayZoomControls(false);
            // Starts at 100 percent scale; the user zooms by pinching, with the on-screen zoom
            // buttons hidden.
            mWebView.setInitialScale(100);
            
            mWebView.getSettings().setUseWideViewPort(true);
            // The PDF URL goes in, percent-encoded, as the viewer's url query parameter.
            mWebView.loadUrl("https://docs.google.com/gview?embedded=true&chrome=false&url=" + Uri.encode(mUrl));

            mWebView.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    super.onProgressChanged(view, progress);
                    mbProgressComplete = progress == 100;
                }
            });
            mWebView.setWebViewClient(new WebViewClient() {
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    mbProgressComplete = false;
                    super.onPageStarted(view, url, favicon);
                }

                public void onPageFinished(WebView view, String url) {
                    // The progress bar is hidden on the first finish, even when a reload follows.
                    mHandler.post(new Runnable() {
                        public void run() {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    });
                    // the viewer sometimes finishes before fully loading; reload until complete
                    if (!mbProgressComplete) {
                        LogUtils.d("PDF finished => onPageFinished RELOAD");
                        // Loads the same encoded viewer address as onCreate. onPageStarted clears
                        // the flag again, so this repeats on every finish that arrives before
                        // progress reaches 100.
                        mWebView.loadUrl("https://docs.google.com/gview?embedded=true&chrome=false&url=" + Uri.encode(mUrl));
                    } else {
                        LogUtils.d("PDF finished => onPageFinished");
                    }
                }
            });

        } else {
            // Without a link there is nothing to show, so the Activity closes right away.
            finish();
        }
    }

    /**
     * Hides the base Activity's custom action bar and uses the layout's Toolbar instead. The
     * uppercased title goes in its centre label in place of the default title, and the up arrow is
     * enabled.
     */
    private void configureToolbar() {
        hideCustomActionBar();

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        TextView textView = (TextView) mToolbar.findViewById(R.id.toolbar_layout_center_label);
        textView.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        textView.setText(mTitle.toUpperCase());

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }
}
