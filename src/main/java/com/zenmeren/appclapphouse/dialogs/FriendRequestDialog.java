/*
 * Shows the result of an action on another user: an icon chosen by Type, a title, an HTML message,
 * an optional custom action button and a close link. newInstance packs the arguments into a
 * Bundle, onCreate copies them into fields, and onCreateView builds the views from those fields,
 * so the fields only hold values after onCreate. The custom button appears only when a non-empty
 * action title was given. Pressing it notifies the listener set through setCustomActionListener
 * and then dismisses. The close link only dismisses.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

/**
 * Dialogo informativo sobre una accion que se ha hecho a otro usuario.
 */

public class FriendRequestDialog extends DialogFragment {

    /** Tipos de dialogos */
    public enum Type {ADD, CANCEL, SUCCESS};

    // Extras
    private static final String EXTRA_DIALOG_TYPE = "EXTRA_DIALOG_TYPE";
    private static final String EXTRA_DIALOG_TITLE = "EXTRA_DIALOG_TITLE";
    private static final String EXTRA_DIALOG_MESSAGE = "EXTRA_DIALOG_MESSAGE";
    private static final String EXTRA_DIALOG_CUSTOM_ACTION_TITLE = "EXTRA_DIALOG_CUSTOM_ACTION_TITLE";
    private static final String EXTRA_DIALOG_CANCEL_ACTION_TITLE = "EXTRA_DIALOG_CANCEL_ACTION_TITLE";
    private static final String EXTRA_DIALOG_CUSTOM_ACTION = "EXTRA_DIALOG_CUSTOM_ACTION";
    /**
     * Read in onCreate; when true, onCreateView hides the close link.
     */
    private static final String EXTRA_KEY_WITHOUT_CANCEL = "EXTRA_KEY_WITHOUT_CANCEL";

    // Argumentos de la pantalla
    private Type msType;
    /**
     * Title and message as read from the arguments; the message is later parsed as HTML.
     */
    private String msTitle;
    private String msMessage;
    /**
     * True only when newInstance received a non-empty custom action title, since that is the only
     * case in which the flag is written.
     */
    private boolean mHasCustomAction;
    /**
     * Empty or missing values make onCreateView fall back to the translated default close label.
     */
    private String msCustomActionTitle;
    private String msCancelActionTitle;
    /**
     * Defaults to false, so the close link is shown unless the argument says otherwise.
     */
    private boolean mWithoutCancel = false;

    /** Listener */
    private IOnInfoDialogCustomActionListener mCustomActionListener;

    /**
     * Devuelve una nueva instance del dialogo.
     * @return nueva instancia
     */
    public static FriendRequestDialog newInstance(Type dialogType, String dialogTitle,
                                                  String dialogMessage, String customActionTitle,
                                                  String cancelButtonTitle) {

        Bundle arguments = new Bundle();
        // The type is stored by its constant name and restored with Type.valueOf in onCreate; for
        // example, ADD is stored as "ADD" and read back as Type.ADD.
        arguments.putString(EXTRA_DIALOG_TYPE, String.valueOf(dialogType));
        arguments.putString(EXTRA_DIALOG_TITLE, dialogTitle);
        arguments.putString(EXTRA_DIALOG_MESSAGE, dialogMessage);

        // Si me llega un custom action title sera por que quiero el boton
        if (!StringUtils.isEmpty(customActionTitle)) {
            // When the title is empty or null, neither key is written; onCreate then reads the
            // flag as false and the button stays hidden.
            arguments.putBoolean(EXTRA_DIALOG_CUSTOM_ACTION, true);
            arguments.putString(EXTRA_DIALOG_CUSTOM_ACTION_TITLE, customActionTitle);
        }

        // Paso cual debe ser el literal de cancelar
        arguments.putString(EXTRA_DIALOG_CANCEL_ACTION_TITLE, cancelButtonTitle);

        FriendRequestDialog dialog = new FriendRequestDialog();
        dialog.setArguments(arguments);
        // Back presses and outside touches do not close the dialog; only its buttons do.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Recupero los argumentos de la pantalla
        Bundle arguments = getArguments();
        // Each field is set only when its key is present, so missing keys leave the field defaults
        // in place.
        if (arguments != null) {
            if (arguments.containsKey(EXTRA_DIALOG_TYPE)) {
                msType = Type.valueOf(arguments.getString(EXTRA_DIALOG_TYPE));
            }

            if (arguments.containsKey(EXTRA_DIALOG_TITLE)) {
                msTitle = StringUtils.getStringNullSafe(arguments.getString(EXTRA_DIALOG_TITLE));
            }

            if (arguments.containsKey(EXTRA_DIALOG_MESSAGE)) {
                msMessage = StringUtils.getStringNullSafe(arguments.getString(EXTRA_DIALOG_MESSAGE));
            }

            if (arguments.containsKey(EXTRA_DIALOG_CUSTOM_ACTION_TITLE)) {
                msCustomActionTitle = StringUtils.getStringNullSafe(arguments.getString(EXTRA_DIALOG_CUSTOM_ACTION_TITLE));
            }

            if (arguments.containsKey(EXTRA_DIALOG_CANCEL_ACTION_TITLE)) {
                msCancelActionTitle = StringUtils.getStringNullSafe(arguments.getString(EXTRA_DIALOG_CANCEL_ACTION_TITLE));
            }

            if (arguments.containsKey(EXTRA_KEY_WITHOUT_CANCEL)) {
                mWithoutCancel = arguments.getBoolean(EXTRA_KEY_WITHOUT_CANCEL, false);
            }
            // Read whether or not the key exists, defaulting to false when it is absent.
            mHasCustomAction = arguments.getBoolean(EXTRA_DIALOG_CUSTOM_ACTION, false);

        }
        // Set in onCreate so that the style applies before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater vInflater, ViewGroup vParent, Bundle savedInstanceState) {

        /* Referenciamos el layout de la vista */
        View v = vInflater.inflate(R.layout.dialog_friend_request, vParent, false);

        // Icono
        ImageView ivIcon = (ImageView) v.findViewById(R.id.dialog_friend_request_icon);
        // Each type sets its own drawable; a type with no case keeps the icon from the layout.
        switch (msType) {
            case ADD:
                ivIcon.setImageResource(R.drawable.ic_friend_request_plus);
                break;
            case SUCCESS:
                ivIcon.setImageResource(R.drawable.ic_friend_request_tic);
                break;
            case CANCEL:
                ivIcon.setImageResource(R.drawable.ic_friend_request_cross);
                break;

            default:
                break;
        }

        // Titulo
        TextView tvTitle = (TextView) v.findViewById(R.id.dialog_friend_request_title);
        tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvTitle.setText(msTitle);

        // Mensaje
        TextView tvMessage = (TextView) v.findViewById(R.id.dialog_friend_request_message);
        tvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        // Parsed as HTML, so markup in the message is rendered rather than shown as text.
        tvMessage.setText(Html.fromHtml(msMessage));

        // Boton de accion custom
        ViewGroup customActionButton = (ViewGroup) v.findViewById(R.id.dialog_friend_request_custom_action_button);

        // Configuro el boton solo si me indican que tengo accion custom...
        if (mHasCustomAction) {
            TextView tvCustomActionButtonText = (TextView) customActionButton.findViewById(R.id.lay_main_button_text);
            tvCustomActionButtonText.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
            // The button label is the custom title in upper case; mHasCustomAction is true only
            // when that title was non-empty.
            tvCustomActionButtonText.setText(msCustomActionTitle.toUpperCase());
            customActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vClickedView) {
                    // The listener is optional; the dialog is dismissed after the callback either
                    // way.
                    if (mCustomActionListener != null) {
                        mCustomActionListener.onDialogInfoCustomAction();
                    }
                    FriendRequestDialog.this.dismiss();
                }
            });
            customActionButton.setVisibility(View.VISIBLE);
        } else {
            customActionButton.setVisibility(View.GONE);
        }

        // Boton de cerrar
        TextView tvCloseButton = (TextView) v.findViewById(R.id.dialog_friend_request_close_button);
        // When mWithoutCancel is true, the close link is hidden; with the dialog not cancelable,
        // the custom button is then the only way out.
        if (mWithoutCancel) {
            tvCloseButton.setVisibility(View.GONE);
        } else {
            tvCloseButton.setVisibility(View.VISIBLE);
            tvCloseButton.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
            String cancelActionTitle = I18nUtils.getTranslatedResource(R.string.TR_DIALOG_FRIEND_REQUEST_CERRAR);
            // A non-empty custom cancel title replaces the translated default; a null or empty one
            // keeps the default.
            if(!StringUtils.isEmpty(msCancelActionTitle)) {
                cancelActionTitle = msCancelActionTitle;
            }
            SpannableString closeButtonText = new SpannableString(cancelActionTitle);
            // The underline spans the full label.
            closeButtonText.setSpan(new UnderlineSpan(), 0, cancelActionTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvCloseButton.setText(closeButtonText);
            tvCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vClickedView) {
                    // Closing only dismisses and does not call the listener.
                    FriendRequestDialog.this.dismiss();
                }
            });
        }

        // Background
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_f2));
        // Applies the form background to the dialog window and removes its title bar.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return v;
    }

    /**
     * Establece el listener de accion custom
     * @param listener
     */
    public void setCustomActionListener(IOnInfoDialogCustomActionListener listener) {
        // Kept only in this instance's field, not in the arguments, so a fragment the framework
        // recreates starts with no listener, and its custom action only dismisses.
        mCustomActionListener = listener;
    }

}
