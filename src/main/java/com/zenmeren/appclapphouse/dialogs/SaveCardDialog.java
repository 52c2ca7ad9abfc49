/*
 * Shows a dialog where the user accepts or rejects, and reports the answer as a boolean to an
 * optional listener before closing. The host creates it with newInstance, calls setListener and
 * shows it. onCreate applies the no-title style, then onCreateView inflates the layout and initUI
 * wires both buttons to acceptCardSave, so either button dismisses the dialog whether or not a
 * listener is set.
 */
package com.zenmeren.appclapphouse.dialogs;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;

public class SaveCardDialog extends DialogFragment {

	/**
	 * Set only through setListener and not kept in the arguments, so a fragment rebuilt by the
	 * system starts with it null; the answer is then dropped but the dialog still closes.
	 */
	private IOnSaveCardListener mListener;
	
	public static SaveCardDialog newInstance()
	{
		SaveCardDialog dialog = new SaveCardDialog();
		return dialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.dialog_save_card, container, false);
        
        initUI(v);
        
        // Replaces the window's default background with the form drawable.
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_f2));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        
        return v;
    }
	
	private void initUI(View v)
	{
		TextView tvTitle = (TextView)v.findViewById(R.id.dialog_save_card_title);
		tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_SAVE_CARD_DIALOG_TITLE).toUpperCase());
		
		TextView tvMessage = (TextView)v.findViewById(R.id.dialog_save_card_message);
		tvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
		tvMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_SAVE_CARD_DIALOG_MESSAGE));

		ViewGroup containerCustomButton = (ViewGroup)v.findViewById(R.id.dialog_save_card_custom_action_button);
		TextView tvCustomAction = (TextView)containerCustomButton.findViewById(R.id.lay_main_button_text);
		tvCustomAction.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		// The label is upper-cased in code, so the translation can be stored in any case.
		tvCustomAction.setText(I18nUtils.getTranslatedResource(R.string.TR_SAVE_CARD_ACCEPT).toUpperCase());
		containerCustomButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				acceptCardSave(true);
			}
		});

		TextView tvClose = (TextView)v.findViewById(R.id.dialog_save_card_close_button);
		tvClose.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		String strCloseButton = I18nUtils.getTranslatedResource(R.string.TR_SAVE_CARD_REJECT);
		// The underline span runs from 0 to the string length, covering the whole reject label; an
		// empty translation gives an empty span.
		SpannableString string = new SpannableString(strCloseButton);
		string.setSpan(new UnderlineSpan(), 0, strCloseButton.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		tvClose.setText(string);
		tvClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				acceptCardSave(false);
			}
		});
	}
	
	/**
	 * The accept button passes true and the reject link false; the listener, if any, is called
	 * before dismiss.
	 */
	private void acceptCardSave(boolean accepted)
	{
		if(mListener != null)
			mListener.onSaveCard(accepted);
		
		dismiss();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }
	
	public void setListener(IOnSaveCardListener listener)
	{
		mListener = listener;
	}
}
