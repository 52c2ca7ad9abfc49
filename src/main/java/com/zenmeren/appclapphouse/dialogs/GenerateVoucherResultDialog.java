/*
 * Generic result dialog for booking a voucher: an icon, a title, a message, a main call-to-action
 * button and an optional secondary call-to-action link. newInstance writes every value into the
 * arguments and derives a hide flag from whether the secondary text is empty. onCreate copies the
 * arguments into fields, and onCreateView calls initUI to build the views from those fields. Each
 * call to action notifies the listener, if one is set, and then dismisses. show is overridden so
 * that showing after the state is saved does not throw.
 */
package com.zenmeren.appclapphouse.dialogs;

import android.os.Bundle;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;

/**
 * Dialogo generico para mostrar resultados de la reserva de un voucher.
 */

public class GenerateVoucherResultDialog extends DialogFragment {

    /**
     * Interficie de escucha de este cuadro de dialogo
     */
    public interface IOnGenerateVoucherResultDialogListener {
        /**
         * El usuario ha hecho click en el call to action principal.
         */
        void onCTAClicked();

        /**
         * El usuario ha hecho click en el call to action secundario.
         */
        void onSecondaryCTAClicked();
    }

    /* Parametros */
    private static final String EXTRA_KEY_ICON_ID = "EXTRA_KEY_ICON_ID";
    /**
     * Argument keys shared by newInstance and onCreate; renaming one on only one side would
     * silently lose that value.
     */
    private static final String EXTRA_KEY_DIALOG_TITLE = "EXTRA_KEY_DIALOG_TITLE";
    private static final String EXTRA_KEY_DIALOG_MESSAGE = "EXTRA_KEY_DIALOG_MESSAGE";
    private static final String EXTRA_KEY_DIALOG_CTA = "EXTRA_KEY_DIALOG_CTA";
    private static final String EXTRA_KEY_DIALOG_SECONDARY_CTA = "EXTRA_KEY_DIALOG_SECONDARY_CTA";
    /**
     * Stores whether the secondary link is hidden, computed once in newInstance.
     */
    private static final String EXTRA_KEY_HIDE_CANCEL_BUTTON = "EXTRA_KEY_HIDE_CANCEL_BUTTON";

    /* Internos */
    private boolean mHideSecondaryCTAButton = false;
    /**
     * -1 means keep the icon defined in the layout.
     */
    private int mIconId = -1;
    /**
     * Empty or null title and main call-to-action text fall back to translated defaults in initUI.
     */
    private String mTitle;
    private String mMessage;
    private String mCustomCTA;
    /**
     * Secondary link label; it is only shown when non-empty.
     */
    private String mCustomSecondaryCTA;

    /**
     * Optional; when null, both buttons only dismiss.
     */
    private IOnGenerateVoucherResultDialogListener mListener;

    /**
     * Devuelve una nueva instancia de un dialogo de este tipo.
     * @param iconId Si viene a -1 se mantiene el icono del layout.
     * @param title Si viene vacio se carga el titulo por defecto.
     * @param message Mensaje del dialogo
     * @param customCTA Si viene vacio se carga el del diccionario por defecto.
     * @param customSecondaryCTA Si viene vacio no se muestra el call to action secundario.
     * @return Instancia de dialogo con los parametros indicados.
     */
    public static GenerateVoucherResultDialog newInstance(int iconId, String title, String message, String customCTA, String customSecondaryCTA) {

        GenerateVoucherResultDialog dialog = new GenerateVoucherResultDialog();
        Bundle arguments = new Bundle();
        arguments.putInt(EXTRA_KEY_ICON_ID, iconId);
        arguments.putString(EXTRA_KEY_DIALOG_TITLE, title);
        arguments.putString(EXTRA_KEY_DIALOG_MESSAGE, message);
        arguments.putString(EXTRA_KEY_DIALOG_CTA, customCTA);
        arguments.putString(EXTRA_KEY_DIALOG_SECONDARY_CTA, customSecondaryCTA);
        // The flag comes from the same string stored above: for example, a null or "" secondary
        // text gives true and the link is hidden, while "Later" gives false and the link is shown.
        arguments.putBoolean(EXTRA_KEY_HIDE_CANCEL_BUTTON, StringUtils.isEmpty(customSecondaryCTA));
        dialog.setArguments(arguments);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater vInflater, ViewGroup vParent, Bundle savedInstanceState) {

        /*  Referenciamos el layout de la vista */
        View v = vInflater.inflate(R.layout.dialog_generate_voucher_result, vParent, false);

        // Builds the content from the fields that onCreate filled, before the window is adjusted.
        initUI(v);

        /* Background */
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_f2));
        // Applies the form background to the dialog window and removes its title bar.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return v;
    }

    /**
     * Inicializa los componentes de la vista.
     * @param v
     */
    private void initUI(View v) {

        // El icono
        ImageView icon = (ImageView) v.findViewById(R.id.dialog_generate_voucher_result_icon);
        // Only a real resource id replaces the layout's icon; -1 leaves the icon as it is.
        if (mIconId != -1) {
            icon.setImageResource(mIconId);
        }

        // Titulo
        TextView tvTitle = (TextView) v.findViewById(R.id.dialog_generate_voucher_result_title);
        tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        // The title is shown in upper case, whether it is the given one or the translated default.
        if (!StringUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle.toUpperCase());
        } else {
            tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_GENERATE_QR_DEFAULT_TITLE).toUpperCase());
        }

        // Mensaje
        TextView tvMessage = (TextView) v.findViewById(R.id.dialog_generate_voucher_result_message);
        tvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        // The message is set as plain text, not parsed as HTML.
        tvMessage.setText(mMessage);

        // Boton de accion custom
        ViewGroup customActionButton = (ViewGroup) v.findViewById(R.id.dialog_generate_voucher_result_custom_action_button);
        // 14 dp is converted to pixels for the current screen density and used as padding on all
        // four sides of the main button.
        int padding = DimensionUtils.getPixelsFromDPI(14);
        customActionButton.setPadding(padding, padding, padding, padding);

        TextView tvCustomActionButtonText = (TextView) customActionButton.findViewById(R.id.lay_main_button_text);
        tvCustomActionButtonText.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        // An empty or null custom text falls back to the translated default label.
        String ctaTitle = !StringUtils.isEmpty(mCustomCTA)?mCustomCTA:I18nUtils.getTranslatedResource(R.string.TR_OK_CERRAR);
        tvCustomActionButtonText.setText(ctaTitle.toUpperCase());
        customActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vClickedView) {
                if (mListener != null) {
                    // Notify first, then dismiss, so the listener runs while the dialog is still
                    // attached.
                    mListener.onCTAClicked();
                }
                GenerateVoucherResultDialog.this.dismiss();
            }
        });

        // Boton de cerrar
        TextView tvCloseButton = (TextView) v.findViewById(R.id.dialog_generate_voucher_result_close_button);
        tvCloseButton.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        // When the link is shown, the hide flag was false, which newInstance sets only for
        // non-empty text, so mCustomSecondaryCTA is non-empty here.
        if (mHideSecondaryCTAButton) {
            tvCloseButton.setVisibility(View.GONE);
        } else {
            SpannableString closeButtonText = new SpannableString(mCustomSecondaryCTA);
            closeButtonText.setSpan(new UnderlineSpan(), 0, mCustomSecondaryCTA.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvCloseButton.setText(closeButtonText);
            tvCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vClickedView) {
                    if (mListener != null) {
                        mListener.onSecondaryCTAClicked();
                    }
                    GenerateVoucherResultDialog.this.dismiss();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate so that the style applies before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);

        /* Obtencion de los argumentos */
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Each value is read only when its key is present; getString with a default also turns
            // a stored null into "".
            if (arguments.containsKey(EXTRA_KEY_HIDE_CANCEL_BUTTON)) {
                mHideSecondaryCTAButton = arguments.getBoolean(EXTRA_KEY_HIDE_CANCEL_BUTTON,false);
            }

            if (arguments.containsKey(EXTRA_KEY_DIALOG_TITLE)) {
                mTitle = arguments.getString(EXTRA_KEY_DIALOG_TITLE,"");
            }

            if (arguments.containsKey(EXTRA_KEY_DIALOG_MESSAGE)) {
                mMessage = arguments.getString(EXTRA_KEY_DIALOG_MESSAGE,"");
            }

            if (arguments.containsKey(EXTRA_KEY_ICON_ID)) {
                // Restores the icon id saved by newInstance, including the -1 "keep layout icon"
                // value.
                mIconId = arguments.getInt(EXTRA_KEY_ICON_ID, R.drawable.ic_cancel_booking_enabled);
            }

            if (arguments.containsKey(EXTRA_KEY_DIALOG_CTA)) {
                mCustomCTA = arguments.getString(EXTRA_KEY_DIALOG_CTA,"");
            }

            if (arguments.containsKey(EXTRA_KEY_DIALOG_SECONDARY_CTA)) {
                // Null becomes "" here, which initUI uses only when the hide flag is false.
                mCustomSecondaryCTA = arguments.getString(EXTRA_KEY_DIALOG_SECONDARY_CTA, "");
            }
        }
    }

    /* (non-Javadoc)
         * @see androidx.fragment.app.DialogFragment#show(androidx.fragment.app.FragmentManager, java.lang.String)
         */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The dialog is added in its own transaction and committed allowing state loss, so
            // showing it after the host has saved its state does not throw.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            // Any IllegalStateException that does occur is logged, and the dialog is simply not
            // shown.
            e.printStackTrace();
            LogUtils.d("GenerateVoucherResultDialog showing exception");
        }
    }

    /**
     * Establece la escucha del dialogo.
     * @param l
     */
    public void setListener(IOnGenerateVoucherResultDialogListener l) {
        // Kept only in this instance's field, so a fragment the framework recreates starts with no
        // listener.
        mListener = l;
    }
}
