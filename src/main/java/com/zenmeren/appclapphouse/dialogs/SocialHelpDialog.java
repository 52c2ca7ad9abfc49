/*
 * Presents a fixed, translated introduction to the social section with a discover button. All
 * texts come from translated resources, so the dialog takes no arguments. Its only state is the
 * optional listener set through setCustomListener. The discover button calls that listener's
 * onGoToSocial and then dismisses. The dialog itself is not cancelable, so back presses and
 * outside taps do not close it.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;

public class SocialHelpDialog extends DialogFragment
{
    /**
     * Implemented by the host to move to the social section when the user taps discover.
     */
    public interface IOnSocialHelpDialogListener {
        public void onGoToSocial();
    }

    /**
     * Kept only in memory, so it is lost when the fragment is recreated and the host must set it
     * again.
     */
    private IOnSocialHelpDialogListener mCustomListener;

    public static SocialHelpDialog newInstance()
    {
        SocialHelpDialog fragment = new SocialHelpDialog();
        fragment.setCancelable (false);
        return fragment;
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setStyle (STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate (R.layout.dialog_social_help, container, false);

        TextView tvTitle = (TextView) view.findViewById (R.id.dialog_social_help_title);
        tvTitle.setTypeface (FontManager.getInstance().getOpenSansSemiboldTypeface());
        // The title and button labels are upper-cased in code, so their translations can be stored
        // in normal case.
        tvTitle.setText (I18nUtils.getTranslatedResource (R.string.TR_SOCIAL_PRESENTACION_TITLE).toUpperCase());

        TextView tvMessage = (TextView) view.findViewById (R.id.dialog_social_help_message);
        tvMessage.setTypeface (FontManager.getInstance().getOpenSansRegularTypeface());
        tvMessage.setText (I18nUtils.getTranslatedResource (R.string.TR_SOCIAL_PRESENTACION_MESSAGE));

        TextView tvDiscard = (TextView) view.findViewById (R.id.dialog_social_help_discard);
        tvDiscard.setTypeface (FontManager.getInstance().getOpenSansSemiboldTypeface());

        String sDiscard = I18nUtils.getTranslatedResource (R.string.TR_SOCIAL_PRESENTACION_DESCARTAR);
        SpannableString spanString = new SpannableString (sDiscard);
        // Underlines the entire discard label so it reads as a link.
        spanString.setSpan (new UnderlineSpan(), 0, sDiscard.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvDiscard.setText (spanString);

        tvDiscard.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick (View view)
            {
                dismiss();
            }
        });

        // The discard link is fully configured but then hidden, which leaves the discover button
        // as the visible way to close the dialog.
        tvDiscard.setVisibility (View.GONE);
        ViewGroup vgDiscover = (ViewGroup) view.findViewById (R.id.dialog_social_help_close_button);
        TextView tvDiscover = (TextView) vgDiscover.findViewById (R.id.lay_main_button_text);
        tvDiscover.setTypeface (FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvDiscover.setText (I18nUtils.getTranslatedResource (R.string.TR_SOCIAL_PRESENTACION_DESCUBRIR).toUpperCase());

        vgDiscover.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick (View view)
            {
                // Without a listener the tap still closes the dialog, only without navigating.
                if (mCustomListener != null) {
                    mCustomListener.onGoToSocial();
                }

                dismiss();
            }
        });

        // Uses the transparent variant of the form background instead of the opaque one used by
        // the other dialogs.
        getDialog().getWindow().setBackgroundDrawable (getResources().getDrawable (R.drawable.bg_transparent_form_f2));
        getDialog().getWindow().requestFeature (Window.FEATURE_NO_TITLE);

        return view;
    }

    public void setCustomListener (IOnSocialHelpDialogListener customListenerIn)
    {
        mCustomListener = customListenerIn;
    }
}
