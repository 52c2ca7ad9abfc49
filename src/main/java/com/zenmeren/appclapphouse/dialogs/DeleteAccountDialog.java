/*
 * Asks the user to confirm account deletion and reports the answer as a boolean. Both the proceed
 * button and the underlined deny link go through acceptDeleteAccount, passing true and false
 * respectively. That method notifies the listener if one is set and then dismisses. Closing the
 * dialog in any other way does not reach the listener, because only those two clicks call it.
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

public class DeleteAccountDialog extends DialogFragment {

    // Variables
    private IOnDeleteAccountListener mListener;

    public static DeleteAccountDialog newInstance(){
        return new DeleteAccountDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete_account, container, false);

        //Init UI
        initUI(view);

        //Set no title and no transparent background
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_f2));
        // Requested before the dialog's content view is set, because requestFeature is rejected
        // after that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    private void initUI(View view){
        ImageView ivIcon = (ImageView) view.findViewById(R.id.dialog_delete_account_icon);
        ivIcon.setImageResource(R.drawable.ic_trash_bin);

        TextView ivTitle = (TextView) view.findViewById(R.id.dialog_delete_account_title);
        ivTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        ivTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_DELETE_ACCOUNT_DIALOG_TITLE).toUpperCase());

        TextView tvMessage = (TextView) view.findViewById(R.id.dialog_delete_account_message);
        tvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_DELETE_ACCOUNT_DIALOG_MESSAGE));

        ViewGroup vProceedButton = (ViewGroup) view.findViewById(R.id.dialog_delete_account_custom_action_button);
        TextView tvProceedButton = (TextView) vProceedButton.findViewById(R.id.lay_main_button_text);
        tvProceedButton.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvProceedButton.setText(I18nUtils.getTranslatedResource(R.string.TR_DELETE_ACCOUNT_ACEPTAR).toUpperCase());
        // Proceed reports true.
        vProceedButton.setOnClickListener(v -> {
            acceptDeleteAccount(true);
        });

        //Close button
        TextView txDenyButton = (TextView) view.findViewById(R.id.dialog_delete_account_close_button);
        txDenyButton.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

        //Set Underline
        String sCloseTR = I18nUtils.getTranslatedResource(R.string.TR_DELETE_ACCOUNT_DENY);
        SpannableString text = new SpannableString(sCloseTR);
        UnderlineSpan uSpan = new UnderlineSpan();
        int startUSpan = 0;
        // The underline covers the whole deny text, from 0 to its length.
        int endUSpan = sCloseTR.length();
        int flag = Spanned.SPAN_INCLUSIVE_INCLUSIVE;
        text.setSpan(uSpan, startUSpan, endUSpan, flag);
        txDenyButton.setText(text);

        // Deny reports false instead of only closing, so the listener hears both answers.
        txDenyButton.setOnClickListener(v -> {
            acceptDeleteAccount(false);
        });
    }

    /**
     * The dialog is dismissed after the callback, with or without a listener.
     */
    private void acceptDeleteAccount(final boolean accept){
        if(mListener!=null){
            mListener.onDeleteAccount(accept);
        }

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    /**
     * Held only in this field, so a recreated fragment has no listener until this is called again.
     */
    public void setListener(IOnDeleteAccountListener listener) {
        this.mListener = listener;
    }

}
