/*
 * Shows an information dialog with a caller-chosen icon and title, and a scrollable message
 * listing every fare stored for one tournament. newInstance packs the icon, title and tournament
 * oid into the arguments Bundle, and onCreate reads them back into fields. onCreateView inflates
 * dialog_event_feature, fills the views and calls setFaresInfo, which looks the fares up in
 * TournamentFareTable by that oid. setFaresInfo then builds one spannable text with a bold heading
 * per fare. Because the input comes from arguments, a fragment recreated by the system rebuilds
 * the same content.
 */
package com.zenmeren.appclapphouse.dialogs;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentFare;
import com.zenmeren.appclapphouse.model.TournamentFareTable;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;

public class EventFaresDialog extends DialogFragment {

    /**
     * Boxed so that null can mean no tournament was given; setFaresInfo then leaves the message
     * untouched.
     */
    private Long mTournamentId;

    /**
     * Drawable resource id for the header icon; newInstance always writes it.
     */
    private int miIcon;
    private String msTitle;

    /**
     * Kept as a field because setFaresInfo writes into it after onCreateView has looked it up.
     */
    private TextView mtvMessage;


    /**
     * Only the tournament's oid is stored, not the object, so the fares are read from the table
     * when the view is built; a null tournament leaves the key out entirely.
     */
    public static EventFaresDialog newInstance(int icon, String title, Tournament tournament) {

        Bundle args = new Bundle();
        args.putInt("EXTRA_DIALOG_ICON", icon);
        args.putString("EXTRA_DIALOG_TITLE", title);
        if (tournament != null) {
            args.putLong("EXTRA_KEY_TOURNAMENT_ID", tournament.getOid());
        }

        EventFaresDialog dialog = new EventFaresDialog();
        dialog.setArguments(args);
        // Cancelable, so the back key closes the dialog as well as the close button.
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
                // The title goes through StringUtils.getStringNullSafe because newInstance may
                // have stored a null title.
                msTitle = StringUtils.getStringNullSafe(args.getString("EXTRA_DIALOG_TITLE"));
            }
            if (args.containsKey("EXTRA_KEY_TOURNAMENT_ID")) {
                // Set only when newInstance received a tournament, so mTournamentId stays null
                // otherwise.
                mTournamentId = args.getLong("EXTRA_KEY_TOURNAMENT_ID");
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

        View view = inflater.inflate(R.layout.dialog_event_feature, container, false);

        // Message scrollable
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.dialog_event_feature_scroll);
        // The scrollbar is shown and kept from fading, so it stays visible that a long fare list
        // continues below.
        scrollView.setVerticalScrollBarEnabled(true);
        scrollView.setScrollbarFadingEnabled(false);

        // Icon
        ImageView ivIcon = (ImageView) view.findViewById(R.id.dialog_event_feature_icon);
        ivIcon.setImageResource(miIcon);

        // Title
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_event_feature_title);
        tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvTitle.setText(msTitle);

        // Message
        mtvMessage = (TextView) view.findViewById(R.id.dialog_event_feature_message);
        mtvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        // This call must follow the assignment of mtvMessage, because setFaresInfo writes straight
        // into it.
        setFaresInfo();

        // Button
        ViewGroup vgButton = (ViewGroup) view.findViewById(R.id.dialog_event_feature_custom_action_button);
        TextView tvButton = (TextView) vgButton.findViewById(R.id.lay_main_button_text);
        tvButton.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvButton.setText(I18nUtils.getTranslatedResource(R.string.TR_DIALOG_INFO_CERRAR));
        vgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The dialog exists by now, so its window background can be replaced with the form
        // drawable.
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

    // ** UI **************************

    private void setFaresInfo() {

        // Without a tournament oid the message keeps whatever the layout gave it.
        if (mTournamentId == null) return;

        TournamentFareTable faresTable = TournamentFareTable.getCurrent();
        // All fares for this tournament oid, in the order the table returns them.
        ArrayList<TournamentFare> arrFares = faresTable.findAllFaresForTournament(mTournamentId);

        SpannableStringBuilder spannableMessage = new SpannableStringBuilder();
        for (TournamentFare fare : arrFares) {
            // Two newlines go before every fare except the first, which is detected by the builder
            // still being empty, leaving a blank line between fares.
            if (spannableMessage.length() > 0) {
                spannableMessage.append("\n");
                spannableMessage.append("\n");
            }

            // start and end bracket only the fare heading, so only it is bold, and
            // EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text appended later. Example: a
            // first fare with heading A and lines P and N gives A, newline, P, newline, N, length
            // 5; the two separators bring the length to 7, so the second heading starts at index
            // 7.
            int start = spannableMessage.length();
            spannableMessage.append(fare.getText());
            int end = spannableMessage.length();
            spannableMessage.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableMessage.append("\n");
            spannableMessage.append(fare.getPartnerText());
            spannableMessage.append("\n");
            spannableMessage.append(fare.getNoPartnerText());
        }

        // BufferType.SPANNABLE keeps the spans, so the bold headings render.
        mtvMessage.setText(spannableMessage, TextView.BufferType.SPANNABLE);

    }


}
