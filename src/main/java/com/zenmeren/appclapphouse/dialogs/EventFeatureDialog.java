/*
 * Shows a generic information dialog with a caller-supplied icon, title and message, and one
 * translated close button. newInstance puts the three values in the arguments Bundle, and onCreate
 * copies them into fields. onCreateView inflates dialog_event_feature and writes those fields into
 * its views, so the same content returns if the system recreates the fragment. Closing only
 * dismisses, and no result is reported to anyone.
 */
package com.zenmeren.appclapphouse.dialogs;

import android.os.Bundle;
import android.util.DisplayMetrics;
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

public class EventFeatureDialog extends DialogFragment {

    /**
     * Filled from the arguments in onCreate, which runs before onCreateView reads these three
     * fields.
     */
    private int miIcon;
    private String msTitle;
    private String msMessage;


    /**
     * All three values go into the Bundle as given, nulls included; onCreate cleans the strings.
     */
    public static EventFeatureDialog newInstance(int icon, String title, String message) {

        Bundle args = new Bundle();
        args.putInt("EXTRA_DIALOG_ICON", icon);
        args.putString("EXTRA_DIALOG_TITLE", title);
        args.putString("EXTRA_DIALOG_MESSAGE", message);

        EventFeatureDialog dialog = new EventFeatureDialog();
        dialog.setArguments(args);
        // Cancelable, so the back key closes it as well as the button.
        dialog.setCancelable(true);

        return dialog;
    }


    // ** LIFECYCLE **************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // params
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("EXTRA_DIALOG_ICON")) {
                // The -1 fallback applies only if the key holds no int; newInstance always writes
                // one.
                miIcon = args.getInt("EXTRA_DIALOG_ICON", -1);
            }
            if (args.containsKey("EXTRA_DIALOG_TITLE")) {
                // Title and message go through StringUtils.getStringNullSafe, since newInstance
                // may have stored nulls.
                msTitle = StringUtils.getStringNullSafe(args.getString("EXTRA_DIALOG_TITLE"));
            }
            if (args.containsKey("EXTRA_DIALOG_MESSAGE")) {
                msMessage = StringUtils.getStringNullSafe(args.getString("EXTRA_DIALOG_MESSAGE"));
            }

        }

        // style & theme
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    private void setDialogSize() {

        // Get screen width and height in pixels
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Same layout as the fares dialog, but here the message is plain text and the scroll view
        // keeps its default scrollbar behaviour.
        View view = inflater.inflate(R.layout.dialog_event_feature, container, false);

        // Icon
        ImageView ivIcon = (ImageView) view.findViewById(R.id.dialog_event_feature_icon);
        // miIcon goes straight to setImageResource, so the caller must pass a drawable id.
        ivIcon.setImageResource(miIcon);

        // Title
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_event_feature_title);
        tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvTitle.setText(msTitle);

        // Message
        TextView tvMessage = (TextView) view.findViewById(R.id.dialog_event_feature_message);
        tvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        // The message is set as plain text with no spans.
        tvMessage.setText(msMessage);

        // Button
        ViewGroup vgButton = (ViewGroup) view.findViewById(R.id.dialog_event_feature_custom_action_button);
        TextView tvButton = (TextView) vgButton.findViewById(R.id.lay_main_button_text);
        tvButton.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvButton.setText(I18nUtils.getTranslatedResource(R.string.TR_DIALOG_INFO_CERRAR));
        vgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only action closes the dialog without telling anyone.
                dismiss();
            }
        });

        // getDialog() is available because the dialog is built before the view; its background
        // becomes the form drawable.
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_f2));

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }


    // ** ON RESUME **************************

    @Override
    public void onResume() {
        super.onResume();

        setDialogSize();
    }

}
