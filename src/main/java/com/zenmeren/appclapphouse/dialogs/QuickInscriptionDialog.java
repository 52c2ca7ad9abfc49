/*
 * Confirms a submitted request with a fixed translated title, a message the caller supplies and
 * one close button. The message travels through the arguments Bundle, while the dismiss listener
 * is a field set by setOnQuickInscriptionListener. The button notifies that listener and then
 * dismisses the dialog.
 */
package com.zenmeren.appclapphouse.dialogs;

import android.os.Bundle;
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

public class QuickInscriptionDialog extends DialogFragment {

    private String msMessage;

    /**
     * Callback fired when the close button is pressed, before the dialog is dismissed.
     */
    public interface IOnQuickInscriptionDialogDismissListener {

        void onQuickInscriptionDialogDismissed();

    }

    private IOnQuickInscriptionDialogDismissListener mListener;

    public static QuickInscriptionDialog newInstance(String sMessage) {
        QuickInscriptionDialog fragment = new QuickInscriptionDialog();
        Bundle args = new Bundle();
        args.putString("EXTRA_DIALOG_MESSAGE", sMessage);
        fragment.setArguments(args);
        // Cancelable is left at the DialogFragment default, so a back press can also close the
        // dialog, and that path skips the listener.
        return fragment;
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle oArguments = getArguments();
        if (oArguments != null) {
            if (oArguments.containsKey("EXTRA_DIALOG_MESSAGE")) {
                // A null message stored under the key is read back as "".
                msMessage = oArguments.getString("EXTRA_DIALOG_MESSAGE", "");
            }
        }
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_quick_inscription, container, false);

        TextView tvTitle = (TextView) rootView.findViewById(R.id.dialog_quick_inscription_title);
        tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        // The title is a translated resource, uppercased using the default locale.
        tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_SOLICITUD_ENVIADA).toUpperCase());

        TextView tvMessage = (TextView) rootView.findViewById(R.id.dialog_quick_inscription_message);
        tvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvMessage.setText(msMessage);

        ViewGroup vActionButton = (ViewGroup) rootView.findViewById(R.id.dialog_quick_inscription_action_button);
        TextView tvActionButton = (TextView) vActionButton.findViewById(R.id.lay_main_button_text);
        tvActionButton.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvActionButton.setText(I18nUtils.getTranslatedResource(R.string.TR_SPLASH_CERRAR).toUpperCase());
        vActionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss; with no listener set, the button only closes
                // the dialog.
                if(mListener != null) {
                    mListener.onQuickInscriptionDialogDismissed();
                }
                dismiss();
            }
        });

        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_f2));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return rootView;
    }

    public void setOnQuickInscriptionListener(IOnQuickInscriptionDialogDismissListener onQuickInscriptionListener) {
        mListener = onQuickInscriptionListener;
    }
}
