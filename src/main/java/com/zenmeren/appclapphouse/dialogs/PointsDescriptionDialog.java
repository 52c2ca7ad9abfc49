/*
 * Shows a titled message with a tinted icon and a single confirm button, in a dialog that cannot
 * be cancelled. newInstance stores the title, message, icon resource id and button text in the
 * arguments. onCreate copies them to fields, and onCreateView applies them to the layout. The
 * button calls the optional listener set through setCustomActionListener and then always
 * dismisses.
 */
package com.zenmeren.appclapphouse.dialogs;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

public class PointsDescriptionDialog extends DialogFragment {

    private String msTitle;
    private String msMessage;
    private String msButtonText;
    /**
     * Drawable resource id for the icon; -1 means the layout's own image is kept.
     */
    private int miIconId;

    private IOnInfoDialogCustomActionListener mCustomActionListener;

    public static PointsDescriptionDialog newInstance(String sTitle, String sMessage, int iResourceId, String sButtonText) {
        Bundle args = new Bundle();
        args.putString("EXTRA_DIALOG_TITLE", sTitle);
        args.putString("EXTRA_DIALOG_MESSAGE", sMessage);
        args.putInt("EXTRA_DIALOG_RESOURCE", iResourceId);
        args.putString("EXTRA_DIALOG_CUSTOM_ACTION_TITLE", sButtonText);
        PointsDescriptionDialog fragment = new PointsDescriptionDialog();
        fragment.setArguments(args);
        // Back presses do not close it; only the button does.
        fragment.setCancelable(false);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle oArguments = getArguments();
        if (oArguments != null) {
            if (oArguments.containsKey("EXTRA_DIALOG_TITLE")) {
                msTitle = StringUtils.getStringNullSafe(oArguments.getString("EXTRA_DIALOG_TITLE"));
            }
            if (oArguments.containsKey("EXTRA_DIALOG_MESSAGE")) {
                msMessage = StringUtils.getStringNullSafe(oArguments.getString("EXTRA_DIALOG_MESSAGE"));
            }
            if (oArguments.containsKey("EXTRA_DIALOG_RESOURCE")) {
                miIconId = oArguments.getInt("EXTRA_DIALOG_RESOURCE", -1);
            }
            if (oArguments.containsKey("EXTRA_DIALOG_CUSTOM_ACTION_TITLE")) {
                // Bundle.getString with a default returns "" when the stored value is null, so a
                // null button text falls back to the translated accept label below.
                msButtonText = oArguments.getString("EXTRA_DIALOG_CUSTOM_ACTION_TITLE", "");
            }
        }
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_points_description, container, false);

        TextView tvTitle = (TextView) rootView.findViewById(R.id.dialog_points_title);
        tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        // An empty title hides the title view entirely rather than leaving blank space.
        if(! StringUtils.isEmpty(msTitle)) {
            tvTitle.setText(msTitle);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        TextView tvMessage = (TextView) rootView.findViewById(R.id.dialog_points_message);
        tvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvMessage.setText(msMessage);

        ImageView ivResource = (ImageView) rootView.findViewById(R.id.dialog_points_description_icon);
        // With -1 the image from the layout is kept, but it still gets tinted below.
        if (miIconId != -1) {
            ivResource.setImageResource(miIconId);
        }
        // SRC_IN keeps the icon's shape (its alpha) and replaces its colours with color_main.
        ivResource.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.color_main), PorterDuff.Mode.SRC_IN));

        ViewGroup vCustomAction = (ViewGroup) rootView.findViewById(R.id.dialog_points_custom_action_button);
        TextView tvCustomAction = (TextView) vCustomAction.findViewById(R.id.lay_main_button_text);
        tvCustomAction.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        // toUpperCase uses the default locale, so casing follows the device language; for example
        // "ok" becomes "OK".
        tvCustomAction.setText((StringUtils.isEmpty(msButtonText)? I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR): msButtonText).toUpperCase());
        vCustomAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomActionListener != null) {
                    mCustomActionListener.onDialogInfoCustomAction();
                }
                dismiss();
            }
        });
        vCustomAction.setVisibility(View.VISIBLE);

        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_f2));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return rootView;
    }

    public void setCustomActionListener(IOnInfoDialogCustomActionListener onCustomActionListener) {
        mCustomActionListener = onCustomActionListener;
    }
}
