/*
 * Shows a non-cancelable confirmation dialog whose message is a translated template with the
 * caller's text inserted, plus an optional custom action button and a close button. The static
 * factory packs title, message and button titles into the arguments bundle, onCreate unpacks them
 * into fields, and onCreateView builds the views from those fields. The custom action button is
 * shown only when a non-empty custom title was given; tapping it calls the registered listener and
 * then dismisses. The close button only dismisses, and it is hidden when the arguments carry the
 * without-cancel flag.
 */
package com.zenmeren.appclapphouse.dialogs;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.TextFormatter;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

public class BuzzSocialDialog extends DialogFragment {

    /**
     * Held only in a field, not in the arguments, so after the fragment is recreated it stays null
     * until setCustomActionListener is called again.
     */
    private IOnInfoDialogCustomActionListener mCustomActionListener;

	private boolean mHasCustomAction;
	private String msTitle, msMessage;
    private String msCustomActionTitle;
    private String msCancelActionTitle;

    /**
     * Read in onCreate only when the arguments contain the without-cancel key; otherwise the close
     * button is shown.
     */
    private boolean mWithoutCancel = false;


	public static BuzzSocialDialog newInstance(@Nullable String asTitle,
											   @NonNull String asMessage,
											   @Nullable String asCustomActionTitle,
                                               @Nullable String asCancelActionTitle) {

        Bundle bundle = new Bundle();

        bundle.putString("EXTRA_DIALOG_TITLE", asTitle);
        bundle.putString("EXTRA_DIALOG_MESSAGE", asMessage);

        // The custom-action flag is stored only for a non-empty title, so null or "" gives a
        // dialog with no custom button.
        if (!StringUtils.isEmpty(asCustomActionTitle)) {
            bundle.putBoolean("EXTRA_DIALOG_CUSTOM_ACTION", true);
            bundle.putString("EXTRA_DIALOG_CUSTOM_ACTION_TITLE", asCustomActionTitle);
        }

        bundle.putString("EXTRA_DIALOG_CANCEL_ACTION_TITLE", asCancelActionTitle);

		BuzzSocialDialog dialog = new BuzzSocialDialog();
		dialog.setArguments(bundle);
		// Back presses and outside taps do not close the dialog, so it can only be left through
		// one of its buttons.
		dialog.setCancelable(false);
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			if (bundle.containsKey("EXTRA_DIALOG_TITLE")) {
                msTitle = StringUtils.getStringNullSafe(bundle.getString("EXTRA_DIALOG_TITLE"));
            }
			if(bundle.containsKey("EXTRA_DIALOG_MESSAGE")) {
                String message = StringUtils.getStringNullSafe(bundle.getString("EXTRA_DIALOG_MESSAGE"));
				// The raw message is not shown directly: it is wrapped by TextFormatter.bold and
				// inserted into the translated confirmation template, and the result is later
				// parsed as HTML.
				msMessage = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_SOCIAL_BUZZ_CONFIRM_DESCRIPTION),
						TextFormatter.bold(message));
			}
            if (bundle.containsKey("EXTRA_DIALOG_CUSTOM_ACTION_TITLE")) {
                msCustomActionTitle = StringUtils.getStringNullSafe(bundle.getString("EXTRA_DIALOG_CUSTOM_ACTION_TITLE"));
            }
            if (bundle.containsKey("EXTRA_DIALOG_CANCEL_ACTION_TITLE")) {
                msCancelActionTitle = StringUtils.getStringNullSafe(bundle.getString("EXTRA_DIALOG_CANCEL_ACTION_TITLE"));
            }
			if (bundle.containsKey("EXTRA_KEY_WITHOUT_CANCEL")) {
                mWithoutCancel = bundle.getBoolean("EXTRA_KEY_WITHOUT_CANCEL", false);
            }

			// Defaults to false when the flag is absent, which also covers a missing or empty
			// custom title.
			mHasCustomAction = bundle.getBoolean("EXTRA_DIALOG_CUSTOM_ACTION", false);
		}

        // Must run before the dialog is created, so it is set here in onCreate rather than in
        // onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_buzz_social, container, false);

        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_buzz_social_title);
        tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvTitle.setText(msTitle);

        TextView tvMessage = (TextView) view.findViewById(R.id.dialog_buzz_social_message);
        tvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        // Parsed as HTML so markup coming from the template or the formatter is rendered instead
        // of shown as literal tags.
        tvMessage.setText(Html.fromHtml(msMessage));

        ViewGroup vgCustomAction =  (ViewGroup) view.findViewById(R.id.dialog_buzz_social_custom_action_button);

        if (mHasCustomAction) {
            TextView tvCustomAction = (TextView) vgCustomAction.findViewById(R.id.lay_main_button_text);
            tvCustomAction.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

            // msCustomActionTitle is set whenever mHasCustomAction is true, because newInstance
            // stores both together.
            tvCustomAction.setText(msCustomActionTitle.toUpperCase());

            vgCustomAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener may be unset; the dialog still dismisses in that case.
                    if (mCustomActionListener != null) {
                        mCustomActionListener.onDialogInfoCustomAction();
                    }

                    dismiss();
                }
            });
            vgCustomAction.setVisibility(View.VISIBLE);
        } else {
            vgCustomAction.setVisibility(View.GONE);
        }

        TextView tvCancelButton = (TextView) view.findViewById(R.id.dialog_buzz_social_close_button);

		if(mWithoutCancel) {
			tvCancelButton.setVisibility(View.GONE);
		} else {
			tvCancelButton.setVisibility(View.VISIBLE);

			tvCancelButton.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

            // Falls back to the translated close text when no cancel title was passed or it is
            // empty.
            String cancelMessage = I18nUtils.getTranslatedResource(R.string.TR_DIALOG_FRIEND_REQUEST_CERRAR);
            if (!StringUtils.isEmpty(msCancelActionTitle)) {
                cancelMessage = msCancelActionTitle;
            }
			SpannableString ss = new SpannableString(cancelMessage);
			// The underline span covers the whole text, from 0 to its length, so the label looks
			// like a link.
			ss.setSpan(new UnderlineSpan(), 0, cancelMessage.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			tvCancelButton.setText(ss);
			tvCancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}

		// These window calls run in onCreateView, before the view is attached to the dialog,
		// because requestFeature must come before content is set.
		getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_f2));
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		return view;
	}

    /**
     * Call after newInstance and before the user can tap the custom button; the listener is called
     * before dismiss.
     */
    public void setCustomActionListener(IOnInfoDialogCustomActionListener listener) {
        mCustomActionListener = listener;
    }
}
