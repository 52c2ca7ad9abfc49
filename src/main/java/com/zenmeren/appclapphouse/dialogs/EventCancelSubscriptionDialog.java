/*
 * Shows a confirmation dialog for cancelling an event subscription and reports the answer through
 * IOnCancelSubscriptionListener. newInstance takes no arguments, onCreate sets the no-title
 * DialogStyle, and onCreateView inflates dialog_save_card and lets initUI fill it with the
 * cancel-subscription icon, translated texts and two buttons. The accept button sends true and the
 * underlined second text sends false, both through cancelSubscription, which notifies the listener
 * and then dismisses. The listener is held only in a field, so after the system recreates the
 * fragment it is null until setListener runs again.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;

public class EventCancelSubscriptionDialog extends DialogFragment {

    /**
     * Receiver of the answer; while null, both buttons just close the dialog.
     */
    private IOnCancelSubscriptionListener mListener;

    /**
     * Nothing is put in arguments, because the content is fixed by resources in initUI.
     */
    public static EventCancelSubscriptionDialog newInstance() {

        EventCancelSubscriptionDialog dialog = new EventCancelSubscriptionDialog();
        return dialog;
    }


    // ** LIFECYCLE **************************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The save-card layout is reused; every view that shows content is rewritten in initUI.
        View view = inflater.inflate(R.layout.dialog_save_card, container, false);
        initUI(view);
        // The dialog already exists at this point, so its window background can be swapped for the
        // form drawable.
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_f2));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    // ** UI **************************

    private void initUI(View view) {

        // Icon
        ImageView ivIcon = (ImageView) view.findViewById(R.id.dialog_save_card_icon);
        ivIcon.setImageResource(R.drawable.ic_ev_cancel_subscription);

        // Title
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_save_card_title);
        tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        // The title and the accept label are translated and then upper-cased with the default
        // locale; the message and the second button keep the translation's case.
        tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_CANCELAR).toUpperCase());

        // Message
        TextView tvMessage = (TextView) view.findViewById(R.id.dialog_save_card_message);
        tvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_INSCRIPTION_CANCELAR_MESSAGE));

        // Button 1
        ViewGroup vgButton1 = (ViewGroup) view.findViewById(R.id.dialog_save_card_custom_action_button);
        TextView tvButton1 = (TextView) vgButton1.findViewById(R.id.lay_main_button_text);
        tvButton1.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvButton1.setText(I18nUtils.getTranslatedResource(R.string.TR_INSCRIPTION_SI_CANCELAR).toUpperCase());
        vgButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSubscription(true);
            }
        });

        // Button 2
        TextView tvButton2 = (TextView) view.findViewById(R.id.dialog_save_card_close_button);
        tvButton2.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        String text = I18nUtils.getTranslatedResource(R.string.TR_INSCRIPTION_MEJOR_NO);
        SpannableString spanString = new SpannableString(text);
        // The underline covers the full label, from index 0 to its length, styling the second
        // button as a link.
        spanString.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvButton2.setText(spanString);
        tvButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSubscription(false);
            }
        });
    }

    /**
     * true means confirm the cancellation and false means keep it; the listener is told first,
     * then the dialog is dismissed in both cases.
     */
    private void cancelSubscription(boolean cancelSubscription) {

        if (mListener != null) {
            mListener.onCancelSubscription(cancelSubscription);
        }
        dismiss();
    }

    // ** INIT **************************

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The style must be set in onCreate, before the dialog is created, for the theme and
        // no-title flag to apply.
        super.onCreate(savedInstanceState);

        // style & theme
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    // ** LISTENER **************************

    public void setListener(IOnCancelSubscriptionListener listener) {

        // Overwrites any previous listener; null turns result reporting off.
        this.mListener = listener;
    }
}
