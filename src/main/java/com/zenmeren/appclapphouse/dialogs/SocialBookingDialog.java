/*
 * Shows a booking or payment result dialog. Its icon, title, HTML message and up to two actions
 * come from the arguments that newInstance writes. onCreate copies those arguments into fields,
 * and onCreateView builds the views from those fields, so the fragment must be created through
 * newInstance before it is shown. An optional custom action button calls the listener set with
 * setCustomActionListener and then dismisses the dialog. The underlined cancel link only dismisses
 * it. The dialog is not cancelable, so the back key and taps outside it leave it open.
 */
package com.zenmeren.appclapphouse.dialogs;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.Html;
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
import com.zenmeren.commons.utils.StringUtils;

public class SocialBookingDialog extends DialogFragment
{
    /**
     * The type selects the icon in onCreateView. It is stored in the arguments as its constant
     * name and parsed back with Type.valueOf, so the stored text must match a constant name
     * exactly.
     */
    public enum Type
    {
        POSITIVE, NEGATIVE, PAYMENT_REQUEST, PAYMENT_POSITIVE, PAYMENT_NEGATIVE
    }

    /**
     * Optional, and held only in this field rather than in the arguments, so it is not restored
     * when the system recreates the fragment and must be set again.
     */
    private IOnInfoDialogCustomActionListener   mCustomActionListener;
    private Type                                msType;
    private String                              msTitle;
    private String                              msMessage;
    private String                              msCustomActionTitle;

    private String                              msCancelActionTitle;
    private boolean                             mHasCustomAction;
    /**
     * True hides the cancel link. Unless the arguments carry an explicit flag, the value is
     * derived in onCreate from whether the cancel title is empty.
     */
    private boolean                             mWithoutCancel = false;

    /**
     * typeIn must not be null: String.valueOf turns it into the text "null", which Type.valueOf
     * rejects in onCreate. The custom action flag and title are written only when
     * StringUtils.isEmpty reports a non-empty title; otherwise the button stays hidden.
     */
    public static SocialBookingDialog newInstance (Type typeIn, String sTitleIn, String sInfoIn, String sCustomActionTitleIn, String sCancelActionTitleIn)
    {
        Bundle args = new Bundle();

        args.putString ("EXTRA_DIALOG_TYPE", String.valueOf (typeIn));
        args.putString ("EXTRA_DIALOG_TITLE", sTitleIn);
        args.putString ("EXTRA_DIALOG_MESSAGE", sInfoIn);

        if (!StringUtils.isEmpty (sCustomActionTitleIn)) {
            args.putBoolean ("EXTRA_DIALOG_CUSTOM_ACTION", true);
            args.putString ("EXTRA_DIALOG_CUSTOM_ACTION_TITLE", sCustomActionTitleIn);
        }

        args.putString ("EXTRA_DIALOG_CANCEL_ACTION_TITLE", sCancelActionTitleIn);

        SocialBookingDialog fragment = new SocialBookingDialog();
        fragment.setArguments (args);
        // Not cancelable, so the dialog closes only through its own buttons or an external dismiss
        // call.
        fragment.setCancelable (false);
        return fragment;
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);

        Bundle args = getArguments();
        if (args != null)
        {
            // Each value is read only if its key exists, so fields for missing keys stay null.
            // onCreateView needs msType and msMessage to be set.
            if (args.containsKey ("EXTRA_DIALOG_TYPE")) {
                msType = Type.valueOf (args.getString ("EXTRA_DIALOG_TYPE"));
            }

            if (args.containsKey ("EXTRA_DIALOG_TITLE")) {
                msTitle = StringUtils.getStringNullSafe (args.getString ("EXTRA_DIALOG_TITLE"));
            }
            if (args.containsKey ("EXTRA_DIALOG_MESSAGE")) {
                msMessage = StringUtils.getStringNullSafe (args.getString ("EXTRA_DIALOG_MESSAGE"));
            }

            if (args.containsKey ("EXTRA_DIALOG_CUSTOM_ACTION_TITLE")) {
                msCustomActionTitle = StringUtils.getStringNullSafe (args.getString ("EXTRA_DIALOG_CUSTOM_ACTION_TITLE"));
            }

            if (args.containsKey ("EXTRA_DIALOG_CANCEL_ACTION_TITLE")) {
                msCancelActionTitle = StringUtils.getStringNullSafe (args.getString ("EXTRA_DIALOG_CANCEL_ACTION_TITLE"));
            }

            // newInstance never writes EXTRA_KEY_WITHOUT_CANCEL, so with its arguments the link is
            // hidden exactly when the cancel title is empty. For example, "" hides it and "Cerrar"
            // shows it.
            if (args.containsKey ("EXTRA_KEY_WITHOUT_CANCEL")) {
                mWithoutCancel = args.getBoolean ("EXTRA_KEY_WITHOUT_CANCEL", false);
            } else {
                mWithoutCancel = msCancelActionTitle.isEmpty();
            }

            mHasCustomAction = args.getBoolean ("EXTRA_DIALOG_CUSTOM_ACTION", false);
        }

        setStyle (STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate (R.layout.dialog_social_booking, container, false);

        ImageView iIcon = (ImageView) view.findViewById (R.id.dialog_social_booking_icon);
        // PAYMENT_POSITIVE reuses the positive icon and tints it: SRC_IN keeps the drawable's
        // alpha shape and fills it with the given color. A null msType throws here.
        switch (msType)
        {
            case POSITIVE:
                iIcon.setImageResource (R.drawable.ic_positive);
                break;

            case NEGATIVE:
            case PAYMENT_NEGATIVE:
                iIcon.setImageResource (R.drawable.ic_negative);
                break;

            case PAYMENT_REQUEST:
                iIcon.setImageResource (R.drawable.ic_autorizacion_cargo);
                break;

            case PAYMENT_POSITIVE:
                iIcon.setImageResource (R.drawable.ic_positive);
                iIcon.setColorFilter (new PorterDuffColorFilter (getResources().getColor (R.color.color_7ED321), PorterDuff.Mode.SRC_IN));
                break;

            default:
                break;
        }

        TextView tvTitle = (TextView) view.findViewById (R.id.dialog_social_booking_title);
        tvTitle.setTypeface (FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvTitle.setText (msTitle);

        TextView tvInfo = (TextView) view.findViewById (R.id.dialog_social_booking_message);
        tvInfo.setTypeface (FontManager.getInstance().getOpenSansRegularTypeface());
        // The message is parsed as HTML, so callers may pass tags such as <b> and must escape
        // literal angle brackets.
        tvInfo.setText (Html.fromHtml (msMessage));

        ViewGroup bCustomAction = (ViewGroup) view.findViewById (R.id.dialog_social_booking_custom_action_button);
        if (mHasCustomAction)
        {
            TextView tvText = (TextView) bCustomAction.findViewById (R.id.lay_main_button_text);
            tvText.setTypeface (FontManager.getInstance().getOpenSansSemiboldTypeface());
            tvText.setText (msCustomActionTitle.toUpperCase());

            // The listener is optional; the dialog dismisses after the click either way.
            bCustomAction.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick (View view)
                {
                    if (mCustomActionListener != null) {
                        mCustomActionListener.onDialogInfoCustomAction();
                    }

                    dismiss();
                }
            });

            bCustomAction.setVisibility (View.VISIBLE);
        }
        else {
            bCustomAction.setVisibility (View.GONE);
        }

        TextView tvCancel = (TextView) view.findViewById (R.id.dialog_social_booking_close_button);
        if (mWithoutCancel) {
            tvCancel.setVisibility (View.GONE);
        }
        else
        {
            tvCancel.setVisibility (View.VISIBLE);
            tvCancel.setTypeface (FontManager.getInstance().getOpenSansSemiboldTypeface());

            // The translated default applies only when the cancel title is empty; otherwise the
            // caller's title replaces it.
            String sCancel = I18nUtils.getTranslatedResource (R.string.TR_DIALOG_FRIEND_REQUEST_CERRAR);
            if (!StringUtils.isEmpty (msCancelActionTitle)) {
                sCancel = msCancelActionTitle;
            }

            SpannableString spanString = new SpannableString (sCancel);
            // The underline covers the whole label, from index 0 to its length.
            spanString.setSpan (new UnderlineSpan(), 0, sCancel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            tvCancel.setText (spanString);
            tvCancel.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick (View view)
                {
                    dismiss();
                }
            });
        }

        // Replaces the default dialog frame with the app's form background.
        getDialog().getWindow().setBackgroundDrawable (getResources().getDrawable (R.drawable.bg_form_f2));
        getDialog().getWindow().requestFeature (Window.FEATURE_NO_TITLE);

        return view;
    }

    public void setCustomActionListener (IOnInfoDialogCustomActionListener customActionListenerIn)
    {
        mCustomActionListener = customActionListenerIn;
    }
}
