/*
 * Shows a message in a dialog with up to two buttons: an optional custom action button and a close
 * button. The static factories write the message, button titles and flags into the arguments
 * Bundle. onCreate reads them back into fields, and onCreateView builds the views from those
 * fields. The two click listeners are plain fields assigned through setters after construction, so
 * they are not part of the arguments and must be set by the caller.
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
import com.zenmeren.commons.utils.StringUtils;

public class InfoDialog extends DialogFragment {

    private String msMessage;
    private String msCustomActionTitle;
    private String msCustomCancelButtonTitle;
    /**
     * Shows the custom action button; it is set only when a factory received a non-empty action
     * title.
     */
    private boolean mHasCustomAction;
    /**
     * When true the close button is hidden, which leaves the custom action button, if any, as the
     * only button.
     */
    private boolean mWithoutCancel = false;
    /**
     * When false the custom action button does not dismiss the dialog itself, so its listener has
     * to. Only the three- and four-argument factories can set it to true.
     */
    private boolean mbAutoDismiss =false;

    private IOnInfoDialogCustomActionListener mCustomActionListener;
    private IOnInfoDialogCustomActionListener mCustomCancelListener;

    /**
     * Builds a dialog with a close button, plus a custom action button when the title is
     * non-empty. It is the only factory that calls setCancelable(false), so back presses do not
     * close it. Auto-dismiss stays false.
     */
    public static InfoDialog newInstance(String sMessage, String sCustomActionTitle) {
        Bundle args = new Bundle();
        args.putString("EXTRA_DIALOG_MESSAGE", sMessage);
        // An empty title adds neither the flag nor the title, so onCreate reads mHasCustomAction
        // as false and the action button is GONE.
        if(! StringUtils.isEmpty(sCustomActionTitle)) {
            args.putBoolean("EXTRA_DIALOG_CUSTOM_ACTION", true);
            args.putString("EXTRA_DIALOG_CUSTOM_ACTION_TITLE", sCustomActionTitle);
        }
        InfoDialog fragment = new InfoDialog();
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    /**
     * Hides the close button. With an empty action title the dialog then has no buttons at all.
     * Auto-dismiss is not set, so tapping the action button leaves the dialog open.
     */
    public static InfoDialog newInstanceWithoutCancel(String sMessage, String sCustomActionTitle) {
        Bundle args = new Bundle();
        args.putString("EXTRA_DIALOG_MESSAGE", sMessage);
        if(! StringUtils.isEmpty(sCustomActionTitle)) {
            args.putBoolean("EXTRA_DIALOG_CUSTOM_ACTION", true);
            args.putString("EXTRA_DIALOG_CUSTOM_ACTION_TITLE", sCustomActionTitle);
        }
        args.putBoolean("EXTRA_KEY_WITHOUT_CANCEL", true);
        InfoDialog fragment = new InfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument variant, except that autoDismiss decides whether the action button
     * closes the dialog after calling its listener.
     */
    public static InfoDialog newInstanceWithoutCancel(String sMessage, String sCustomActionTitle, boolean autoDismiss) {
        Bundle args = new Bundle();
        args.putString("EXTRA_DIALOG_MESSAGE", sMessage);
        if(! StringUtils.isEmpty(sCustomActionTitle)) {
            args.putBoolean("EXTRA_DIALOG_CUSTOM_ACTION", true);
            args.putString("EXTRA_DIALOG_CUSTOM_ACTION_TITLE", sCustomActionTitle);
        }
        args.putBoolean("EXTRA_KEY_WITHOUT_CANCEL", true);
        args.putBoolean("EXTRA_KEY_AUTO_DISMISS", autoDismiss);
        InfoDialog fragment = new InfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps the close button and lets it show sCustomCancelTitle. An empty cancel title leaves the
     * key out, so the translated default close label is used instead.
     */
    public static InfoDialog newInstanceWithCustomCancel(String sMessage, String sCustomActionTitle, String sCustomCancelTitle, boolean autoDismiss) {
        Bundle args = new Bundle();
        args.putString("EXTRA_DIALOG_MESSAGE", sMessage);
        if(!StringUtils.isEmpty(sCustomActionTitle)) {
            args.putBoolean("EXTRA_DIALOG_CUSTOM_ACTION", true);
            args.putString("EXTRA_DIALOG_CUSTOM_ACTION_TITLE", sCustomActionTitle);
        }
        if(!StringUtils.isEmpty(sCustomCancelTitle)) {
            args.putString("EXTRA_DIALOG_CUSTOM_CANCEL_TITLE", sCustomCancelTitle);
        }
        args.putBoolean("EXTRA_KEY_AUTO_DISMISS", autoDismiss);
        InfoDialog fragment = new InfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each optional key is read only when it is present, so the fields otherwise keep their
     * declared defaults. mHasCustomAction is read unconditionally, with false as the default.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle oArguments = getArguments();
        if (oArguments != null) {
            if (oArguments.containsKey("EXTRA_DIALOG_MESSAGE")) {
                msMessage = StringUtils.getStringNullSafe(oArguments.getString("EXTRA_DIALOG_MESSAGE"));
            }
            if (oArguments.containsKey("EXTRA_DIALOG_CUSTOM_ACTION_TITLE")) {
                msCustomActionTitle = StringUtils.getStringNullSafe(oArguments.getString("EXTRA_DIALOG_CUSTOM_ACTION_TITLE"));
            }
            if (oArguments.containsKey("EXTRA_DIALOG_CUSTOM_CANCEL_TITLE")) {
                msCustomCancelButtonTitle = StringUtils.getStringNullSafe(oArguments.getString("EXTRA_DIALOG_CUSTOM_CANCEL_TITLE"));
            }
            if (oArguments.containsKey("EXTRA_KEY_WITHOUT_CANCEL")) {
                mWithoutCancel = oArguments.getBoolean("EXTRA_KEY_WITHOUT_CANCEL", false);
            }
            if (oArguments.containsKey("EXTRA_KEY_AUTO_DISMISS")) {
                mbAutoDismiss = oArguments.getBoolean("EXTRA_KEY_AUTO_DISMISS",false);
            }
            mHasCustomAction = oArguments.getBoolean("EXTRA_DIALOG_CUSTOM_ACTION", false);
        }
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_info, container, false);

        TextView tvMessage = (TextView) rootView.findViewById(R.id.dialog_info_message);
        tvMessage.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvMessage.setText(msMessage);

        ViewGroup vCustomAction = (ViewGroup) rootView.findViewById(R.id.dialog_info_custom_action_button);
        // The button text and listener are wired only when the flag is set; otherwise the whole
        // button group is removed from the layout.
        if(mHasCustomAction) {
            TextView tvCustomAction = (TextView) vCustomAction.findViewById(R.id.lay_main_button_text);
            tvCustomAction.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
            tvCustomAction.setText(msCustomActionTitle);
            vCustomAction.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a setter call made after the
                    // view exists still takes effect.
                    if (mCustomActionListener != null) {
                        mCustomActionListener.onDialogInfoCustomAction();
                    }
                    if(mbAutoDismiss) {
                        dismiss();
                    }

                }
            });
            vCustomAction.setVisibility(View.VISIBLE);
        } else {
            vCustomAction.setVisibility(View.GONE);
        }

        ViewGroup vClose = (ViewGroup) rootView.findViewById(R.id.dialog_info_close_button);
        if(mWithoutCancel) {
            vClose.setVisibility(View.GONE);
        } else {
            TextView tvClose = (TextView) vClose.findViewById(R.id.lay_main_button_text);
            tvClose.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
            // Falls back to the translated close string when no custom cancel title was passed.
            tvClose.setText(StringUtils.isEmpty(msCustomCancelButtonTitle)? I18nUtils.getTranslatedResource(R.string.TR_DIALOG_INFO_CERRAR): msCustomCancelButtonTitle);
            tvClose.setTextColor(getResources().getColor(R.color.color_23203F));
            vClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close button always dismisses, after first notifying the cancel listener
                    // if one is set.
                    if (mCustomCancelListener != null) {
                        mCustomCancelListener.onDialogInfoCustomAction();
                    }
                    dismiss();
                }
            });
        }
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_f2));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return rootView;
    }

    public void setCustomActionListener(IOnInfoDialogCustomActionListener onCustomActionListener) {
        mCustomActionListener = onCustomActionListener;
    }

    public void setCustomCancelListener(IOnInfoDialogCustomActionListener onCustomCancelListener) {
        mCustomCancelListener = onCustomCancelListener;
    }
}
