/*
 * Shows a modal that asks the user to authorize or decline a pending charge, and drives the
 * request through a small state machine held in msPaymentState. onCreate reads the arguments from
 * newInstance, refreshUI redraws the views for the current state, and mCustomClickListener moves
 * the flow forward. The flow goes from the pending summary to a method list, then to stored-card
 * dialogs when method "3" is picked, and then to doPayment. Payment and card-delete replies come
 * back through the listener interfaces, set PAYMENT_DONE and post the redraw through mHandler.
 * When a method "3" reply carries a URL, CardPaymentActivity is opened, and onActivityResult then
 * either dismisses the dialog or sends a decline.
 */
package com.zenmeren.appclapphouse.dialogs;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.bookings.IOnSelfCheckingActionsListener;
import com.zenmeren.appclapphouse.bookings.adapters.BookingInfoPaymentMethodsAdapter;
import com.zenmeren.appclapphouse.bookings.model.BookingInfoPaymentMethod;
import com.zenmeren.appclapphouse.bookings.model.BookingInfoPlayer;
import com.zenmeren.appclapphouse.custom.VerticalAndBottomSpaceItemDecoration;
import com.zenmeren.appclapphouse.model.UserCreditCard;
import com.zenmeren.appclapphouse.model.UserCreditCardTable;
import com.zenmeren.appclapphouse.payment.CardPaymentActivity;
import com.zenmeren.appclapphouse.payment.GetUserCreditCardsManager;
import com.zenmeren.appclapphouse.payment.IPaymentMethodInterface;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.creditcards.delete.DeleteCreditCardService;
import com.zenmeren.appclapphouse.webservices.creditcards.delete.DeleteCreditCardServiceRequest;
import com.zenmeren.appclapphouse.webservices.creditcards.delete.DeleteCreditCardServiceResponse;
import com.zenmeren.appclapphouse.webservices.creditcards.delete.IDeleteCreditCardServiceListener;
import com.zenmeren.appclapphouse.webservices.payment.IPaymentServiceListener;
import com.zenmeren.appclapphouse.webservices.payment.PaymentService;
import com.zenmeren.appclapphouse.webservices.payment.PaymentServiceRequest;
import com.zenmeren.appclapphouse.webservices.payment.PaymentServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.InfoAlertManager;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own listener for the payment service, the method-list adapter and the card-delete
 * service, so each reply lands in one of the callbacks below.
 */
public class SimplePaymentDialog extends DialogFragment implements IPaymentServiceListener, IOnSelfCheckingActionsListener, IDeleteCreditCardServiceListener {

    private static final String EXTRA_DIALOG_TYPE = "EXTRA_DIALOG_TYPE";
    private static final String EXTRA_DIALOG_MESSAGE = "EXTRA_DIALOG_MESSAGE";
    /**
     * Bundle key under which the caller's payment extras are nested; processExtras reads every
     * value inside it as a string.
     */
    public static final String EXTRA_KEY_PAYMENT_EXTRAS = "EXTRA_KEY_PAYMENT_EXTRAS";

    public enum Type {PAYMENT_REQUEST, PAYMENT_POSITIVE, PAYMENT_NEGATIVE}

    private String msTitle, msMessage, msCustomActionTitle, msCancelActionTitle, msCTACopy;
    private Type msType;

    private IOnInfoDialogCustomActionListener mCustomActionListener;

    private View mRootView;
    private ViewGroup mvgCustomAction, mvgButtonsContainer;
    private RecyclerView mRecyclerView;
    private TextView mtvTitle, mtvPrice, mtvMessage, mtvCustomAction, mtvCancel;
    private ImageView mimgIcon;
    private ProgressBar mProgressBar, mButtonProgress;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; every view change made from a service callback goes through it.
     */
    private Handler mHandler = new Handler();

    //Flow state
    public enum PaymentState {PAYMENT_PENDING, PAYMENT_SELECT_METHOD, PAYMENT_IN_PROGRESS, PAYMENT_CANCEL_IN_PROGRESS, PAYMENT_DONE}

    /**
     * Current step of the flow. onCreate sets PAYMENT_PENDING, a click with no preset method moves
     * to SELECT_METHOD, doPayment sets IN_PROGRESS or CANCEL_IN_PROGRESS, and a reply sets DONE.
     * refreshUI and the click listener both branch on it.
     */
    private PaymentState msPaymentState;
    /**
     * Id of the chosen method as a string: "1", "2" and "3" pick the progress text, and "3" also
     * routes through the stored-card dialogs. Empty means nothing is chosen yet; the value is sent
     * as-is in the payment request.
     */
    private String mSelectedPaymentMethod = "";
    /**
     * Always two decimals, e.g. 12.5 becomes "12.50". The separator follows the default locale, so
     * it can be a comma. The same string is later searched for in messages so it can be bolded.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    /**
     * Stays 0 when the extras lack "payment_id", and becomes -1 when the key is present with a
     * null value.
     */
    private int mPaymentId;
    /**
     * -1 is the sentinel written when "amount" is present with a null value; getSafeAmount turns
     * it into 0.
     */
    private float mAmount;
    /**
     * Methods parsed from "payment_methods_2", listed by the adapter in the SELECT_METHOD step.
     */
    private ArrayList<BookingInfoPaymentMethod> mPaymentMethods = new ArrayList<>();

    //Credit card payments
    private String mCardOptionSelected = "";
    /**
     * Stored card to charge. Its id goes in the request, or null when a new card is to be entered.
     */
    private UserCreditCard mCreditCard;
    /**
     * Save-card flag sent with the payment request.
     */
    private boolean mIsSaveCard;

    /**
     * Packs type, message and optional payment extras into the arguments and makes the dialog
     * non-cancelable, so back presses and outside taps do not close it and the flow ends through
     * its own buttons.
     */
    public static SimplePaymentDialog newInstance(Type type, String message, Bundle paymentInfoExtras) {
        Bundle args = new Bundle();

        // Stored as the enum's name so onCreate can restore it with Type.valueOf.
        args.putString(EXTRA_DIALOG_TYPE, String.valueOf(type));
        args.putString(EXTRA_DIALOG_MESSAGE, message);

        if (paymentInfoExtras != null) {
            args.putBundle(EXTRA_KEY_PAYMENT_EXTRAS, paymentInfoExtras);
        }

        SimplePaymentDialog dialog = new SimplePaymentDialog();
        dialog.setArguments(args);
        dialog.setCancelable(false);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (args != null) {
            if (args.containsKey(EXTRA_DIALOG_TYPE))
                msType = Type.valueOf(args.getString(EXTRA_DIALOG_TYPE));

            if (args.containsKey(EXTRA_DIALOG_MESSAGE))
                msMessage = StringUtils.getStringNullSafe(args.getString(EXTRA_DIALOG_MESSAGE));

            // Read after the message argument, so a "modal_text" key in the extras replaces that
            // message.
            if (args.containsKey(EXTRA_KEY_PAYMENT_EXTRAS)) {
                processExtras(args.getBundle(EXTRA_KEY_PAYMENT_EXTRAS));
            }
        }

        // Each instance, including a recreated one, starts at PAYMENT_PENDING; nothing is read
        // back from savedInstanceState.
        msPaymentState = PaymentState.PAYMENT_PENDING;

        //Load the user credit cards
        doGetUserCrediCards();

        // Style must be set before the dialog is created, which is why it is called here rather
        // than in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PaymentDialogStyle);
    }

    /**
     * Walks every key of the nested bundle and matches the known ones case-insensitively. Any
     * exception (bad JSON, a non-object element, a non-numeric amount or id) ends the loop and is
     * only logged, and values parsed before it are kept. Bundle key order is not fixed, so which
     * keys were read before a failure can vary.
     */
    private void processExtras(Bundle extras) {
        if (extras != null) {
            try {
                Set<String> keys = extras.keySet();

                for (String key : keys) {
                    if ("payment_methods_2".equalsIgnoreCase(key)) {
                        // Cleared first, so a case-variant duplicate of the key replaces the list
                        // rather than appending to it.
                        mPaymentMethods.clear();
                        String paymentMethodsJsonStr = extras.getString(key);
                        if (!StringUtils.isEmpty(paymentMethodsJsonStr)) {
                            JSONArray paymentMethodsJsonArray = new JSONArray(paymentMethodsJsonStr);
                            if (paymentMethodsJsonArray.length() > 0) {
                                for (int i = 0; i < paymentMethodsJsonArray.length(); i++) {
                                    // A non-object element makes this cast throw
                                    // ClassCastException, which the outer catch swallows.
                                    JSONObject paymentMethodJson = (JSONObject) paymentMethodsJsonArray.get(i);
                                    if (paymentMethodJson != null) {
                                        BookingInfoPaymentMethod paymentMethod = new BookingInfoPaymentMethod(paymentMethodJson);
                                        paymentMethod.setPagoAsistido(true);
                                        mPaymentMethods.add(paymentMethod);
                                    }
                                }
                            }
                        }
                    } else if ("selected_payment_method".equalsIgnoreCase(key)) {
                        // A preset method: when non-empty, the first click can skip the method
                        // list.
                        mSelectedPaymentMethod = extras.getString(key);
                    } else if ("amount".equalsIgnoreCase(key)) {
                        // Float.valueOf accepts e.g. "12.5". A value written with a comma, such as
                        // "12,5", throws and stops the parsing.
                        mAmount = Float.valueOf(extras.getString(key, "-1"));
                    } else if ("payment_id".equalsIgnoreCase(key)) {
                        mPaymentId = Integer.valueOf(extras.getString("payment_id", "-1"));
                    } else if ("modal_text".equalsIgnoreCase(key)) {
                        msMessage = extras.getString("modal_text");
                    } else if ("cta_copy".equalsIgnoreCase(key)) {
                        // Replaces the main button's pay label in the PAYMENT_PENDING step.
                        msCTACopy = extras.getString("cta_copy");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inflates the layout, binds the views and fonts, and wires the cancel link to a decline
     * request. It then draws the PAYMENT_PENDING screen and sets the window background.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_simple_payment, container, false);

        final int safePadding = DimensionUtils.getPixelsFromDPI(20);
        mRootView.setPadding(safePadding, safePadding, safePadding, safePadding);

        mvgButtonsContainer = mRootView.findViewById(R.id.dialog_simple_payment_buttons_container);
        mimgIcon = mRootView.findViewById(R.id.dialog_simple_payment_icon);

        mtvTitle = mRootView.findViewById(R.id.dialog_simple_payment_title);
        mtvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

        mtvPrice = mRootView.findViewById(R.id.dialog_simple_payment_price);
        mtvPrice.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

        mtvMessage = mRootView.findViewById(R.id.dialog_simple_payment_message);
        mtvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        mRecyclerView = mRootView.findViewById(R.id.dialog_simple_payment_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new VerticalAndBottomSpaceItemDecoration(DimensionUtils.getPixelsFromDPI(10), 0));

        mvgCustomAction = mRootView.findViewById(R.id.dialog_simple_payment_custom_action_button);
        mtvCustomAction = mvgCustomAction.findViewById(R.id.lay_main_button_text);
        mtvCustomAction.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        mvgCustomAction.setOnClickListener(mCustomClickListener);

        mButtonProgress = mvgCustomAction.findViewById(R.id.lay_main_button_progress);

        mtvCancel = mRootView.findViewById(R.id.dialog_simple_payment_close_button);
        mtvCancel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        String text = I18nUtils.getTranslatedResource(R.string.TR_NO_ESTOY_DE_ACUERDO_RECHAZAR);
        if (!StringUtils.isEmpty(msCancelActionTitle))
            text = msCancelActionTitle;
        SpannableString spannableString = new SpannableString(text);
        // The underline covers the whole label so it reads as a link.
        spannableString.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        mtvCancel.setText(spannableString);
        mtvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining runs through the same doPayment path, sending "decline" instead of
                // "accept".
                doPayment(false);
            }
        });

        mProgressBar = mRootView.findViewById(R.id.dialog_simple_payment_progress);

        // First draw, in PAYMENT_PENDING, with the message from the arguments or from the extras'
        // "modal_text".
        refreshUI(false, new SpannableString(msMessage));

        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_form_white));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return mRootView;
    }

    /**
     * Sets text and visibility for msPaymentState. Each branch re-shows or hides the views it
     * needs, because the same views are reused across steps. paymentSuccess matters only in
     * PAYMENT_DONE, and paymentMessage is not used in PAYMENT_SELECT_METHOD. It ends by
     * re-evaluating the main button.
     */
    private void refreshUI(boolean paymentSuccess, SpannableString paymentMessage) {
        boolean isPaddingOn = true;
        if (msPaymentState == PaymentState.PAYMENT_PENDING) {
            mvgButtonsContainer.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);

            mtvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_AUTORIZACION_DE_CARGO).toUpperCase());
            // Price is getSafeAmount with two decimals and a euro sign, e.g. 12.5 shows as
            // "12.50€".
            mtvPrice.setText(String.format("%s€", mDecimalFormat.format(getSafeAmount())));
            mtvMessage.setText(paymentMessage.toString());
            mtvCustomAction.setText(!StringUtils.isEmpty(msCTACopy) ? msCTACopy : I18nUtils.getTranslatedResource(R.string.TR_OK_PAGAR).toUpperCase());
            mimgIcon.setImageResource(R.drawable.ic_carrito);
            mRecyclerView.setVisibility(View.GONE);
        } else if (msPaymentState == PaymentState.PAYMENT_SELECT_METHOD) {
            mvgButtonsContainer.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            mimgIcon.setVisibility(View.GONE);
            mtvTitle.setVisibility(View.GONE);
            mtvMessage.setVisibility(View.GONE);
            mtvPrice.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            isPaddingOn = false;

            // The adapter is created once, with this dialog as its listener, so a tapped row
            // reaches onPaymentMethodSelected. Later calls only refill it with the current
            // selection.
            BookingInfoPaymentMethodsAdapter adapter = (BookingInfoPaymentMethodsAdapter) mRecyclerView.getAdapter();

            if (adapter == null) {
                adapter = new BookingInfoPaymentMethodsAdapter(getActivity());
                adapter.setListener(this);
                mRecyclerView.setAdapter(adapter);
            }

            adapter.populateAdapter(getPaymentMethodsAsInterfaces(), true, mSelectedPaymentMethod, false);
            adapter.notifyDataSetChanged();
        } else if (msPaymentState == PaymentState.PAYMENT_IN_PROGRESS) {
            mvgButtonsContainer.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);

            mtvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_PROCESANDO_CARGO));
            mtvPrice.setVisibility(View.GONE);
            mimgIcon.setVisibility(View.VISIBLE);
            mtvTitle.setVisibility(View.VISIBLE);
            mtvMessage.setVisibility(View.VISIBLE);

            mtvMessage.setText(paymentMessage);
            mimgIcon.setImageResource(R.drawable.ic_carrito);
            mRecyclerView.setVisibility(View.GONE);
        } else if (msPaymentState == PaymentState.PAYMENT_CANCEL_IN_PROGRESS) {
            mvgButtonsContainer.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);

            mtvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_RECHAZANDO_CARGO));
            mtvPrice.setVisibility(View.GONE);
            mtvMessage.setText(paymentMessage);
            mimgIcon.setImageResource(R.drawable.ic_carrito);
            mimgIcon.setVisibility(View.VISIBLE);
            mtvTitle.setVisibility(View.VISIBLE);
            mtvMessage.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else if (msPaymentState == PaymentState.PAYMENT_DONE) {
            mvgButtonsContainer.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);

            if (paymentSuccess) {
                mimgIcon.setImageResource(R.drawable.ic_positive);
                // Tints only the positive icon; the negative branch sets its image without a
                // filter.
                mimgIcon.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.color_7ED321), PorterDuff.Mode.SRC_IN));
            } else {
                mimgIcon.setImageResource(R.drawable.ic_negative);
            }

            mtvTitle.setText(paymentSuccess ? I18nUtils.getTranslatedResource(R.string.TR_CARGO_REALIZADO).toUpperCase() : I18nUtils.getTranslatedResource(R.string.TR_CARGO_NO_REALIZADO).toUpperCase());
            mtvCustomAction.setText(paymentSuccess ? I18nUtils.getTranslatedResource(R.string.TR_OK_CERRAR).toUpperCase() : I18nUtils.getTranslatedResource(R.string.TR_OK_GRACIAS).toUpperCase());
            // Hides the cancel link so only the close button remains in the final step.
            mtvCancel.setVisibility(View.GONE);
            mtvMessage.setText(paymentMessage);
            mRecyclerView.setVisibility(View.GONE);

            mimgIcon.setVisibility(View.VISIBLE);
            mtvTitle.setVisibility(View.VISIBLE);
            mtvMessage.setVisibility(View.VISIBLE);
        }

        // The method list drops the top padding. Every other step restores 20dp on all sides,
        // undoing that change if the list was shown before.
        if (isPaddingOn) {
            final int safePadding = DimensionUtils.getPixelsFromDPI(20);
            mRootView.setPadding(safePadding, safePadding, safePadding, safePadding);
        } else {
            final int safePadding = DimensionUtils.getPixelsFromDPI(20);
            mRootView.setPadding(safePadding, 0, safePadding, safePadding);
        }

        refreshActionButton();
    }

    /**
     * Copies into a list of the interface type, since ArrayList<BookingInfoPaymentMethod> is not
     * an ArrayList<IPaymentMethodInterface> under Java generics.
     */
    private ArrayList<IPaymentMethodInterface> getPaymentMethodsAsInterfaces() {
        ArrayList<IPaymentMethodInterface> paymentMethods = new ArrayList<>();

        for (BookingInfoPaymentMethod paymentMethod : mPaymentMethods) {
            paymentMethods.add(paymentMethod);
        }

        return paymentMethods;
    }

    /**
     * Disables the main button (half alpha, no listener) only in PAYMENT_SELECT_METHOD with a
     * non-zero amount, and then only if the amount is negative, no method is chosen, or the value
     * is ";". E.g. amount 12.5 with method "" is disabled and with "2" is enabled. Amount 0 stays
     * enabled with nothing chosen, and any other state is enabled.
     */
    private void refreshActionButton() {
        if (msPaymentState == PaymentState.PAYMENT_SELECT_METHOD && getSafeAmount() != 0F &&
                (!(getSafeAmount() > 0F) || StringUtils.isEmpty(mSelectedPaymentMethod) || mSelectedPaymentMethod.equalsIgnoreCase(";"))) {
            mvgCustomAction.setAlpha(0.5f);
            mvgCustomAction.setOnClickListener(null);
        } else {
            mvgCustomAction.setAlpha(1f);
            mvgCustomAction.setOnClickListener(mCustomClickListener);
        }
    }

    /**
     * Single handler for the main button, also fired through performClick after the card dialogs
     * and after a card delete. In PAYMENT_PENDING a preset method skips the list, and in
     * SELECT_METHOD a click with no method does nothing. In DONE it closes the dialog; in both
     * in-progress states clicks have no effect.
     */
    private View.OnClickListener mCustomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (msPaymentState == PaymentState.PAYMENT_PENDING) {
                if (!StringUtils.isEmpty(mSelectedPaymentMethod)) {
                    // Method "3" with no card option yet opens the card dialogs first; the option
                    // they set makes the replayed click reach doPayment.
                    if (mCardOptionSelected.isEmpty() && mSelectedPaymentMethod.equalsIgnoreCase("3")) {
                        onCreditCardMethodSelected();
                    } else {
                        doPayment(true);
                    }
                } else {
                    // With no preset method, the first click switches to the list instead of
                    // paying.
                    msPaymentState = PaymentState.PAYMENT_SELECT_METHOD;
                    refreshUI(true, new SpannableString(""));
                }
            } else if (msPaymentState == PaymentState.PAYMENT_SELECT_METHOD) {
                if (!StringUtils.isEmpty(mSelectedPaymentMethod)) {
                    if (mCardOptionSelected.isEmpty() && mSelectedPaymentMethod.equalsIgnoreCase("3")) {
                        onCreditCardMethodSelected();
                    } else {
                        doPayment(true);
                    }
                }
            } else if (msPaymentState == PaymentState.PAYMENT_DONE) {
                dismiss();
            }
        }
    };

    /**
     * Checks the network, switches to the in-progress or cancel-in-progress state, and redraws
     * with a message that bolds the amount. It then sends the request with the current method,
     * card id and save flag, and the reply returns in onPaymentServiceFinished. Without network
     * only an info dialog appears and the state is unchanged.
     */
    private void doPayment(boolean isPayment) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            String formattedAmount = mDecimalFormat.format(getSafeAmount()).concat("€");

            if (isPayment) {
                msPaymentState = PaymentState.PAYMENT_IN_PROGRESS;
            } else {
                msPaymentState = PaymentState.PAYMENT_CANCEL_IN_PROGRESS;
            }

            String paymentMethodMessage = getMessageDependingOnPaymentMethod(isPayment, formattedAmount);

            SpannableString spannableString = new SpannableString(paymentMethodMessage);
            // Bolds the amount only when it is found and text follows it, since end must be below
            // the length. E.g. "12.50€" found at index 10 bolds 10 to 16.
            int start = paymentMethodMessage.indexOf(formattedAmount);
            int end = start + formattedAmount.length();
            if (start >= 0 && end < spannableString.length())
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            refreshUI(false, spannableString);

            PaymentService service = new PaymentService(LoginUtils.getCurrentPlayerClubId());

            PaymentServiceRequest request = new PaymentServiceRequest(LoginUtils.getCurrentSmsCode(),
                    LoginUtils.getCurrentDeviceId(),
                    mPaymentId, isPayment ? "accept" : "decline",
                    mSelectedPaymentMethod,
                    mCreditCard != null ? mCreditCard.getCreditCardId() : null,
                    mIsSaveCard);

            service.doPayment(request, this);
        } else {
            DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
        }
    }

    /**
     * Any id other than "1", "2" or "3", empty included, falls back to the generic template;
     * isPayment picks the charging or declining wording.
     */
    private String getMessageDependingOnPaymentMethod(boolean isPayment, String formattedAmount) {
        if (mSelectedPaymentMethod.equalsIgnoreCase("2")) {//Account
            return String.format(isPayment ? I18nUtils.getTranslatedResourceForFormat(R.string.TR_REALIZANDO_CARGO_DE_X_EN_CUENTA) :
                    I18nUtils.getTranslatedResourceForFormat(R.string.TR_RECHAZANDO_CARGO_DE_X_EN_CUENTA), formattedAmount);
        } else if (mSelectedPaymentMethod.equalsIgnoreCase("1")) {//Card
            return String.format(isPayment ? I18nUtils.getTranslatedResourceForFormat(R.string.TR_REALIZANDO_CARGO_DE_X_EN_TARJETA) :
                    I18nUtils.getTranslatedResourceForFormat(R.string.TR_RECHAZANDO_CARGO_DE_X_EN_TARJETA), formattedAmount);
        } else if (mSelectedPaymentMethod.equalsIgnoreCase("3")) {//credit card
            return String.format(isPayment ? I18nUtils.getTranslatedResourceForFormat(R.string.TR_REALIZANDO_CARGO_DE_X_EN_TARJETA_CREDITO) :
                    I18nUtils.getTranslatedResourceForFormat(R.string.TR_RECHAZANDO_CARGO_DE_X_EN_TARJETA_CREDITO), formattedAmount);
        } else {
            return String.format(isPayment ? I18nUtils.getTranslatedResourceForFormat(R.string.TR_REALIZANDO_CARGO_DE_X) :
                    I18nUtils.getTranslatedResourceForFormat(R.string.TR_RECHAZANDO_CARGO_DE_X), formattedAmount);
        }
    }

    public void setCustomActionListener(IOnInfoDialogCustomActionListener customActionListener) {
        mCustomActionListener = customActionListener;
    }

    /**
     * Turns the reply into the final state. For method "3", a non-null "url" opens
     * CardPaymentActivity with request code 1010, and the state stays in progress until
     * onActivityResult. Otherwise "payment_status" 2 counts as success and any other value,
     * missing included, as an error; a non-empty server "message" replaces the local text. A null
     * reply, null data or null JSON also ends in error.
     */
    @Override
    public void onPaymentServiceFinished(final PaymentServiceResponse response) {
        if (response != null) {
            if (response.getData() != null) {
                final JSONObject json = (JSONObject) response.getData();

                if (json != null) {
                    // Only method "3" can redirect; for the other methods a "url" is ignored and
                    // the status is read instead.
                    if (mSelectedPaymentMethod.equals("3") && json.has("url") && !json.isNull("url")) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = CardPaymentActivity.getStartIntent(getActivity(), json.optString("url"));
                                startActivityForResult(
                                        intent, 1010,
                                        ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
                            }
                        });
                    } else {
                        String paymentMessage = json.optString("message", "");
                        int paymentStatus = json.optInt("payment_status", -1);

                        if (paymentStatus == 2)
                            managePaymentSucess(!StringUtils.isEmpty(paymentMessage) ? buildPaymentSpannableStringFromServer(paymentMessage) : buildPaymentSpannableString(true));
                        else if (paymentStatus == 3)
                            managePaymentError(!StringUtils.isEmpty(paymentMessage) ? buildPaymentSpannableStringFromServer(paymentMessage) : buildPaymentSpannableString(false));
                        else
                            managePaymentError(!StringUtils.isEmpty(paymentMessage) ? buildPaymentSpannableStringFromServer(paymentMessage) : buildPaymentSpannableString(false));
                    }
                } else {
                    managePaymentError(buildPaymentSpannableString(false));
                }
            } else {
                // With no data, the service's error text, if non-empty, is shown with its #-marked
                // part in bold.
                managePaymentError(!StringUtils.isEmpty(response.getErrorMessage()) ? buildPaymentSpannableStringFromServer(response.getErrorMessage()) : buildPaymentSpannableString(false));
            }
        } else {
            managePaymentError(buildPaymentSpannableString(false));
        }
    }

    /**
     * Local fallback text for the final step, bolding the amount under the same rule as doPayment.
     * E.g. success with amount 8 fills the charged template with "8.00€".
     */
    private SpannableString buildPaymentSpannableString(boolean success) {
        String formattedAmount = mDecimalFormat.format(getSafeAmount()).concat("€");
        String message;

        if (success) {
            message = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_HEMOS_CARGADO_X), formattedAmount);
        } else {
            message = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_NO_HEMOS_CARGADO_X), formattedAmount);
        }

        SpannableString spannableString = new SpannableString(message);
        int start = message.indexOf(formattedAmount);
        int end = start + formattedAmount.length();
        if (start >= 0 && end < spannableString.length())
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    /**
     * Bolds the text between the first and last '#' of a server message and strips every '#'. Both
     * positions are taken before the markers are removed, and the "- 1" on the end accounts for
     * the opening '#' that is stripped. With no '#' at all, indexOf gives -1 and the message is
     * returned with no span.
     */
    private SpannableString buildPaymentSpannableStringFromServer(String message) {
        int start = message.indexOf("#");
        int end = message.lastIndexOf("#") - 1;

        // E.g. "Paid #8,00€# ok": start is 5 and the last '#' is at 11, so end is 10. After
        // stripping, "Paid 8,00€ ok" has "8,00€" in the 5 to 10 range.
        message = message.replace("#", "");

        SpannableString spannableString = new SpannableString(message);
        if (start >= 0 && start <= end && end < spannableString.length())
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    /**
     * Sets PAYMENT_DONE at once and posts the redraw, so from then on the main button closes the
     * dialog.
     */
    private void managePaymentSucess(final SpannableString finalPaymentMessage) {
        msPaymentState = PaymentState.PAYMENT_DONE;

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshUI(true, finalPaymentMessage);
            }
        });
    }

    /**
     * Same as the success path but draws the negative icon and titles; it handles bad replies,
     * error statuses and failed card deletes.
     */
    private void managePaymentError(final SpannableString finalPaymentMessage) {
        msPaymentState = PaymentState.PAYMENT_DONE;

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshUI(false, finalPaymentMessage);
            }
        });
    }

    //IOnSelfCheckingActionsListener
    @Override
    public void onPlayersSelected() {
        //Not implemented
    }

    /**
     * Receives the adapter's row selection. Only the button state is refreshed; the list itself is
     * not redrawn.
     */
    @Override
    public void onPaymentMethodSelected(String paymentMethodId) {
        mSelectedPaymentMethod = paymentMethodId;
        refreshActionButton();
    }

    @Override
    public void onPlayerClicked(BookingInfoPlayer player) {
        //Not implemented
    }

    /**
     * Listener entry point, also called directly by the click listener when method "3" still has
     * no card option.
     */
    @Override
    public void onCreditCardMethodSelected() {
        showCreditCardActionDialog();
    }

    /**
     * When a card is stored for the club, asks whether to use it, delete it or enter a new one.
     * Without one, it only asks whether to save the new card, then replays the main click with
     * option "4" and no card.
     */
    private void showCreditCardActionDialog() {
        if (UserCreditCardTable.getCurrent().getCardForClub() != null) {
            CardPaymentOptionsDialog dialog = CardPaymentOptionsDialog.newInstance();
            dialog.setListener(new IOnCardPaymentOptionSelectionListener() {
                @Override
                public void onCardPaymentOptionSelected(String option) {
                    manageOptionSelection(option);
                }

                @Override
                public void onCardPaymentOptionCancel() {
                    //Not implemented
                }
            });
            dialog.show(getFragmentManager(), "DIALOG_PAYMENT_OPTIONS");
        } else {
            SaveCardDialog dialog = SaveCardDialog.newInstance();
            dialog.setListener(new IOnSaveCardListener() {
                @Override
                public void onSaveCard(boolean isSaveCard) {
                    mCardOptionSelected = "4";
                    mIsSaveCard = isSaveCard;
                    mCreditCard = null;
                    // Replays the main click; with mCardOptionSelected now set, it goes straight
                    // to doPayment.
                    mvgCustomAction.performClick();
                }
            });
            dialog.show(getFragmentManager(), "DIALOG_SAVE_CARD");
        }
    }

    /**
     * Maps the chosen option onto mCreditCard and mIsSaveCard. Options "2" and "3" first delete
     * the stored card and return, and the payment resumes from onDeleteCreditCardServiceFinished.
     * Options "1" and "4", and any unknown value, replay the main click at once.
     */
    private void manageOptionSelection(String optionSelected) {
        mCardOptionSelected = optionSelected;

        if (optionSelected.equalsIgnoreCase("1")) { //Use current card
            mCreditCard = UserCreditCardTable.getCurrent().getCardForClub();
            mIsSaveCard = true;
        } else if (optionSelected.equalsIgnoreCase("2")) { //Delete current card
            mCreditCard = null;
            mIsSaveCard = true;
            deleteCurrentCard();
            return;
        } else if (optionSelected.equalsIgnoreCase("3")) {
            mIsSaveCard = false;
            deleteCurrentCard();
            return;
        } else if (optionSelected.equalsIgnoreCase("4")) { //Set a new card
            mCreditCard = null;
            mIsSaveCard = false;
        }

        mvgCustomAction.performClick();
    }

    /**
     * Maps the -1 sentinel to 0; every other value passes through, e.g. -1 gives 0 and -3.5 stays
     * -3.5.
     */
    public Float getSafeAmount() {
        return (mAmount != -1) ? mAmount : 0F;
    }

    /**
     * Swaps the button label for its spinner and removes the listener, so the button cannot be
     * pressed twice while the delete runs; onDeleteCreditCardServiceFinished restores both.
     * Without network only an alert is shown and the button is left as it was.
     */
    private void deleteCurrentCard() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            mtvCustomAction.setVisibility(View.GONE);
            mButtonProgress.setVisibility(View.VISIBLE);
            mvgCustomAction.setOnClickListener(null);

            // Deletes whatever card UserCreditCardTable holds for the club at this moment.
            DeleteCreditCardService service = new DeleteCreditCardService(LoginUtils.getCurrentPlayerClubId(), UserCreditCardTable.getCurrent().getCardForClub());

            //Create request
            DeleteCreditCardServiceRequest request = new DeleteCreditCardServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());

            //Do the request
            service.doDeleteCreditCard(request, this);

        } else {
            InfoAlertManager.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_PAYMENT_UNABLE_TO_CONTINUE_NO_NETWORK),
                    I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
        }
    }

    @Override
    public void onDeleteCreditCardServiceFinished(final DeleteCreditCardServiceResponse response) {
        // A successful delete restores the button and continues the payment via performClick. A
        // failed or missing answer restores the button and ends the flow in error, as a failed
        // payment does.
        if (response != null && response.isSuccess()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mtvCustomAction.setVisibility(View.VISIBLE);
                    mButtonProgress.setVisibility(View.GONE);
                    mvgCustomAction.setOnClickListener(mCustomClickListener);
                    mvgCustomAction.performClick(); //Do default action
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mtvCustomAction.setVisibility(View.VISIBLE);
                    mButtonProgress.setVisibility(View.GONE);
                }
            });
            managePaymentError(response != null && !StringUtils.isEmpty(response.getErrorMessage()) ? buildPaymentSpannableStringFromServer(response.getErrorMessage()) : buildPaymentSpannableString(false));
        }
    }

    /**
     * Requests the user's card list with a null listener, so nothing here waits for the result;
     * showCreditCardActionDialog later reads UserCreditCardTable directly.
     */
    private void doGetUserCrediCards() {
        GetUserCreditCardsManager.getInstance().getUserCardsList(null);
    }

    /**
     * Handles only request 1010 from CardPaymentActivity, and resultCode is not checked. A failure
     * reported with both extras present sends a decline unless EXTRA_KEY_CALL_REFUSE_PAYMENT is
     * false, and the dialog stays open for that reply. Every other case (success, a missing extra,
     * no data) closes the dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1010) {
            if (data != null && data.hasExtra("EXTRA_KEY_PAYMENT_SUCCESS")
                    && data.hasExtra("EXTRA_KEY_PAYMENT_FINISHED_MESSAGE")) {
                boolean success = data.getBooleanExtra("EXTRA_KEY_PAYMENT_SUCCESS", false);
                if (!success) {
                    // A missing flag counts as true, so a plain failure declines by default.
                    boolean mustCancelReservation = data.hasExtra("EXTRA_KEY_CALL_REFUSE_PAYMENT") ? data.getBooleanExtra("EXTRA_KEY_CALL_REFUSE_PAYMENT", true) : true;
                    if (mustCancelReservation) {
                        doPayment(false);
                        return;
                    }
                }
            }

            dismiss();
        }
    }
}
