/*
 * Offers three ways to change the avatar (gallery, camera or a random photo) plus a cancel link.
 * Each option fills the text view inside its own button layout with an upper-cased translated
 * label. Its click notifies mCustomListener if one is set, then dismisses. newInstance makes the
 * dialog non-cancelable, so the back key and outside taps don't close it. The option buttons and
 * the cancel link do close it.
 */
package com.zenmeren.appclapphouse.dialogs;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;

public class ChangeAvatarDialog extends DialogFragment {

	// Variables
	private IOnChangeAvatarDialogListener mCustomListener;

	// Factory method
	public static ChangeAvatarDialog newInstance(){
		ChangeAvatarDialog fragment = new ChangeAvatarDialog();
		// This is set on the fragment before it is shown, and DialogFragment applies it to the
		// dialog it creates.
		fragment.setCancelable(false);
		
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_change_avatar, container, false);

		// CABECERA DIALOGO
		TextView txHeader = (TextView) view.findViewById(R.id.dialog_change_avatar_title);
		String sTitleTxt = I18nUtils.getTranslatedResource(R.string.TR_DIALOG_CHANGE_AVATAR_TITLE).toUpperCase();
		txHeader.setText(sTitleTxt);
		txHeader.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

		ViewGroup ok = view.findViewById(R.id.dialog_change_avatar_action_button);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		TextView txOkText = (TextView) ok.findViewById(R.id.lay_main_button_text);
		txOkText.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		txOkText.setText(I18nUtils.getTranslatedResource(R.string.TR_DIALOG_CHANGE_AVATAR_ABRIR).toUpperCase());

		// BOTON CANCEL
		TextView tvCancel = (TextView) view.findViewById(R.id.dialog_change_avatar_action_cancel);
		tvCancel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		//Set Underline
		String sCancelTR = I18nUtils.getTranslatedResource(R.string.TR_DIALOG_CHANGE_AVATAR_PREFIERO_NO_CAMBIARLA);
		SpannableString ssCancel = new SpannableString(sCancelTR);
		UnderlineSpan uSpanCancel = new UnderlineSpan();
		int startUSpanCanel = 0;
		// The underline covers the full cancel text, from 0 to its length.
		int endUSpanCancel = sCancelTR.length();
		int flagCancel = Spanned.SPAN_INCLUSIVE_INCLUSIVE;
		ssCancel.setSpan(uSpanCancel, startUSpanCanel, endUSpanCancel, flagCancel);
		tvCancel.setText(ssCancel);
		tvCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancel dismisses without notifying the listener.
				dismiss();
			}
		});


		// Galeria
		ViewGroup galeryOpt = view.findViewById(R.id.dialog_change_avatar_check_option_gallery);
		// Every option reuses a layout with the same child id, so the lookup is scoped to this
		// option's group rather than the root view.
		TextView txGaleria = (TextView)galeryOpt.findViewById(R.id.lay_main_button_text);
		txGaleria.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		String sGaleriaTxt = I18nUtils.getTranslatedResource(R.string.TR_DIALOG_CHANGE_AVATAR_SELECCIONAR_DE_LA_GALERIA).toUpperCase();
		txGaleria.setText(sGaleriaTxt);

		galeryOpt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mCustomListener!=null){
					mCustomListener.onDialogSelectGallery();
				}
				// The listener is called first; the dismiss happens whether or not a listener is
				// set.
				dismiss();
			}
		});

		// Camara
		ViewGroup cameraOpt = view.findViewById(R.id.dialog_change_avatar_check_option_camera);
		TextView txCamera = (TextView)cameraOpt.findViewById(R.id.lay_main_button_text);
		txCamera.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		String sCameraTxt = I18nUtils.getTranslatedResource(R.string.TR_DIALOG_CHANGE_AVATAR_ABRIR_CAMARA).toUpperCase();
		txCamera.setText(sCameraTxt);
		cameraOpt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mCustomListener!=null){
					mCustomListener.onDialogSelectCamera();
				}
				dismiss();
			}
		});

		// Aleatoria
		ViewGroup randomOpt = view.findViewById(R.id.dialog_change_avatar_check_option_random);
		TextView txRandom = (TextView)randomOpt.findViewById(R.id.lay_main_button_text);
		txRandom.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		String sRandomTxt = I18nUtils.getTranslatedResource(R.string.TR_DIALOG_CHANGE_AVATAR_FOTO_ALEATORIA).toUpperCase();
		txRandom.setText(sRandomTxt);
		randomOpt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mCustomListener!=null){
					mCustomListener.onDialogSelectRandom();
				}
				dismiss();
			}
		});
		
		//Set no title and custom background
		getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_f2));
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		return view;
	}

	/**
	 * Not kept across fragment recreation, so a recreated dialog reports no choice until this is
	 * set again.
	 */
	public void setCustomListener(IOnChangeAvatarDialogListener mCustomListener) {
		this.mCustomListener = mCustomListener;
	}
}
