/*
 * Shows a delete-card confirmation dialog and reports the user's yes or no through
 * IOnDeleteCardListener. newInstance builds it with no arguments and onCreate applies the no-title
 * DialogStyle. onCreateView inflates the shared dialog_save_card layout, and initUI fills it with
 * the trash-bin icon, translated texts and two buttons. Both buttons funnel into acceptDeleteCard,
 * which notifies the listener given to setListener and then dismisses. The listener lives only in
 * a field, not in the arguments Bundle, so a fragment rebuilt by the system has none until
 * setListener is called again.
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

public class DeleteCardDialog extends DialogFragment {

    /**
     * Receiver of the choice; it may stay null, and then a tap only dismisses the dialog.
     */
    private IOnDeleteCardListener mListener;

    /**
     * No arguments are stored, because every text and image shown comes from fixed resources in
     * initUI.
     */
    public static DeleteCardDialog newInstance() {

        DeleteCardDialog dialog = new DeleteCardDialog();
        return dialog;
    }


    // ** LIFECYCLE **************************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The save-card layout is reused; initUI overwrites its icon and texts with the delete
        // wording.
        View view = inflater.inflate(R.layout.dialog_save_card, container, false);
        initUI(view);
        // getDialog() is usable here because DialogFragment creates the dialog before inflating
        // the view; the window background becomes the form drawable.
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_f2));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    // ** UI **************************

    private void initUI(View view) {

        // Icon
        ImageView ivIcon = (ImageView) view.findViewById(R.id.dialog_save_card_icon);
        ivIcon.setImageResource(R.drawable.ic_trash_bin);

        // Title
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_save_card_title);
        tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        // The title and accept label are upper-cased after translation, using the default locale.
        tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_DELETE_CARD_DIALOG_TITLE).toUpperCase());

        // Message
        TextView tvMessage = (TextView) view.findViewById(R.id.dialog_save_card_message);
        tvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_DELETE_CARD_DIALOG_MESSAGE));

        // Button 1
        ViewGroup vgButton1 = (ViewGroup) view.findViewById(R.id.dialog_save_card_custom_action_button);
        // The accept button is a compound view: its label is the child lay_main_button_text, while
        // the click listener sits on the whole group so a tap anywhere on it counts.
        TextView tvButton1 = (TextView) vgButton1.findViewById(R.id.lay_main_button_text);
        tvButton1.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvButton1.setText(I18nUtils.getTranslatedResource(R.string.TR_DELETE_CARD_ACCEPT).toUpperCase());
        vgButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptDeleteCard(true);
            }
        });

        // Button 2
        TextView tvButton2 = (TextView) view.findViewById(R.id.dialog_save_card_close_button);
        tvButton2.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        String text = I18nUtils.getTranslatedResource(R.string.TR_DELETE_CARD_REJECT);
        SpannableString spanString = new SpannableString(text);
        // The underline spans the whole reject label, from 0 to its length, so it reads as a text
        // link rather than a second button.
        spanString.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvButton2.setText(spanString);
        tvButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptDeleteCard(false);
            }
        });
    }

    /**
     * Single exit for both buttons: the listener gets true for accept or false for reject, then
     * the dialog closes whether or not a listener is set.
     */
    private void acceptDeleteCard(boolean deleteCard) {

        if (mListener != null) {
            mListener.onDeleteCard(deleteCard);
        }
        dismiss();
    }

    // ** INIT **************************

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // setStyle is called here, before the dialog is built, so the no-title style and
        // DialogStyle theme take effect.
        super.onCreate(savedInstanceState);

        // style & theme
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    // ** LISTENER **************************

    public void setListener(IOnDeleteCardListener listener) {

        // Replaces any earlier listener; passing null leaves taps only dismissing.
        this.mListener = listener;
    }
}
