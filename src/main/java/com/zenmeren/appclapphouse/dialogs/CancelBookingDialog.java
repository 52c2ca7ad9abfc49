/*
 * Asks the user to confirm leaving a booking, sends the delete request, and then reuses the same
 * dialog to show the result. The first tap on the main button starts the request and sets
 * mCancelRequested; the service then calls onBookingDeleteServiceFinished, which deletes the local
 * booking row on success and posts a result message through mHandler. The next tap on the main
 * button, or a tap on the reject text, calls acceptCancelBooking, which reports mCancelSuccess to
 * the listener and dismisses. A second factory builds an information-only variant with a custom
 * icon, title and message, where the main button only closes the dialog. setListener and
 * setPlayerName must be called before the view is built, because neither value is kept in the
 * arguments.
 */
package com.zenmeren.appclapphouse.dialogs;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.model.UserBooking;
import com.zenmeren.appclapphouse.model.UserBookingTable;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.bookingdelete.BookingDeleteService;
import com.zenmeren.appclapphouse.webservices.bookingdelete.BookingDeleteServiceRequest;
import com.zenmeren.appclapphouse.webservices.bookingdelete.BookingDeleteServiceResponse;
import com.zenmeren.appclapphouse.webservices.bookingdelete.IBookingDeleteServiceListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;

public class CancelBookingDialog extends DialogFragment implements
        IBookingDeleteServiceListener {

    /**
     * Vista
     */
    private ViewGroup vgCustomAction;
    private TextView mtvTitle, mtvMessage, mtvCustomAction, mtvCancel;
    private ProgressBar mProgress;

    /**
     * Extras
     */
    private boolean mHideCancelButton = false;
    /**
     * -1 means no custom icon, so the layout's own image is left as it is.
     */
    private int mIconId = -1;
    private String mTitle;
    private String mMessage;

    /**
     * Parametros
     */
    private IOnCancelBookingListener mListener;
    private UserBooking mUserBooking;
    /**
     * Set only through setPlayerName and used to fill and bold the name in the confirmation
     * message; it is not saved in the arguments.
     */
    private String mPlayerName;

    /**
     * Estado de la cancelación
     */
    private Handler mHandler = new Handler();
    /**
     * mCancelRequested switches the main button from "delete" to "close"; mCancelSuccess is the
     * value reported to the listener, true only after a successful response. mHandler is bound to
     * the thread that constructs the fragment.
     */
    private boolean mCancelRequested = false, mCancelSuccess = false;

    /**
     * Only the booking id is stored; onCreate looks the booking up again. A null booking leaves
     * the arguments null, so mUserBooking stays null and a tap on the main button shows the error
     * message.
     */
    public static CancelBookingDialog newInstance(UserBooking oBooking) {
        CancelBookingDialog oDialog = new CancelBookingDialog();

        if (oBooking != null) {
            Bundle bData = new Bundle();
            bData.putLong("EXTRA_KEY_BOOKING_ID", oBooking.getOid());
            oDialog.setArguments(bData);
        }

        return oDialog;
    }

    /**
     * The information-only variant: the reject text is hidden, and the main button shows the
     * translated close text and just dismisses.
     */
    public static CancelBookingDialog newWithoutButtonInstance(int aiIconId, String asTitle,
            String asMessage) {
        CancelBookingDialog oDialog = new CancelBookingDialog();
        Bundle bData = new Bundle();
        bData.putBoolean("EXTRA_KEY_HIDE_CANCEL_BUTTON", true);
        bData.putInt("EXTRA_KEY_ICON_ID", aiIconId);
        bData.putString("EXTRA_KEY_DIALOG_TITLE", asTitle);
        bData.putString("EXTRA_KEY_DIALOG_MESSAGE", asMessage);
        oDialog.setArguments(bData);
        return oDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater aoInflater,
                             @Nullable ViewGroup aoContainer,
                             @Nullable Bundle aoSavedInstance) {
        View oView = aoInflater.inflate(R.layout.dialog_cancel_booking, aoContainer, false);

        // Inicialización de elementos de pantalla
        initUI(oView);

        // Configuración de la ventana del diálogo
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_f2));
        // Requested here, before the view is attached to the dialog, because a window feature
        // cannot be requested after content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return oView;
    }

    private void initUI(View aoView) {
        ImageView ivIcon = (ImageView) aoView.findViewById(R.id.dialog_cancel_booking_icon);
        // A custom icon is tinted by multiplying its pixels with the app's main colour.
        if(mIconId != -1){
            ivIcon.setImageResource(mIconId);
            ivIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_main), PorterDuff.Mode.MULTIPLY);
        }
        mtvTitle = (TextView) aoView.findViewById(R.id.dialog_cancel_booking_title);
        mtvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        // An empty or null custom title falls back to the translated cancel-booking title, and
        // both are shown in upper case.
        if(!StringUtils.isEmpty(mTitle)) {
            mtvTitle.setText(mTitle.toUpperCase());
        } else {
            mtvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_CANCEL_BOOKING_DIALOG_TITLE).toUpperCase());
        }

        mtvMessage = (TextView) aoView.findViewById(R.id.dialog_cancel_booking_message);
        mtvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        String sMessage = "";
        if (mUserBooking != null) {
            // Cancellation message type 1 picks the alternate template and type 2 the standard
            // one; any other value leaves the message empty.
            if (mUserBooking.getCancellationMessageType() == 1) {
                sMessage = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_CANCEL_BOOKING_DIALOG_MESSAGE_ALT),
                    StringUtils.getStringNullSafe(mPlayerName).toUpperCase());
            } else if (mUserBooking.getCancellationMessageType() == 2) {
                sMessage = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_CANCEL_BOOKING_DIALOG_MESSAGE),
                        StringUtils.getStringNullSafe(mPlayerName).toUpperCase());
            }
        }

        // Remarcar el nombre de usuario
        SpannableString oSpannableMessage = new SpannableString(sMessage);
        // The name is searched for in upper case, but the end uses the original name's length. For
        // example, the name "Ana" matched as "ANA" at index 10 gives a span from 10 to 13.
        int iStartName = sMessage.indexOf(StringUtils.getStringNullSafe(mPlayerName).toUpperCase());
        int iEndName = iStartName + StringUtils.getStringNullSafe(mPlayerName).length();
        // A name that is not found gives -1 and an empty name gives the range 0..0, so in both
        // cases no bold span is applied.
        if (iStartName >= 0 && iStartName < sMessage.length()
                && iEndName > iStartName && iEndName <= sMessage.length()) {
            oSpannableMessage.setSpan(new StyleSpan(Typeface.BOLD), iStartName, iEndName,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        mtvMessage.setText(oSpannableMessage);

        // Texto del botón de acción principal
        vgCustomAction = (ViewGroup) aoView.findViewById(R.id.dialog_cancel_booking_custom_action_button);
        mtvCustomAction = (TextView) vgCustomAction.findViewById(R.id.lay_main_button_text);
        mtvCustomAction.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

        mProgress = (ProgressBar) aoView.findViewById(R.id.dialog_cancel_booking_progress);

        // Texto del botón de rechazo
        mtvCancel = (TextView) aoView.findViewById(R.id.dialog_cancel_booking_close_button);
        mtvCancel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

        String sRejectAction = I18nUtils.getTranslatedResource(R.string.TR_CANCEL_BOOKING_REJECT);
        SpannableString ssRejectAction = new SpannableString(sRejectAction);
        ssRejectAction.setSpan(new UnderlineSpan(), 0, sRejectAction.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mtvCancel.setText(ssRejectAction);

        // The reject text also goes through acceptCancelBooking, so it reports the current
        // mCancelSuccess, false unless a delete has already succeeded.
        mtvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptCancelBooking();
            }
        });

        // In this mode a non-empty passed message replaces the formatted booking message; an empty
        // one leaves the spanned text in place.
        if(mHideCancelButton) {
            mtvCancel.setVisibility(View.GONE);
            if(!StringUtils.isEmpty(mMessage)) {
                mtvMessage.setText(mMessage);
            }
            mtvCustomAction.setText(I18nUtils.getTranslatedResource(R.string.TR_OK_CERRAR).toUpperCase());
            vgCustomAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            mtvCustomAction.setText(I18nUtils.getTranslatedResource(R.string.TR_CANCEL_BOOKING_ACCEPT).toUpperCase());
            vgCustomAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The second tap after any request attempt closes the dialog instead of
                    // sending another delete.
                    if (mCancelRequested) {
                        acceptCancelBooking();
                    } else {
                        doDeleteBooking();
                    }
                }
            });
        }
    }

    /**
     * Reports the outcome before dismissing, so the listener sees whether the booking was actually
     * removed.
     */
    private void acceptCancelBooking() {
        if (mListener != null) {
            mListener.onCancelBooking(mCancelSuccess);
        }

        dismiss();
    }

    @Override
    public void onCreate(Bundle aoSavedInstance) {
        super.onCreate(aoSavedInstance);

        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);

        Bundle oBundle = getArguments();
        if (oBundle != null) {
            if (oBundle.containsKey("EXTRA_KEY_BOOKING_ID")) {
                // -1 is the default for a missing id; only a real id triggers a database lookup.
                Long lBookingId = oBundle.getLong("EXTRA_KEY_BOOKING_ID", -1);
                if (lBookingId != -1) {
                    // A booking that is no longer in the local table gives null here, which leads
                    // to the error path in doDeleteBooking.
                    mUserBooking = (UserBooking) UserBookingTable.getCurrent().findOneByPk(lBookingId);
                }
            }
            if (oBundle.containsKey("EXTRA_KEY_HIDE_CANCEL_BUTTON")) {
                mHideCancelButton = oBundle.getBoolean("EXTRA_KEY_HIDE_CANCEL_BUTTON", false);
            }
            if (oBundle.containsKey("EXTRA_KEY_DIALOG_TITLE")) {
                mTitle = oBundle.getString("EXTRA_KEY_DIALOG_TITLE", "");
            }
            if (oBundle.containsKey("EXTRA_KEY_DIALOG_MESSAGE")) {
                mMessage = oBundle.getString("EXTRA_KEY_DIALOG_MESSAGE", "");
            }
            if (oBundle.containsKey("EXTRA_KEY_DIALOG_MESSAGE")) {
                mIconId = oBundle.getInt("EXTRA_KEY_ICON_ID", R.drawable.ic_cancel_booking_enabled);
            }
        }
    }

    public void setListener(IOnCancelBookingListener aoListener) {
        mListener = aoListener;
    }

    /**
     * An empty name is replaced by the logged-in user's name, or "" when that is empty too.
     */
    public void setPlayerName(String asPlayerName) {
        if (!StringUtils.isEmpty(asPlayerName)) {
            mPlayerName = asPlayerName;
        } else {
            mPlayerName = !StringUtils.isEmpty(LoginUtils.getCurrentUserName())?LoginUtils.getCurrentUserName():"";
        }
    }

    private void doDeleteBooking() {
        // Set before the checks below, so after a failed network check or a missing booking the
        // next tap on the main button closes the dialog instead of retrying.
        mCancelRequested = true;

        if (mUserBooking != null) {
            if(NetworkUtils.isNetworkAvailable(getActivity())) {
                // Blocks both buttons before the asynchronous request so the user cannot start a
                // second delete while the first is running.
                showProgress();

                String tournamentId = LoginUtils.getCurrentPlayerClubId();
                BookingDeleteService oService = new BookingDeleteService(tournamentId, mUserBooking.getOid());
                BookingDeleteServiceRequest oRequest = new BookingDeleteServiceRequest(LoginUtils.getCurrentDeviceId(),
                        LoginUtils.getCurrentSmsCode());
                // This dialog is the callback; the result arrives in
                // onBookingDeleteServiceFinished.
                oService.deleteBooking(oRequest, this);
            } else {
                // The no-network notice is shown only while the activity is present and not
                // finishing.
                if(getActivity() != null && !getActivity().isFinishing()) {
                    DialogUtils.showInfoDialog(getActivity(),
                            I18nUtils.getTranslatedResource(R.string.TR_BOOKING_SIN_CONEXION_DE_RED),
                            I18nUtils.getTranslatedResource(R.string.TR_BOOKING_ACEPTAR));
                }
            }
        } else {
            // No booking to delete, so the failure message is shown without calling the service.
            showMessage(I18nUtils.getTranslatedResource(R.string.TR_ERROR_AL_CANCELAR),
                        I18nUtils.getTranslatedResource(R.string.TR_NO_HA_SIDO_POSIBLE_ELIMINARTE_DE_LA_RESERVA),
                        I18nUtils.getTranslatedResource(R.string.TR_OK_CERRAR));
        }
    }

    @Override
    public void onBookingDeleteServiceFinished(BookingDeleteServiceResponse aoResponse) {
        if (aoResponse != null) {

            if(aoResponse.isSuccess()) {
                // The local row is removed only after the server confirms, matched by the
                // booking's oid column.
                if (mUserBooking != null && mUserBooking.getOid().longValue() != -1) {
                    UserBookingTable.getCurrent().hardDeleteWithColumn(UserBookingTable.getCurrent().columnOid, mUserBooking.getOid());
                }
                showMessage(I18nUtils.getTranslatedResource(R.string.TR_RESERVA_CANCELADA),
                            I18nUtils.getTranslatedResource(R.string.TR_HAS_SIDO_ELIMINADO_CON_EXITO_DE_LA_RESERVA),
                            I18nUtils.getTranslatedResource(R.string.TR_OK_CERRAR));
                // Set on the success path only; both failure branches leave it false, so the
                // listener later receives false.
                mCancelSuccess = true;
            } else {
                showMessage(I18nUtils.getTranslatedResource(R.string.TR_ERROR_AL_CANCELAR),
                            I18nUtils.getTranslatedResource(R.string.TR_NO_HA_SIDO_POSIBLE_ELIMINARTE_DE_LA_RESERVA),
                            I18nUtils.getTranslatedResource(R.string.TR_OK_CERRAR));
            }
        } else {
            showMessage(I18nUtils.getTranslatedResource(R.string.TR_ERROR_AL_CANCELAR),
                        I18nUtils.getTranslatedResource(R.string.TR_NO_HA_SIDO_POSIBLE_ELIMINARTE_DE_LA_RESERVA),
                        I18nUtils.getTranslatedResource(R.string.TR_OK_CERRAR));
        }
    }

    /**
     * Hides the reject text as well as disabling it, so only the progress bar remains active
     * during the request.
     */
    private void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
        vgCustomAction.setClickable(false);
        mtvCancel.setClickable(false);
        mtvCancel.setVisibility(View.GONE);
    }

    /**
     * Makes the main button clickable again so the next tap can close the dialog through
     * acceptCancelBooking.
     */
    private void hideProgress() {
        mProgress.setVisibility(View.GONE);
        mtvMessage.setVisibility(View.VISIBLE);
        vgCustomAction.setVisibility(View.VISIBLE);
        vgCustomAction.setClickable(true);
        mtvCancel.setClickable(false);
    }

    private void showMessage(final String asTitle, final String asMessage, final String asCloseText) {
        // The view updates are posted to mHandler, so they run on its thread's looper even if the
        // service calls back from another thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mtvTitle.setText(asTitle.toUpperCase());
                mtvMessage.setText(asMessage);
                mtvCustomAction.setText(asCloseText);
                mtvCancel.setVisibility(View.GONE);

                hideProgress();
            }
        });
    }
}
