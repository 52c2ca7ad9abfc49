/*
 * Asks for a check-in code typed across four fields and compares it with the code stored on the
 * booking. newInstance puts only the booking id into the arguments, and onCreate loads the booking
 * from UserBookingTable, so it can be reloaded when the fragment is rebuilt. initUI wires the
 * fields so that one typed character moves focus forward, backspace in an empty field moves focus
 * back, and filling the last field submits. doCheckCode joins the fields, picks the members or
 * non-members code from the cached PlayerClub, and on a match calls the listener and dismisses.
 * The splash-detail path refreshes data from the web service before checking, and posts its UI
 * work through mHandler.
 */
package com.zenmeren.appclapphouse.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.bookings.IOnCheckingCodeListener;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.PlayerClub;
import com.zenmeren.appclapphouse.model.UserBooking;
import com.zenmeren.appclapphouse.model.UserBookingTable;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.splashdetail.ISplashDetailServiceListener;
import com.zenmeren.appclapphouse.webservices.splashdetail.SplashDetailService;
import com.zenmeren.appclapphouse.webservices.splashdetail.SplashDetailServiceRequest;
import com.zenmeren.appclapphouse.webservices.splashdetail.SplashDetailServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;

import org.json.JSONObject;

public class SelfCheckinCodeDialog extends DialogFragment implements ISplashDetailServiceListener {

	/**
	 * Argument key for the booking's primary key, written in newInstance and read in onCreate.
	 */
	private static final String EXTRA_KEY_BOOKING_ID = "EXTRA_KEY_BOOKING_ID";
	
	private EditText mCode1, mCode2, mCode3, mCode4;
	private IOnCheckingCodeListener mListener;
	private UserBooking mUserBooking;
	/**
	 * Bound to the looper of the thread that constructs the fragment; the service callback posts
	 * its view and dialog work through it.
	 */
	private Handler mHandler = new Handler();
	private ProgressBar mProgress;
	private TextView mtvCustomAction;
	
	public static SelfCheckinCodeDialog newInstance(UserBooking booking)
	{
		SelfCheckinCodeDialog dialog = new SelfCheckinCodeDialog();

		// Guardamos el id del booking en los argumentos
		if(booking != null)
		{
			Bundle params = new Bundle();
			params.putLong(EXTRA_KEY_BOOKING_ID, booking.getOid());
			dialog.setArguments(params);
		}
		
		return dialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.dialog_self_checking_code_dialog, container, false);
        
        initUI(v);
        
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_f2));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        
        return v;
	}
	
	/**
	 * Inicializamos los componentes del layout
	 */
	private void initUI(View v)
	{
		TextView tvTitle = (TextView)v.findViewById(R.id.dialog_self_checkin_code_title);
		tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_INICIO_DE_CHECK_IN).toUpperCase());
		
		TextView tvMessage = (TextView)v.findViewById(R.id.dialog_self_checkin_code_message);
		tvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
		tvMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_INTRODUCE_CODIGO));

		mCode1 = (EditText)v.findViewById(R.id.dialog_self_checking_code_1);
		mCode1.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		mCode1.setNextFocusRightId(R.id.dialog_self_checking_code_2);
		mCode1.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				String text = s != null ? s.toString() : "";
				// Focus moves on only when the field holds exactly one character; pasting two
				// characters leaves focus here.
				if (text.length() == 1)
					mCode2.requestFocus();
			}
		});
		
		mCode2 = (EditText)v.findViewById(R.id.dialog_self_checking_code_2);
		mCode2.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		mCode2.setNextFocusRightId(R.id.dialog_self_checking_code_3);
		mCode2.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				String text = s != null ? s.toString() : "";
				if (text.length() == 1)
					mCode3.requestFocus();
			}
		});
		// Acts only on ACTION_DOWN, so one press of backspace moves focus once and not again on
		// key up. In an empty field the key is consumed and focus goes back to the previous field;
		// a non-empty field handles the key normally.
		mCode2.setOnKeyListener(new View.OnKeyListener() {
		    public boolean onKey(View v, int keyCode, KeyEvent event) {
		        if (event.getAction() == KeyEvent.ACTION_DOWN
		            && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {

		            if (v != null) {
		            	EditText etField = (EditText)v;
		                Editable editable = etField.getText();
		                if (editable != null) {
		                    String value = StringUtils.getStringNullSafe(editable.toString());
		                    if (value.length() == 0) {
		                    	mCode1.requestFocus();
		                        return true;
		                    }
		                }
		            }
		        }
		        return false;
		    }
		});
		
		mCode3 = (EditText)v.findViewById(R.id.dialog_self_checking_code_3);
		mCode3.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		mCode3.setNextFocusRightId(R.id.dialog_self_checking_code_4);
		mCode3.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				String text = s != null ? s.toString() : "";
				if (text.length() == 1)
					mCode4.requestFocus();
			}
		});
		// Same backspace rule, stepping back to the second field.
		mCode3.setOnKeyListener(new View.OnKeyListener() {
		    public boolean onKey(View v, int keyCode, KeyEvent event) {
		        if (event.getAction() == KeyEvent.ACTION_DOWN
		            && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {

		            if (v != null) {
		            	EditText etField = (EditText)v;
		                Editable editable = etField.getText();
		                if (editable != null) {
		                    String value = StringUtils.getStringNullSafe(editable.toString());
		                    if (value.length() == 0) {
		                    	mCode2.requestFocus();
		                        return true;
		                    }
		                }
		            }
		        }
		        return false;
		    }
		});
		
		mCode4 = (EditText)v.findViewById(R.id.dialog_self_checking_code_4);
		mCode4.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		// The keyboard's send action on the last field runs the same check as the button; other
		// actions return false and get the default handling.
		mCode4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					doCheckCode();
					return true;
				}
				return false;
			}
		});
		mCode4.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				String text = s != null ? s.toString() : "";
				// Entering the fourth character fires the send action from code, which the
				// listener above turns into doCheckCode, so no tap is needed.
				if (text.length() == 1)
					mCode4.onEditorAction(EditorInfo.IME_ACTION_SEND);
			}
		});
		// Same backspace rule, stepping back to the third field.
		mCode4.setOnKeyListener(new View.OnKeyListener() {
		    public boolean onKey(View v, int keyCode, KeyEvent event) {
		        if (event.getAction() == KeyEvent.ACTION_DOWN
		            && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {

		            if (v != null) {
		            	EditText etField = (EditText)v;
		                Editable editable = etField.getText();
		                if (editable != null) {
		                    String value = StringUtils.getStringNullSafe(editable.toString());
		                    if (value.length() == 0) {
		                    	mCode3.requestFocus();
		                        return true;
		                    }
		                }
		            }
		        }
		        return false;
		    }
		});


		ViewGroup containerCustomButton = (ViewGroup)v.findViewById(R.id.dialog_self_checkin_code_custom_action_button);
		mtvCustomAction = (TextView)containerCustomButton.findViewById(R.id.lay_main_button_text);
		mtvCustomAction.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		mtvCustomAction.setText(I18nUtils.getTranslatedResource(R.string.TR_INICIAR_CHECK_IN).toUpperCase());
		containerCustomButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doCheckCode();
			}
		});

		// The progress bar sits inside the action button and takes the label's place while a
		// service request runs.
		mProgress = (ProgressBar)containerCustomButton.findViewById(R.id.lay_main_button_progress);
		
		TextView tvClose = (TextView)v.findViewById(R.id.dialog_self_checkin_code_close_button);
		tvClose.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		String strCloseButton = I18nUtils.getTranslatedResource(R.string.TR_MEJOR_HAGO_COLA);
		SpannableString string = new SpannableString(strCloseButton);
		string.setSpan(new UnderlineSpan(), 0, strCloseButton.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		tvClose.setText(string);
		tvClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Focus starts on the first field and the keyboard is forced open so typing can begin at
		// once.
		mCode1.requestFocus();
		showKeyboard();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);

        Bundle params = getArguments();
        if(params != null)
        {
        	if(params.containsKey(EXTRA_KEY_BOOKING_ID))
        	{
        		Long bookingId = params.getLong(EXTRA_KEY_BOOKING_ID);
        		if(bookingId != null)
        			mUserBooking = (UserBooking)UserBookingTable.getCurrent().findOneByPk(bookingId);
        	}
        }
    }
	
	
	/**
	 * Comprobamos el codigo introducido contra el codigo de self check-in del UserBooking
	 */
	private void doCheckCode()
	{
		// Obtenemos el codigo introducido
		Editable code1 = mCode1.getText();
		Editable code2 = mCode2.getText();
		Editable code3 = mCode3.getText();
		Editable code4 = mCode4.getText();
		
		// Null or empty fields add nothing, e.g. "1", "", "3", "4" joins to "134", which fails the
		// length test below.
		StringBuilder sb = new StringBuilder();
		
		if(code1 != null)
			sb.append(StringUtils.getStringNullSafe(code1.toString()));
		
		if(code2 != null)
			sb.append(StringUtils.getStringNullSafe(code2.toString()));
		
		if(code3 != null)
			sb.append(StringUtils.getStringNullSafe(code3.toString()));
		
		if(code4 != null)
			sb.append(StringUtils.getStringNullSafe(code4.toString()));
			
		
		// Only the total length is tested here; the content is compared further down.
		if(sb.length() < 4)
		{
			DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_ERROR_RELLENA_CODIGO_CHECKIN),
					I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
		}
		else
		{
			boolean bSelfCheckinCodeOk = false;
			
			PlayerClub playerClub = AppClappHouseApplicationCache.getInstance().getPlayerClub();
			// With no booking or no cached PlayerClub the flag stays false and the incorrect-code
			// message is shown.
			if(mUserBooking != null && playerClub != null)
			{
				// Active partners are checked against the members code and everyone else against
				// the non-members code. The stored code goes through getStringNullSafe and must
				// equal the joined input exactly, so case and length both matter.
				String strCode = playerClub.isActivePartner() ? mUserBooking.getMembersSelfCheckinCode() : mUserBooking.getNonMembersSelfCheckinCode();
				if(StringUtils.getStringNullSafe(strCode).equals(sb.toString()))
				{
					bSelfCheckinCodeOk = true;
				}
			}
			
			
			if(bSelfCheckinCodeOk)
			{
				// On success the listener is optional and the dialog always dismisses; on failure
				// it stays open so the user can retry.
				if(mListener != null)
					mListener.onCheckingCodeSuccess();
				
				dismiss();
			}
			else
			{
				DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_ERROR_CODIGO_CHECKIN_INCORRECTO),
						I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
			}
		}
	}
	
	public void setListener(IOnCheckingCodeListener listener)
	{
		mListener = listener;
	}
	
	/**
	 * Lanzamos el servicio del splash para refrescar los datos y despues comprobamos el codigo.
	 */
	private void retrieveSplashDetail()
	{
		// Without a network the check runs at once against the booking already loaded. With a
		// network but no current club id nothing happens and the button keeps its label.
		if(NetworkUtils.isNetworkAvailable(getActivity()))
		{
			final Long golfClubId = LoginUtils.getCurrentGolfClubId();
			if (golfClubId != null)
			{
				// The label is hidden behind the progress bar until onSplashDetailServiceFinished
				// restores both.
				mProgress.setVisibility(View.VISIBLE);
				mtvCustomAction.setVisibility(View.GONE);

				SplashDetailService service = new SplashDetailService(String.valueOf(golfClubId));
				SplashDetailServiceRequest request = new SplashDetailServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
				service.getSplashDetailData(request, this);
			}
		}
		else
			doCheckCode(); // No tenemos conexion a internet, dejamos que se obtenga el que tengamos cacheado y lo comparamos
	}

	@Override
	public void onSplashDetailServiceFinished(SplashDetailServiceResponse response)
	{
		if(response != null)
		{
			if(response.isSuccess())
			{
				if(response.getData() != null)
				{
					try
					{
						JSONObject jsonData = (JSONObject)response.getData();
						// The response is parsed before doCheckCode runs; any exception from
						// parsing or checking is caught and shown as the generic retrieval error.
						JSONMDFUtils.parseSplashDetailServiceResponse(jsonData);

						doCheckCode();
					}
					catch(Exception e)
					{
						e.printStackTrace();
						showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_ERROR_OBTENIENDO_CODIGO_CHECKIN));
					}
				}
				else
					showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_ERROR_OBTENIENDO_CODIGO_CHECKIN));
			}
			else
			{
				// The server's own message is used when it is not empty; otherwise the generic
				// retrieval error is shown.
				if(!StringUtils.isEmpty(response.getErrorMessage()))
					showClappHouseInfoMessage(response.getErrorMessage());
				else
					showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_ERROR_OBTENIENDO_CODIGO_CHECKIN));
			}
		}
		else
			showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_ERROR_OBTENIENDO_CODIGO_CHECKIN));

		// Runs after every outcome, so the label always comes back. It is posted through mHandler
		// like the messages, so the views change on the handler's thread.
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				mProgress.setVisibility(View.GONE);
				mtvCustomAction.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Posted so the info dialog is built on mHandler's thread; getActivity() is read only when the
	 * runnable runs.
	 */
	private void showClappHouseInfoMessage(final String message)
	{
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				DialogUtils.showInfoDialog(getActivity(), message, I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
			}
		});
	}

	public void showKeyboard() {
		// toggleSoftInput with SHOW_FORCED opens the keyboard if it is hidden and closes it if it
		// is shown; getContext() is used, so call this only while the fragment is attached.
		InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	public void closeKeyboard() {
		InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Also calls toggleSoftInput, so the effect depends on whether the keyboard is showing at
		// the time.
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
	}
}
