/*
 * Shows a payment web page inside a dialog and reports to a listener whether the payment ended in
 * success or error. The URL travels from newInstance through the fragment arguments into mURL in
 * onCreate, and initUI loads it when the view is inflated, so onCreate must run before
 * onCreateView. The WebViewClient checks each finished page: when a page matches one of the
 * success or error prefixes, and removing the previous matching URL from it leaves only "#",
 * manageProcessFinish notifies the listener with a translated message and dismisses. onResume then
 * sizes the window to most of the screen.
 */
package com.zenmeren.appclapphouse.dialogs;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

public class CardPaymentDialog extends DialogFragment {

	// Variables
    private static final String PAYMENT_OK = "http://club.payments.example/app_dev.php/es/payment_completed";

    private static final String PAYMENT_ERROR = "http://club.payments.example/app_dev.php/es/payment_error";

    private static final String CHECKING_PAYMENT_OK = "http://club.payments.example/app_dev.php/es/checkin_completed";

    private static final String CHECKING_PAYMENT_ERROR = "http://club.payments.example/app_dev.php/es/checkin_error";

    private WebView mWebView;
	/**
	 * Set from the arguments in onCreate; it stays null if the arguments lack the key.
	 */
	private String mURL;
	/**
	 * Holds the last finished URL that matched a success or error prefix. It is null until the
	 * first match and is compared with the next match to detect the "#" step.
	 */
	private String mPreviousURL;
	private IOnCardPaymentListener mListener;
	// Factory method
	public static CardPaymentDialog newInstance(final String url){
		Bundle args = new Bundle();
		// This key must equal the literal read back in onCreate.
		args.putString("EXTRA_KEY_PAYMENT_ADD_CARD_URL", StringUtils.getStringNullSafe(url));
		CardPaymentDialog fragment = new CardPaymentDialog();
		fragment.setArguments(args);
		
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_card_payment, container, false);
		
		//Init UI
		initUI(view);

		//Set no title and transparent background
		getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// The window feature is requested here, before the dialog's content view is set, because
		// requestFeature is only accepted before that point.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		return view;
	}
	
	private void initUI(View view){
		mWebView = (WebView) view.findViewById(R.id.dialog_card_payment_webview);
		WebSettings webSettings = mWebView.getSettings();
		// JavaScript is turned on for the payment page. Overview mode with a wide viewport fits
		// the page width to the screen, and pinch zoom works without on-screen zoom buttons.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		
		mWebView.setWebViewClient(new WebViewClient(){

			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
				return super.shouldInterceptRequest(view, request);
			}

			@Override
			public void onFormResubmission(WebView view, Message dontResend, Message resend) {
				super.onFormResubmission(view, dontResend, resend);
			}

			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request){
				return super.shouldOverrideUrlLoading(view, request);
			}

			@Override
			public void onPageFinished(WebView view, String url){
				super.onPageFinished(view, url);

				// The WebView's focus is cleared and requested again after every finished load.
				view.clearFocus();
				view.requestFocus();

				if(!StringUtils.isEmpty(url)){
					boolean isSuccessUrl = url.startsWith(PAYMENT_OK) || url.startsWith(CHECKING_PAYMENT_OK);
					boolean isErrorUrl = url.startsWith(PAYMENT_ERROR) || url.startsWith(CHECKING_PAYMENT_ERROR);
					if(isSuccessUrl || isErrorUrl){
						// Example: if the previous match was ".../payment_completed" and the
						// current URL is ".../payment_completed#", the replace leaves "#" and the
						// flow finishes with success. On the first match the previous URL is
						// treated as empty, so the URL is left whole and nothing fires.
						String sCurrentURL = url.replace(StringUtils.getStringNullSafe(mPreviousURL), "");

						if(sCurrentURL.trim().equalsIgnoreCase("#")){
							manageProcessFinish(isSuccessUrl);
						}

						// The URL is recorded after the check, so the next matching page is
						// compared against this one.
						mPreviousURL = url;
					}
				}
			}
		});

		//Load the web view
		mWebView.loadUrl(mURL);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if(args!=null){
			if(args.containsKey("EXTRA_KEY_PAYMENT_ADD_CARD_URL")){
				mURL = args.getString("EXTRA_KEY_PAYMENT_ADD_CARD_URL", "");
			}
		}

		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CardPaymentDialogStyle);
	}

	@Override
	public void onResume() {
		super.onResume();
		Window window = getDialog().getWindow();
		if (window == null) {
			return;
		}
        WindowManager.LayoutParams params = window.getAttributes();
        
        // Example: on a 1080x2000 px screen the window becomes 972x1900 px.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.95);
        
        params.width = width;
        params.height = height;
        window.setAttributes(params);
    }

	/**
	 * The dialog is dismissed even when no listener is set.
	 */
	private void manageProcessFinish(final boolean success){
		if(mListener!=null){
			if(success){
				String msg = I18nUtils.getTranslatedResource(R.string.TR_PAYMENT_PROCESS_GENERIC_SUCCESS);
				mListener.onCardPaymentSuccess(msg);
			} else {
				String msg = I18nUtils.getTranslatedResource(R.string.TR_PAYMENT_PROCESS_GENERIC_ERROR);
				mListener.onCardPaymentError(msg);
			}
		}

		dismiss();
	}
	
	/**
	 * The listener lives only in this field. A fragment that the system recreates has none until
	 * this is called again.
	 */
	public void setListener(IOnCardPaymentListener listener) {
		this.mListener = listener;
	}

}
