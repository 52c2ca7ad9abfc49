/*
 * Shows a non-cancelable information dialog with an optional title, a message in which the given
 * user name is set in bold, an icon tinted with the main color, and a single action button.
 * newInstance stores all inputs in the arguments, onCreate copies them into fields, and
 * onCreateView builds the views from those fields. Pressing the button calls the custom action
 * listener, if one was set, and then dismisses the dialog in every case.
 */
package com.zenmeren.appclapphouse.dialogs;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

public class BookingPayerInfoDialog extends DialogFragment {

	private String msTitle;
	private String msMessage;
	private String msUserName;
	private String msButtonText;
	/**
	 * -1 means no icon was given, and the layout's own image is then kept.
	 */
	private int miIconId;

	private IOnInfoDialogCustomActionListener mCustomActionListener;

	public static BookingPayerInfoDialog newInstance(String sTitle, String sMessage, String userName, int resourceId, String sCustomButtonText) {
		Bundle b = new Bundle();
		b.putString("EXTRA_DIALOG_TITLE", sTitle);
		b.putString("EXTRA_DIALOG_MESSAGE", sMessage);
		b.putString("EXTRA_DIALOG_USERNAME", userName);
		b.putInt("EXTRA_DIALOG_RESOURCE", resourceId);
		b.putString("EXTRA_DIALOG_CUSTOM_ACTION_TITLE", sCustomButtonText);

		BookingPayerInfoDialog dialog = new BookingPayerInfoDialog();
		dialog.setArguments(b);
		dialog.setCancelable(false);
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			if (args.containsKey("EXTRA_DIALOG_TITLE"))
				msTitle = StringUtils.getStringNullSafe(args.getString("EXTRA_DIALOG_TITLE"));

			if (args.containsKey("EXTRA_DIALOG_MESSAGE"))
				msMessage = StringUtils.getStringNullSafe(args.getString("EXTRA_DIALOG_MESSAGE"));

			if (args.containsKey("EXTRA_DIALOG_USERNAME"))
				msUserName = StringUtils.getStringNullSafe(args.getString("EXTRA_DIALOG_USERNAME"));

			// The key is known to exist here, so the -1 default only applies when the stored value
			// is not an int.
			if (args.containsKey("EXTRA_DIALOG_RESOURCE"))
				miIconId = args.getInt("EXTRA_DIALOG_RESOURCE", -1);

			if (args.containsKey("EXTRA_DIALOG_CUSTOM_ACTION_TITLE"))
				msButtonText = args.getString("EXTRA_DIALOG_CUSTOM_ACTION_TITLE", "");
		}

		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.dialog_points_description, container, false);

		TextView tvTitle = (TextView) view.findViewById(R.id.dialog_points_title);
		tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		// An empty title hides the title view so it takes no space.
		if (!StringUtils.isEmpty(msTitle)) {
			tvTitle.setText(msTitle);
			tvTitle.setVisibility(View.VISIBLE);
		} else {
			tvTitle.setVisibility(View.GONE);
		}

		TextView tvMessage = (TextView) view.findViewById(R.id.dialog_points_message);
		tvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

		//formatteamos segun el nombre del usuario
		SpannableString spannableString = new SpannableString(msMessage);
		if (!StringUtils.isEmpty(msUserName)) {
			// Only the first occurrence of the name is made bold; for example, message "Pago de
			// Ana" with name "Ana" gives offsets 8 to 11. When the name is absent, offsetStart is
			// -1 and the check skips the span.
			int offsetStart = msMessage.indexOf(msUserName);
			int offsetEnd = offsetStart + msUserName.length();
			if (offsetStart >= 0 && offsetEnd <= msMessage.length())
				spannableString.setSpan(new StyleSpan(Typeface.BOLD), offsetStart, offsetEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
		tvMessage.setText(spannableString);

		ImageView ivIcon = (ImageView) view.findViewById(R.id.dialog_points_description_icon);
		if (miIconId != -1)
			ivIcon.setImageResource(miIconId);
		// The tint is applied even when no icon id was given, so the layout's default image is
		// tinted too.
		ivIcon.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.color_main), PorterDuff.Mode.SRC_IN));

		ViewGroup btnCustomAction = (ViewGroup) view.findViewById(R.id.dialog_points_custom_action_button);
		TextView tvCustomAction = (TextView) btnCustomAction.findViewById(R.id.lay_main_button_text);
		tvCustomAction.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		String sLabel = I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR);
		// A non-empty custom text replaces the translated default label; either way the label is
		// shown in upper case.
		if (!StringUtils.isEmpty(msButtonText))
			sLabel = msButtonText;
		tvCustomAction.setText(sLabel.toUpperCase());

		btnCustomAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the booking dialog, this one closes whether or not a listener is set.
				if (mCustomActionListener != null)
					mCustomActionListener.onDialogInfoCustomAction();
				dismiss();
			}
		});
		// The button is made visible here whatever the layout's initial visibility.
		btnCustomAction.setVisibility(View.VISIBLE);

		getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_f2));
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		return view;
	}

	/**
	 * The listener is held only in this field and must be set before the button is pressed for the
	 * custom action to run.
	 */
	public void setCustomActionListener(IOnInfoDialogCustomActionListener customActionListener) {
		this.mCustomActionListener = customActionListener;
	}
}
