/*
 * Runs a step-by-step payment screen for either a booking check-in or a tournament inscription,
 * depending on which id the start intent carries. onCreate loads the booking or tournament from
 * local tables and starts the booking-info and card fetches. refreshData then redraws the list,
 * total, buttons and step indicators from the integer miCurrentStep. Each press of the main button
 * runs goToNextStep: checkConditionsToMoveOn validates and advances the step, and the step just
 * entered decides whether to delete a card, call the payment service or open the card dialog.
 * Service callbacks and the CardPaymentActivity result all end in manageSelfCheckingResponse,
 * which sets STEP_FINISHED and posts a redraw through mHandler.
 */
package com.zenmeren.appclapphouse.bookings.checking;

import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.bookings.BookingPaymentSession;
import com.zenmeren.appclapphouse.bookings.DialogBookingInfoPlayer;
import com.zenmeren.appclapphouse.bookings.IOnSelfCheckingActionsListener;
import com.zenmeren.appclapphouse.bookings.adapters.BookingInfoPaymentMethodsAdapter;
import com.zenmeren.appclapphouse.bookings.adapters.BookingInfoPlayerAdapter;
import com.zenmeren.appclapphouse.bookings.model.BookingInfoChecking;
import com.zenmeren.appclapphouse.bookings.model.BookingInfoPlayer;
import com.zenmeren.appclapphouse.custom.VerticalAndBottomSpaceItemDecoration;
import com.zenmeren.appclapphouse.dialogs.CardPaymentOptionsDialog;
import com.zenmeren.appclapphouse.dialogs.EventFaresSelectionOptionsDialog;
import com.zenmeren.appclapphouse.dialogs.IOnCardPaymentOptionSelectionListener;
import com.zenmeren.appclapphouse.dialogs.IOnSaveCardListener;
import com.zenmeren.appclapphouse.dialogs.SaveCardDialog;
import com.zenmeren.appclapphouse.events.IOnEventInscriptionPaymentActions;
import com.zenmeren.appclapphouse.events.IOnTournamentFareOptionSelectionListener;
import com.zenmeren.appclapphouse.events.adapters.EventInscriptionAdapter;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentFare;
import com.zenmeren.appclapphouse.model.TournamentPaymentMethodTable;
import com.zenmeren.appclapphouse.model.TournamentPendingPayment;
import com.zenmeren.appclapphouse.model.TournamentTable;
import com.zenmeren.appclapphouse.model.UserBooking;
import com.zenmeren.appclapphouse.model.UserBookingTable;
import com.zenmeren.appclapphouse.model.UserCreditCard;
import com.zenmeren.appclapphouse.model.UserCreditCardTable;
import com.zenmeren.appclapphouse.payment.CardPaymentActivity;
import com.zenmeren.appclapphouse.payment.GetUserCreditCardsManager;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.appclapphouse.webservices.bookinggetinfo.BookingGetInfoService;
import com.zenmeren.appclapphouse.webservices.bookinggetinfo.BookingGetInfoServiceRequest;
import com.zenmeren.appclapphouse.webservices.bookinggetinfo.BookingGetInfoServiceResponse;
import com.zenmeren.appclapphouse.webservices.bookinggetinfo.IBookingGetInfoServiceListener;
import com.zenmeren.appclapphouse.webservices.bookingsetinfo.BookingSetInfoService;
import com.zenmeren.appclapphouse.webservices.bookingsetinfo.BookingSetInfoServiceRequest;
import com.zenmeren.appclapphouse.webservices.bookingsetinfo.BookingSetInfoServiceResponse;
import com.zenmeren.appclapphouse.webservices.bookingsetinfo.IBookingSetInfoServiceListener;
import com.zenmeren.appclapphouse.webservices.creditcards.delete.DeleteCreditCardService;
import com.zenmeren.appclapphouse.webservices.creditcards.delete.DeleteCreditCardServiceRequest;
import com.zenmeren.appclapphouse.webservices.creditcards.delete.DeleteCreditCardServiceResponse;
import com.zenmeren.appclapphouse.webservices.creditcards.delete.IDeleteCreditCardServiceListener;
import com.zenmeren.appclapphouse.webservices.tournamentpayment.ITournamentPaymentServiceListener;
import com.zenmeren.appclapphouse.webservices.tournamentpayment.TournamentPaymentService;
import com.zenmeren.appclapphouse.webservices.tournamentpayment.TournamentPaymentServiceRequest;
import com.zenmeren.appclapphouse.webservices.tournamentpayment.TournamentPaymentServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener for the booking-info, booking set-info, card deletion and tournament payment services,
 * and for the player, payment-method and inscription adapters, so every callback updates this
 * activity's step state and redraws.
 */
public class SelfCheckingActivity extends AppClappHouseBaseActivity implements IBookingGetInfoServiceListener,
        IOnSelfCheckingActionsListener, IBookingSetInfoServiceListener, IDeleteCreditCardServiceListener, IOnEventInscriptionPaymentActions, ITournamentPaymentServiceListener {

    /**
     * onCreate checks the tournament key before the booking key, so an intent carrying both ids
     * opens the inscription flow.
     */
    private static final String EXTRA_KEY_TOURNAMENT_ID = "EXTRA_KEY_TOURNAMENT_ID";
    private static final String EXTRA_KEY_BOOKING_ID = "EXTRA_KEY_BOOKING_ID";
    private static final String EXTRA_KEY_BOOKING_CHECK_DETAILS = "EXTRA_KEY_BOOKING_CHECK_DETAILS";
    private static final String EXTRA_KEY_ANALYTICS_MODE = "EXTRA_KEY_ANALYTICS_MODE";
    /**
     * Fragment tags for the dialogs shown through getSupportFragmentManager.
     */
    private static final String DIALOG_PLAYER_INFO = "DIALOG_PLAYER_INFO";
    private static final String DIALOG_PAYMENT_OPTIONS = "DIALOG_PAYMENT_OPTIONS";
    private static final String DIALOG_SAVE_CARD = "DIALOG_SAVE_CARD";
    private static final String DIALOG_FARES_OPTIONS = "DIALOG_FARES_OPTIONS";
    /**
     * onActivityResult matches this code to recognise the return from CardPaymentActivity.
     */
    private static final int REQUEST_CODE_CARD_PAYMENT = 1010;

    /**
     * Set once in onCreate from the intent extras; every flow-specific branch below reads it.
     */
    private enum ScreenContentType {
        BOOKINGS, INSCRIPTIONS
    }

    /**
     * refreshStepsIndicators compares these numerically. STEP_PAYMENT_CARD is 5, so it counts as
     * past all three visible indicators, even though the flow puts it between STEP_MODE and
     * STEP_PAYMENT.
     */
    private static final int STEP_SELECTION = 1;
    private static final int STEP_MODE = 2;
    private static final int STEP_PAYMENT = 3;
    private static final int STEP_FINISHED = 4;
    private static final int STEP_PAYMENT_CARD = 5;

    private ScreenContentType mScreenContentType;
    /**
     * Card id sent with the payment request. Only option "1" sets it; a null value sends no card
     * id.
     */
    private UserCreditCard mCreditCard;
    private EventInscriptionAdapter mInscriptionsAdapter;
    /**
     * Fare chosen for each inscription, keyed by the pending payment's oid. The same map goes to
     * the inscription adapter on every refresh, so entries added here reach its fare checks.
     */
    private HashMap<Long, TournamentFare> mHashSelectedFares = new HashMap<>();

    /**
     * A null booking omits the id extra, which makes onCreate finish immediately. An empty
     * analytics mode is omitted too, so the field keeps its "" default.
     */
    public static Intent getStartIntent(Context context, UserBooking booking, String analitycsMode) {
        Intent intent = new Intent(context, SelfCheckingActivity.class);
        if (booking != null) {
            intent.putExtra(EXTRA_KEY_BOOKING_ID, booking.getOid());
        }
        if (!StringUtils.isEmpty(analitycsMode)) {
            intent.putExtra(EXTRA_KEY_ANALYTICS_MODE, analitycsMode);
        }
        return intent;
    }

    /**
     * Same intent as the booking start intent plus a flag for read-only details mode. In that mode
     * refreshData dims and detaches both footer buttons during player selection.
     */
    public static Intent getCheckDetailsStartIntent(Context context, UserBooking booking, String analitycsMode) {
        Intent i = getStartIntent(context, booking, analitycsMode);
        i.putExtra(EXTRA_KEY_BOOKING_CHECK_DETAILS, true);
        return i;
    }

    /**
     * Tournament variant; the presence of its id extra is what makes onCreate choose the
     * inscription flow.
     */
    public static Intent getStartIntent(Context context, Tournament tournament, String analitycsMode) {
        Intent intent = new Intent(context, SelfCheckingActivity.class);
        if (tournament != null) {
            intent.putExtra(EXTRA_KEY_TOURNAMENT_ID, tournament.getOid());
        }
        if (!StringUtils.isEmpty(analitycsMode)) {
            intent.putExtra(EXTRA_KEY_ANALYTICS_MODE, analitycsMode);
        }
        return intent;
    }

    /*GT objects*/

    private UserBooking mUserBooking;
    /**
     * Source of the pending payments, fares and tournament mode used throughout the inscription
     * flow.
     */
    private Tournament mTournament;

    /*END OF GET OBJECTS*/

    private Handler mHandler = new Handler();

    /*UI and process properties*/

    private Toolbar mToolbar;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private BookingInfoPlayerAdapter mInfoPlayerAdapter = null;
    private BookingInfoPaymentMethodsAdapter mInfoPaymentAdapter = null;
    /**
     * Totals always show two decimals: 12.5 becomes "12.50", with the default locale's decimal
     * separator.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    private ProgressBar mStepProgress, mPaymentResultProgress;
    private TextView mTotalPriceValue, mStepOneLabel, mStepTwoLabel, mStepThreeLabel;
    private ImageView mStepOneImage, mStepTwoImage, mStepThreeImage;
    private View mSeparatorLeft, mSeparatorRight;
    private ViewGroup mvgPaymentResultContainer, mvgButtonsFooter, mvgCustomAction;
    private ScrollView mResultScroll;
    private ImageView mivPaymentResultIcon;
    private TextView mtvPaymentResultTitle, mtvPaymentResultMessage, tvCustomButton, mtvCancel;

    /*END OF UI properties*/
    private int miCurrentStep; //Current Step of the process
    /**
     * Read at STEP_FINISHED to choose the success or error icon and title, and by
     * refreshStepsIndicators to choose the third step image.
     */
    private boolean misSelfCheckingResultSuccess = false;
    /**
     * Text shown under the result title at STEP_FINISHED; only manageSelfCheckingResponse sets it.
     */
    private String msResultMessage;
    /**
     * ";" means "no method chosen". refreshData treats it like an empty string when deciding
     * whether pay is active, and doMakeSelfChecking sends ";" itself when the total is zero.
     * onPaymentMethodSelected replaces it; the value "3" is the one that triggers the card flow.
     */
    private String mSelectedPaymentMethod = ";";


    /**
     * Adds 10dp of spacing while a payment-method list is shown; the selection steps remove it
     * again.
     */
    private RecyclerView.ItemDecoration mItemDecoration = new VerticalAndBottomSpaceItemDecoration(DimensionUtils.getPixelsFromDPI(10), 0);

    /**
     * Set from the check-details extra and only in the booking flow. The inscription adapter
     * always receives false.
     */
    private boolean misJustCheckDetails = false;

    /**
     * Sent with the payment request. The card dialogs set it together with mCardOptionSelected.
     */
    private boolean mIsSaveCard = false;
    /**
     * Stays empty until a card dialog answers. Options "1" to "4" come from the options dialog,
     * and the save-card dialog always sets "4". Once it is non-empty, STEP_MODE skips the card
     * step and goes straight to payment.
     */
    private String mCardOptionSelected = "";

    /*
    RECEIVER TO GET USER CREDIT CARDS
    */
    private BroadcastReceiver mUserCreditCardsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if ("BROADCAST_USER_CREDIT_CARDS".equalsIgnoreCase(intent.getAction())) {

                }
            }
        }
    };

    /*END OF SERVICE RECEIVERS*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_checkin);
        // With no extras at all, mScreenContentType stays null and the guard below closes the
        // screen.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey(EXTRA_KEY_TOURNAMENT_ID)) {
                mScreenContentType = ScreenContentType.INSCRIPTIONS;
                // -1 is the absent value; no lookup runs, mTournament stays null, and the guard
                // below closes the screen.
                Long tournamentId = b.getLong(EXTRA_KEY_TOURNAMENT_ID, -1L);
                if (tournamentId != -1) {
                    mTournament = (Tournament) TournamentTable.getCurrent().findOneByPk(tournamentId);
                }

            } else {
                mScreenContentType = ScreenContentType.BOOKINGS;
                if (b.containsKey(EXTRA_KEY_BOOKING_ID)) {
                    Long bookingId = b.getLong(EXTRA_KEY_BOOKING_ID, -1L);
                    if (bookingId != -1) {
                        // The booking comes from the local booking table. Its payable details are
                        // fetched from the server later by doGetBookingInfo.
                        mUserBooking = (UserBooking) UserBookingTable.getCurrent().findOneByPk(bookingId);
                    }
                }

                // Only read in the booking flow, so the inscription flow never enters read-only
                // mode.
                if (b.containsKey(EXTRA_KEY_BOOKING_CHECK_DETAILS)) {
                    misJustCheckDetails = b.getBoolean(EXTRA_KEY_BOOKING_CHECK_DETAILS, false);
                }
            }

            if (b.containsKey(EXTRA_KEY_ANALYTICS_MODE)) {
                // Overwrites the "" default. That field is declared at the end of the class, but
                // its initializer runs at construction, before onCreate.
                mAnalyticsMode = b.getString(EXTRA_KEY_ANALYTICS_MODE, "");
            }
        }

        // && binds tighter than ||, so this reads as "no flow, booking flow without booking, or
        // inscription flow without tournament". After this guard, code in each flow may use
        // mUserBooking or mTournament without a null check.
        if (mScreenContentType == null
                || mScreenContentType == ScreenContentType.BOOKINGS && mUserBooking == null
                || (mScreenContentType == ScreenContentType.INSCRIPTIONS && mTournament == null)) {
            // The return right after finish() stops the view setup and service calls below from
            // running without a booking or tournament.
            finish();
            return;
        }

        // Prepares the shared payment session singleton. refreshData later reads the booking info
        // and payment methods from it.
        BookingPaymentSession.getInstance().init();


        // Order matters. initUI must find the views before anything redraws, and initProcess must
        // set STEP_SELECTION before a refresh or a service callback reads the step. The first
        // refreshData call comes from onResume, which runs after onCreate.
        configureToolbar();
        initUI();
        initProcess();
        doGetBookingInfo();
        doGetUserCrediCards();
    }

    /**
     * The title depends on the flow. A close icon replaces the up arrow until
     * manageToolBarVisibility removes it on the result screen.
     */
    private void configureToolbar() {
        hideCustomActionBar();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        TextView centerLabel = (TextView) mToolbar.findViewById(R.id.toolbar_layout_center_label);
        centerLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        if (mScreenContentType == ScreenContentType.BOOKINGS) {
            centerLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_CHECK_IN).toUpperCase());
        } else if (mScreenContentType == ScreenContentType.INSCRIPTIONS) {
            centerLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_EVENT_INSCRIPTION_PAYMENT).toUpperCase());
        }
        // getSupportActionBar returns the toolbar just passed to setSupportActionBar, so these
        // calls configure that toolbar.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_actionbar_close);
    }

    /**
     * Looks up and styles every view that refreshData and refreshStepsIndicators touch, so it has
     * to run before either of them.
     */
    private void initUI() {
        mRecyclerView = (RecyclerView) findViewById(R.id.act_self_checking_step_content_recycler);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.act_self_checking_swipe);
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_main));
        // Pull-to-refresh refetches the booking info. refreshData enables the layout only at
        // STEP_SELECTION, so the gesture is available only there.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (miCurrentStep == STEP_SELECTION
                        || miCurrentStep == STEP_MODE) {
                    doGetBookingInfo();
                }
            }
        });
        mStepProgress = (ProgressBar) findViewById(R.id.act_self_checking_step_progress);
        mTotalPriceValue = (TextView) findViewById(R.id.act_self_checkin_total_price);
        mTotalPriceValue.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        mStepOneLabel = (TextView) findViewById(R.id.layout_checking_step_one);
        mStepOneLabel.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        // The step numbers are plain text. refreshStepsIndicators swaps each one for a check image
        // once the flow has passed that step.
        mStepOneLabel.setText("1");
        mStepTwoLabel = (TextView) findViewById(R.id.layout_checking_step_two);
        mStepTwoLabel.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        mStepTwoLabel.setText("2");
        mStepThreeLabel = (TextView) findViewById(R.id.layout_checking_step_three);
        mStepThreeLabel.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        mStepThreeLabel.setText("3");
        mStepOneImage = (ImageView) findViewById(R.id.layout_checking_step_one_image);
        mStepTwoImage = (ImageView) findViewById(R.id.layout_checking_step_two_image);
        mStepThreeImage = (ImageView) findViewById(R.id.layout_checking_step_three_image);
        mSeparatorLeft = findViewById(R.id.layout_checking_step_separator_left);
        mSeparatorRight = findViewById(R.id.layout_checking_step_separator_right);
        /*PAYMENT DONE ZONE*/
        mResultScroll = (ScrollView) findViewById(R.id.act_self_checking_payment_result_scroll);
        mvgPaymentResultContainer = (ViewGroup) findViewById(R.id.act_self_checking_payment_result_container);
        mivPaymentResultIcon = (ImageView) mvgPaymentResultContainer.findViewById(R.id.lay_cs_header_icon);
        mtvPaymentResultTitle = (TextView) mvgPaymentResultContainer.findViewById(R.id.lay_cs_header_title);
        mtvPaymentResultTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        mtvPaymentResultMessage = (TextView) mvgPaymentResultContainer.findViewById(R.id.lay_cs_header_message);
        mtvPaymentResultMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        mPaymentResultProgress = (ProgressBar) mvgPaymentResultContainer.findViewById(R.id.lay_cs_header_progress);
        mvgButtonsFooter = (ViewGroup) findViewById(R.id.act_self_checking_buttons_container);
        /*END OF PAYMENT DONE ZONE*/
        mvgCustomAction = (ViewGroup) findViewById(R.id.act_self_checking_custom_action_button);

        // The main button wraps its text, with 40dp side margins and padding of 14dp vertically by
        // 28dp horizontally, and is centred horizontally.
        final LinearLayout.LayoutParams layParamsMainButton = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layParamsMainButton.leftMargin = DimensionUtils.getPixelsFromDPI(40);
        layParamsMainButton.rightMargin = DimensionUtils.getPixelsFromDPI(40);
        mvgCustomAction.setLayoutParams(layParamsMainButton);

        layParamsMainButton.gravity = Gravity.CENTER_HORIZONTAL;
        int paddingPixels = DimensionUtils.getPixelsFromDPI(14);
        mvgCustomAction.setPadding(paddingPixels * 2, paddingPixels, paddingPixels * 2, paddingPixels);

        tvCustomButton = (TextView) mvgCustomAction.findViewById(R.id.lay_main_button_text);
        tvCustomButton.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        // Attached here, but refreshData detaches it when a step lacks its selection or payment
        // method, or in read-only mode, and reattaches it when the step allows.
        mvgCustomAction.setOnClickListener(mCustomActionClickListener);
        mtvCancel = (TextView) findViewById(R.id.act_self_checking_close_button);
        mtvCancel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        String message = I18nUtils.getTranslatedResource(R.string.TR_MEJOR_PAGAR_EN_RECEPCION);
        SpannableString content = new SpannableString(message);
        // Underlines the whole label so it reads as a link. Pressing it only closes the screen,
        // with no payment made.
        content.setSpan(new UnderlineSpan(), 0, message.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mtvCancel.setText(content);
        mtvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both buttons start dimmed; refreshData restores full opacity once the current step has
        // data to act on.
        mvgCustomAction.setAlpha(0.5f);
        mtvCancel.setAlpha(0.5f);
    }

    /**
     * The field's default of 0 matches no step, so the flow is started explicitly at
     * STEP_SELECTION.
     */
    private void initProcess() {
        miCurrentStep = STEP_SELECTION;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so the receiver is active only while the
        // screen is in the foreground.
        LocalBroadcastManager.getInstance(SelfCheckingActivity.this).registerReceiver(mUserCreditCardsReceiver, new IntentFilter("BROADCAST_USER_CREDIT_CARDS"));
        // Redraws on every resume, including the first one after onCreate and returns from dialogs
        // or CardPaymentActivity.
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(SelfCheckingActivity.this).unregisterReceiver(mUserCreditCardsReceiver);
    }

    /*COMPONENT ACTIONS*/
    private View.OnClickListener mCustomActionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goToNextStep();
        }
    };

    /**
     * checkConditionsToMoveOn both validates and advances miCurrentStep, so the checks below look
     * at the step just entered. Landing on STEP_PAYMENT starts card deletion or the payment call;
     * landing on STEP_PAYMENT_CARD opens the card dialog. Example: a booking with a 0 total goes
     * from STEP_SELECTION straight to STEP_PAYMENT and pays with method ";".
     */
    private void goToNextStep() {
        if (miCurrentStep != STEP_FINISHED) {
            if (checkConditionsToMoveOn()) {
                if (miCurrentStep == STEP_PAYMENT) {

                    // When a card option asked for deletion, the payment waits.
                    // onDeleteCreditCardServiceFinished calls doMakeSelfChecking only after the
                    // delete succeeds.
                    if (mIsDeleteCardPending) {
                        deleteCurrentCard();
                    } else {
                        doMakeSelfChecking();
                    }

                } else if (miCurrentStep == STEP_PAYMENT_CARD) {
                    // Also reached if the card dialog was dismissed without a choice. The step
                    // stays STEP_PAYMENT_CARD, so each further press reopens the dialog.
                    onCreditCardMethodSelected();
                }
                // Redraws for the new step right away, for example showing the processing panel at
                // STEP_PAYMENT before any service answers.
                refreshData();
            } else {
                if (miCurrentStep == STEP_FINISHED) {
                    finish();
                } else {
                    // Shown when the current step lacks a selected player, a selected inscription,
                    // its fares or a payment method.
                    DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_CHECKIN_REVISA_OPCIONES_SELECCIONADAS),
                            I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Returns false only at STEP_SELECTION or STEP_MODE when their input is missing; otherwise it
     * moves miCurrentStep forward as a side effect and returns true. SELECTION goes to PAYMENT for
     * a 0 total, else to MODE. MODE goes to PAYMENT_CARD for method "3" with no card option yet,
     * else to PAYMENT. PAYMENT goes to FINISHED, and PAYMENT_CARD goes to PAYMENT once a card
     * option exists or the method is not "3".
     */
    private boolean checkConditionsToMoveOn() {
        switch (miCurrentStep) {
            case STEP_SELECTION:
                if (mScreenContentType == ScreenContentType.BOOKINGS) {
                    if (mInfoPlayerAdapter == null
                            || mInfoPlayerAdapter.getSelectedPlayersSalidas() == null
                            || mInfoPlayerAdapter.getSelectedPlayersSalidas().size() <= 0) {
                        return false;
                    } else {
                        // Sent on every successful pass out of player selection, unlike the start
                        // event, which is guarded to fire once.
                        sendAnalyticsPaymentEvent();
                        if (mInfoPlayerAdapter != null) {
                            // A zero total skips the method step, and doMakeSelfChecking then
                            // sends ";" as the method.
                            if (mInfoPlayerAdapter.getTotalAmount() == 0) {
                                miCurrentStep = STEP_PAYMENT;
                            } else {
                                miCurrentStep = STEP_MODE;
                            }
                        }
                    }
                } else if (mScreenContentType == ScreenContentType.INSCRIPTIONS) {
                    // Needs at least one selected pending payment and fares that satisfy the
                    // tournament mode; the same test gates the pay button in refreshData.
                    if (mInscriptionsAdapter == null
                            || mInscriptionsAdapter.getSelectedPendingPayments().size() <= 0
                            || !isTournamentInscriptionSelectionFaresSatisfied()) {
                        return false;
                    } else {
                        if (mInscriptionsAdapter != null) {
                            if (mInscriptionsAdapter.getTotalAmount() == 0) {
                                miCurrentStep = STEP_PAYMENT;
                            } else {
                                miCurrentStep = STEP_MODE;
                            }
                        }
                    }
                }

                break;
            case STEP_MODE:
                if (mInfoPaymentAdapter == null || StringUtils.isEmpty(mInfoPaymentAdapter.getSelectedMethod())) {
                    return false;
                }
                // Reads the adapter's selected method here, whereas the STEP_PAYMENT_CARD case
                // reads mSelectedPaymentMethod, the value last passed to onPaymentMethodSelected.
                if ("3".equalsIgnoreCase(mInfoPaymentAdapter.getSelectedMethod()) && mCardOptionSelected.isEmpty()) {
                    miCurrentStep = STEP_PAYMENT_CARD;
                } else {
                    miCurrentStep = STEP_PAYMENT;
                }
                break;

            case STEP_PAYMENT:
                miCurrentStep = STEP_FINISHED;
                break;

            case STEP_PAYMENT_CARD:
                // With method "3" and still no card option, the step stays put and true is
                // returned, so goToNextStep shows the card dialog again.
                if (!mCardOptionSelected.isEmpty() || !mSelectedPaymentMethod.equalsIgnoreCase("3")) {
                    miCurrentStep = STEP_PAYMENT;
                }
                break;
        }
        return true;
    }

    /**
     * Redraws the screen for miCurrentStep after every state change: resume, posted service
     * answers, adapter selections and step moves. The list steps reuse the recycler's adapter when
     * it already has the right type, otherwise they create and attach a new one, and they pass
     * isNewAdapter to populateAdapter. STEP_PAYMENT_CARD has no case, so for it only the swipe
     * flag, the button text and the indicators change.
     */
    private void refreshData() {
        // Pull-to-refresh is possible only while players or inscriptions are being chosen.
        mSwipeLayout.setEnabled(miCurrentStep == STEP_SELECTION);
        // The button reads "pay" in every step until STEP_FINISHED replaces the text.
        tvCustomButton.setText(I18nUtils.getTranslatedResource(R.string.TR_PAGAR).toUpperCase());
        BookingInfoChecking bookingInfo = BookingPaymentSession.getInstance().getBookingInfoChecking();
        switch (miCurrentStep) {
            case STEP_SELECTION:
                mSwipeLayout.setVisibility(View.VISIBLE);
                mResultScroll.setVisibility(View.GONE);
                // The booking list is drawn only once the payment session holds booking info.
                // Before that, this branch leaves the list and buttons as they are.
                if (mScreenContentType == ScreenContentType.BOOKINGS && bookingInfo != null) {
                    boolean isNewAdapter;
                    if (mRecyclerView.getAdapter() != null
                            && mRecyclerView.getAdapter() instanceof BookingInfoPlayerAdapter) {
                        mInfoPlayerAdapter = (BookingInfoPlayerAdapter) mRecyclerView.getAdapter();
                        isNewAdapter = false;
                    } else {
                        mInfoPlayerAdapter = new BookingInfoPlayerAdapter(this);
                        // Removes the method-list spacing when switching back from a
                        // payment-method adapter.
                        if (mRecyclerView.getItemDecorationCount() > 0) {
                            mRecyclerView.removeItemDecoration(mItemDecoration);
                        }
                        mInfoPlayerAdapter.setOnSelfCheckingActionsListener(this);
                        mRecyclerView.setAdapter(mInfoPlayerAdapter);
                        isNewAdapter = true;
                    }
                    ArrayList<BookingInfoPlayer> players = bookingInfo.getListaJugadoresPendientesLiquidar();
                    // The pending players and the joint-payment flag come from the booking info.
                    // The total shown next is what the adapter reports for the current selection.
                    mInfoPlayerAdapter.populateAdapter(players, isNewAdapter, bookingInfo.isPagoConjunto(), misJustCheckDetails);
                    mInfoPlayerAdapter.notifyDataSetChanged();
                    mTotalPriceValue.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_IMPORTE_TOTAL_A_ABONAR_PLACEHOLDER), StringUtils.getStringNullSafe(mDecimalFormat.format(mInfoPlayerAdapter.getTotalAmount()))));
                    // Read-only mode detaches both listeners, leaving the toolbar close icon as
                    // the way out.
                    if (misJustCheckDetails) {
                        mvgCustomAction.setAlpha(0.5f);
                        mvgCustomAction.setOnClickListener(null);
                        mtvCancel.setAlpha(0.5f);
                        mtvCancel.setOnClickListener(null);
                    } else {
                        mvgCustomAction.setAlpha(1.0f);
                        mtvCancel.setAlpha(1.0f);
                    }
                    // Can jump straight to STEP_FINISHED; see checkBookingAlreadyPayed.
                    checkBookingAlreadyPayed(players);

                } else if (mScreenContentType == ScreenContentType.INSCRIPTIONS) {
                    boolean isNewAdapter;
                    if (mRecyclerView.getAdapter() != null
                            && mRecyclerView.getAdapter() instanceof EventInscriptionAdapter) {
                        mInscriptionsAdapter = (EventInscriptionAdapter) mRecyclerView.getAdapter();
                        isNewAdapter = false;
                    } else {
                        mInscriptionsAdapter = new EventInscriptionAdapter(this);
                        if (mRecyclerView.getItemDecorationCount() > 0) {
                            mRecyclerView.removeItemDecoration(mItemDecoration);
                        }
                        mInscriptionsAdapter.setOnEventInscriptionPaymentActionsListener(this);
                        mRecyclerView.setAdapter(mInscriptionsAdapter);
                        isNewAdapter = true;
                    }
                    ArrayList<TournamentPendingPayment> pendingPayments = new ArrayList<>();
                    if (mTournament != null) {
                        pendingPayments.addAll(mTournament.getTournamentPendingPayments());
                    }

                    // Pairs mode is passed as a flag, and the shared fare map and the tournament's
                    // fares go to the adapter along with the payments.
                    mInscriptionsAdapter.populateAdapter(pendingPayments, isNewAdapter, ((mTournament.getSafeTournamentModeId() == StaticResources.TOURNAMENT_MODE_PAREJAS)), misJustCheckDetails, mHashSelectedFares, mTournament.getTournamentFares());
                    mInscriptionsAdapter.notifyDataSetChanged();
                    mTotalPriceValue.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_IMPORTE_TOTAL_A_ABONAR_PLACEHOLDER), StringUtils.getStringNullSafe(mDecimalFormat.format(mInscriptionsAdapter.getTotalAmount()))));


                    mtvCancel.setAlpha(1.0f);

                    // Unlike the booking branch, the inscription pay button is live only when the
                    // conditions checkConditionsToMoveOn tests already hold.
                    if (mInscriptionsAdapter.getSelectedPendingPayments().size() <= 0 || !isTournamentInscriptionSelectionFaresSatisfied()) {
                        mvgCustomAction.setAlpha(0.5f);
                        mvgCustomAction.setOnClickListener(null);
                    } else {
                        mvgCustomAction.setAlpha(1.0f);
                        mvgCustomAction.setOnClickListener(mCustomActionClickListener);
                    }
                }
                break;

            case STEP_MODE:
                mSwipeLayout.setVisibility(View.VISIBLE);
                mResultScroll.setVisibility(View.GONE);
                if (mScreenContentType == ScreenContentType.BOOKINGS && bookingInfo != null) {
                    boolean isNewAdapter;
                    if (mRecyclerView.getAdapter() != null
                            && mRecyclerView.getAdapter() instanceof BookingInfoPaymentMethodsAdapter) {
                        mInfoPaymentAdapter = (BookingInfoPaymentMethodsAdapter) mRecyclerView.getAdapter();
                        isNewAdapter = false;
                    } else {
                        mInfoPaymentAdapter = new BookingInfoPaymentMethodsAdapter(this);
                        // The count check adds the spacing once instead of stacking the same
                        // decoration on each refresh.
                        if (mRecyclerView.getItemDecorationCount() == 0) {
                            mRecyclerView.addItemDecoration(mItemDecoration);
                        }
                        mInfoPaymentAdapter.setListener(this);
                        mRecyclerView.setAdapter(mInfoPaymentAdapter);
                        isNewAdapter = true;
                    }
                    // The methods come from the payment session. getIsPayingForOthers tells the
                    // adapter whether any selected player is someone other than the current user.
                    mInfoPaymentAdapter.populateAdapter(BookingPaymentSession.getInstance().getMetodosPagoAsInterfaces(), isNewAdapter, "", getIsPayingForOthers());
                    mInfoPaymentAdapter.notifyDataSetChanged();
                    mTotalPriceValue.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_IMPORTE_TOTAL_A_ABONAR_PLACEHOLDER), mInfoPlayerAdapter != null ? StringUtils.getStringNullSafe(mDecimalFormat.format(mInfoPlayerAdapter.getTotalAmount())) : ""));
                    // Pay is enabled for a zero total, or for a positive total once a real method
                    // has replaced ";". Example: a total of 30.00 with mSelectedPaymentMethod
                    // still ";" keeps the button dimmed and detached.
                    if ((mInfoPlayerAdapter.getTotalAmount() > 0 && !StringUtils.isEmpty(mSelectedPaymentMethod) && !mSelectedPaymentMethod.equalsIgnoreCase(";"))
                            || mInfoPlayerAdapter.getTotalAmount() == 0) {
                        mvgCustomAction.setAlpha(1.0f);
                        mvgCustomAction.setOnClickListener(mCustomActionClickListener);
                    } else {
                        mvgCustomAction.setAlpha(0.5f);
                        mvgCustomAction.setOnClickListener(null);
                    }
                } else if (mScreenContentType == ScreenContentType.INSCRIPTIONS) {
                    boolean isNewAdapter;
                    if (mRecyclerView.getAdapter() != null
                            && mRecyclerView.getAdapter() instanceof BookingInfoPaymentMethodsAdapter) {
                        mInfoPaymentAdapter = (BookingInfoPaymentMethodsAdapter) mRecyclerView.getAdapter();
                        isNewAdapter = false;
                    } else {
                        mInfoPaymentAdapter = new BookingInfoPaymentMethodsAdapter(this);
                        if (mRecyclerView.getItemDecorationCount() == 0) {
                            mRecyclerView.addItemDecoration(mItemDecoration);
                        }
                        mInfoPaymentAdapter.setListener(this);
                        mRecyclerView.setAdapter(mInfoPaymentAdapter);
                        isNewAdapter = true;
                    }
                    // The methods come from the local tournament payment method table.
                    // getIsPayingForOthers returns false here, because only the booking flow
                    // creates mInfoPlayerAdapter.
                    mInfoPaymentAdapter.populateAdapter(TournamentPaymentMethodTable.getTournamentPaymentMethodsAsInterfaces(), isNewAdapter, "", getIsPayingForOthers());
                    mInfoPaymentAdapter.notifyDataSetChanged();
                    mTotalPriceValue.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_IMPORTE_TOTAL_A_ABONAR_PLACEHOLDER), StringUtils.getStringNullSafe(mDecimalFormat.format(mInscriptionsAdapter.getTotalAmount()))));
                    if ((mInscriptionsAdapter.getTotalAmount() > 0 && !StringUtils.isEmpty(mSelectedPaymentMethod) && !mSelectedPaymentMethod.equalsIgnoreCase(";"))
                            || mInscriptionsAdapter.getTotalAmount() == 0) {
                        mvgCustomAction.setAlpha(1.0f);
                        mvgCustomAction.setOnClickListener(mCustomActionClickListener);
                    } else {
                        mvgCustomAction.setAlpha(0.5f);
                        mvgCustomAction.setOnClickListener(null);
                    }
                }
                break;

            case STEP_PAYMENT:
                // Shows the processing panel and hides the footer while the deletion or payment
                // call runs, until a callback sets STEP_FINISHED.
                mSwipeLayout.setVisibility(View.GONE);
                mResultScroll.setVisibility(View.VISIBLE);
                mivPaymentResultIcon.setImageResource(R.drawable.ic_carrito);
                if (mScreenContentType == ScreenContentType.BOOKINGS) {
                    mtvPaymentResultTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_PROCESANDO_CHECKIN_TITLE).toUpperCase());
                    mtvPaymentResultMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_PROCESANDO_CHECKIN_MESSAGE));
                } else if (mScreenContentType == ScreenContentType.INSCRIPTIONS) {
                    mtvPaymentResultTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_PROCESANDO_INSCRIPTION_PAYMENT_TITLE).toUpperCase());
                    mtvPaymentResultMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_PROCESANDO_INSCRIPTION_PAYMENT_MESSAGE));
                }
                mPaymentResultProgress.setVisibility(View.VISIBLE);
                mvgButtonsFooter.setVisibility(View.GONE);
                mvgCustomAction.setAlpha(1.0f);
                mtvCancel.setAlpha(1.0f);
                break;

            case STEP_FINISHED:
                // Removes the close icon, so the main button, now labelled to close, is the way
                // out.
                manageToolBarVisibility();
                mSwipeLayout.setVisibility(View.GONE);
                mResultScroll.setVisibility(View.VISIBLE);
                if (misSelfCheckingResultSuccess) {
                    mivPaymentResultIcon.setImageResource(R.drawable.ic_positive);
                    // Only the success icon gets the green tint.
                    mivPaymentResultIcon.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.color_7ED321), PorterDuff.Mode.SRC_IN));
                    if (mScreenContentType == ScreenContentType.BOOKINGS) {
                        mtvPaymentResultTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_CHECK_IN_REALIZADO).toUpperCase());
                    } else if (mScreenContentType == ScreenContentType.INSCRIPTIONS) {
                        mtvPaymentResultTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_EVENT_INSCRIPTION_PAYMENT_OK).toUpperCase());
                    }

                    mtvPaymentResultMessage.setText(msResultMessage);
                } else {
                    mivPaymentResultIcon.setImageResource(R.drawable.ic_negative);
                    mtvPaymentResultTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_UPS_ERROR).toUpperCase());
                    mtvPaymentResultMessage.setText(msResultMessage);
                }
                mvgButtonsFooter.setVisibility(View.VISIBLE);
                mPaymentResultProgress.setVisibility(View.GONE);
                mTotalPriceValue.setVisibility(View.GONE);
                // At STEP_FINISHED goToNextStep only calls finish(), so the reattached listener
                // makes the main button a close button.
                tvCustomButton.setText(I18nUtils.getTranslatedResource(R.string.TR_OK_CERRAR).toUpperCase());
                mtvCancel.setVisibility(View.GONE);

                mtvCancel.setAlpha(1.0f);
                mvgCustomAction.setAlpha(1.0f);
                mvgCustomAction.setOnClickListener(mCustomActionClickListener);
                break;
        }
        // Runs for every step, including STEP_PAYMENT_CARD, which has no case above.
        refreshStepsIndicators();
    }

    /**
     * Pairs mode needs a fare for every pending payment; individual mode needs one only for each
     * selected payment. Any other mode returns false, which keeps the inscription pay button
     * disabled.
     */
    private boolean isTournamentInscriptionSelectionFaresSatisfied() {
        if (mTournament.getSafeTournamentModeId() == StaticResources.TOURNAMENT_MODE_PAREJAS) {
            return mInscriptionsAdapter.hasFaresSelectedForAllPayments();
        } else if (mTournament.getSafeTournamentModeId() == StaticResources.TOURNAMENT_MODE_INDIVIDUAL) {
            return mInscriptionsAdapter.hasFaresSelectedForAllPaymentsSelected();
        }
        return false;
    }

    /**
     * Returns true at the first selected player whose idJugador differs from the client code for
     * the current club. It returns false with no selection, and in the inscription flow where
     * mInfoPlayerAdapter stays null.
     */
    private boolean getIsPayingForOthers() {
        if (mInfoPlayerAdapter != null) {
            for (BookingInfoPlayer player : mInfoPlayerAdapter.getSelectedPlayers()) {
                String clientCode = AppClappHouseApplicationCache.getInstance().getClientCode(AppClappHouseApplicationCache.getInstance().getCurrentGolfClubId());
                if (!clientCode.equals(String.valueOf(player.getIdJugador()))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Finds the current player among the pending players by club id and takes that player's paid
     * flag. If the player is not in the list the flag stays true. A true result ends the flow as a
     * success with the "already checked in" message; for example an empty list finishes
     * immediately.
     */
    private void checkBookingAlreadyPayed(ArrayList<BookingInfoPlayer> players) {
        boolean allPlayersPayed = true;
        for (BookingInfoPlayer player : players) {
            if (LoginUtils.getCurrentPlayerClubId().equals(String.valueOf(player.getId()))) {
                allPlayersPayed = player.isLiquidado();
                break;
            }
        }
        if (allPlayersPayed) {
            manageSelfCheckingResponse(true, I18nUtils.getTranslatedResource(R.string.TR_CHECKIN_YA_REALIZADO_GENERIC));
        }
    }

    /**
     * Maps the numeric step onto the three-part indicator. At step 2: step one shows a check
     * image, "2" and "3" stay as labels, the left separator is opaque and the right one is half.
     * At steps 4 and 5 all three show images, the third being a check or a cross according to the
     * result.
     */
    private void refreshStepsIndicators() {
        mStepOneLabel.setAlpha(miCurrentStep >= 1 ? 1 : 0.5f);
        mStepTwoLabel.setAlpha(miCurrentStep >= 2 ? 1 : 0.5f);
        mStepThreeLabel.setAlpha(miCurrentStep >= 3 ? 1 : 0.5f);

        mSeparatorLeft.setAlpha(miCurrentStep > 1 ? 1 : 0.5f);
        mSeparatorRight.setAlpha(miCurrentStep < 3 ? 0.5f : 1);

        mStepOneLabel.setVisibility(miCurrentStep <= 1 ? View.VISIBLE : View.GONE);
        mStepOneImage.setVisibility(miCurrentStep <= 1 ? View.GONE : View.VISIBLE);
        mStepOneImage.setImageResource(R.drawable.ic_checking_step_ok);
        mStepTwoLabel.setVisibility(miCurrentStep <= 2 ? View.VISIBLE : View.GONE);
        mStepTwoImage.setVisibility(miCurrentStep <= 2 ? View.GONE : View.VISIBLE);
        mStepTwoImage.setImageResource(R.drawable.ic_checking_step_ok);
        mStepThreeLabel.setVisibility(miCurrentStep <= 3 ? View.VISIBLE : View.GONE);
        mStepThreeImage.setVisibility(miCurrentStep <= 3 ? View.GONE : View.VISIBLE);
        mStepThreeImage.setImageResource(misSelfCheckingResultSuccess ? R.drawable.ic_checking_step_ok : R.drawable.ic_checking_step_ko);
        mStepOneImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.secondary), PorterDuff.Mode.SRC_IN));
        mStepTwoImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.secondary), PorterDuff.Mode.SRC_IN));
        // Only a successful third step is tinted; the failure cross keeps its own colours.
        if (misSelfCheckingResultSuccess) {
            mStepThreeImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.secondary), PorterDuff.Mode.SRC_IN));
        } else {
            mStepThreeImage.clearColorFilter();
        }
    }

    /*END OF COMPONENT ACTIONS*/

    /*DATA FROM SERVICE*/

    private void doGetBookingInfo() {
        // Inscriptions have no booking info to fetch, so this only stops a spinner started by
        // pull-to-refresh.
        if (mScreenContentType == ScreenContentType.INSCRIPTIONS) {
            mSwipeLayout.setRefreshing(false);
            return;
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            mSwipeLayout.setRefreshing(true);
            // The answer arrives in onBookingGetInfoServiceFinished, which turns the spinner off.
            BookingGetInfoService getInfoService = new BookingGetInfoService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(mUserBooking.getOid()));
            BookingGetInfoServiceRequest request = new BookingGetInfoServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
            getInfoService.getBookingInfo(request, this);
        } else {
            // With no network, the spinner is never started and only the message appears.
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_ERROR_PAGOS_SIN_RED), false);
        }
    }

    /**
     * A successful response is parsed and refreshData is posted through mHandler, which was
     * created on the main thread. Every outcome then posts stopping the spinner. A success with
     * null data neither redraws nor reports an error, and a parse failure shows the check-in info
     * error.
     */
    @Override
    public void onBookingGetInfoServiceFinished(BookingGetInfoServiceResponse response) {
        if (response != null) {
            if (response.isSuccess()) {
                if (response.getData() != null) {
                    try {
                        JSONMDFUtils.parseBookingGetInfoResponse((JSONObject) response.getData());
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshData();

                            }
                        });
                        // Guarded by mAlreadySentAnalytics, so later pull-to-refresh responses
                        // send nothing.
                        sendAnalyticsInitEvent();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_ERROR_INFO_CHECKIN), true);
                    }
                }
            } else {
                showClappHouseInfoMessage(!StringUtils.isEmpty(response.getErrorMessage()) ? response.getErrorMessage() : I18nUtils.getTranslatedResource(R.string.TR_ERROR_INFO_CHECKIN), true);
            }
        } else {
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_ERROR_INFO_CHECKIN), true);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(false);
            }
        });
    }

    /*END OF DATA FROM SERVICE*/

    /*ACTION CALLED METHODS*/

    private void sendAnalyticsInitEvent() {
        // Sends the check-in start event at most once per activity. If tracking throws, the flag
        // stays false, so the next successful fetch tries again.
        if (mAlreadySentAnalytics) {
            return;
        }
        try {
            BookingInfoChecking bookingInfo = BookingPaymentSession.getInstance().getBookingInfoChecking();
            HashMap<String, String> params = new HashMap<>();
            params.put("checkin_mode", mAnalyticsMode);
            params.put("players", bookingInfo != null ? String.valueOf(bookingInfo.getNumeroJugadores()) : "");
            AnalyticsUtils.trackEvent("action_checkin_initiated", params);
            mAlreadySentAnalytics = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the selected player exits. checkConditionsToMoveOn calls this only after confirming
     * that list is non-empty.
     */
    private void sendAnalyticsPaymentEvent() {
        HashMap<String, String> params = new HashMap<>();
        params.put("players", String.valueOf(mInfoPlayerAdapter.getSelectedPlayersSalidas().size()));
        AnalyticsUtils.trackEvent("action_checkin_payment", params);
    }

    /**
     * The player adapter calls this when its selection changes; the redraw updates the total and
     * the button state.
     */
    @Override
    public void onPlayersSelected() {
        refreshData();
    }

    /**
     * Opens the player detail dialog only when there is something to show: a non-null service list
     * that is non-empty, or a non-empty Gf value.
     */
    @Override
    public void onPlayerClicked(BookingInfoPlayer detallePlayer) {
        if (detallePlayer != null && detallePlayer.getListaServicios() != null
                && (detallePlayer.getListaServicios().size() > 0 || !StringUtils.isEmpty(detallePlayer.getGf()))) {
            DialogBookingInfoPlayer.newInstance(detallePlayer).show(getSupportFragmentManager(), DIALOG_PLAYER_INFO);
        }
    }

    /*END OF ACTION CALLED METHODS*/
    /*PAYMENT METHODS*/

    @Override
    public void onPaymentMethodSelected(String paymentMethod) {
        // Stored for the payment request and for the STEP_PAYMENT_CARD check, then the redraw lets
        // STEP_MODE enable pay.
        mSelectedPaymentMethod = paymentMethod;
        refreshData();
    }

    /**
     * Also called by goToNextStep when the flow enters STEP_PAYMENT_CARD, not only by the
     * payment-method adapter.
     */
    @Override
    public void onCreditCardMethodSelected() {
        showCreditCardActionDialog();
    }

    /*END OF PAYMENT METHODS*/

    /*TOURNAMENT INSCRIPTIONS*/

    @Override
    public void onInscriptionsSelected() {
        // The redraw recomputes the total and decides again whether pay is enabled.
        refreshData();
    }

    /**
     * Opens the fare dialog with any fare already stored for this payment preselected. Choosing a
     * fare stores it under the payment's oid and redraws; cancelling leaves the map unchanged.
     */
    @Override
    public void onInscriptionClicked(final TournamentPendingPayment pendingPayment) {
        TournamentFare selectedFare = null;
        if (mHashSelectedFares != null && pendingPayment != null) {
            selectedFare = mHashSelectedFares.get(pendingPayment.getOid());
        }
        EventFaresSelectionOptionsDialog dialogFares = EventFaresSelectionOptionsDialog.newInstance(mTournament, pendingPayment);
        dialogFares.setSelectedFare(selectedFare);
        dialogFares.setListener(new IOnTournamentFareOptionSelectionListener() {
            @Override
            public void onTournamentFareOptionSelected(TournamentFare selectedFare) {
                if (mHashSelectedFares == null) {
                    mHashSelectedFares = new HashMap<>();
                }
                mHashSelectedFares.put(pendingPayment.getOid(), selectedFare);
                refreshData();
            }

            @Override
            public void onTournamentFareOptionCancel() {

            }
        });
        dialogFares.show(getSupportFragmentManager(), DIALOG_FARES_OPTIONS);
    }

    /*END OF TOURNAMENT INSCRIPTIONS*/


    /*CARD OPTIONS DIALOG*/

    private void showCreditCardActionDialog() {
        // With a card stored for the club, offers the card options dialog; otherwise it only asks
        // whether to save the new card and uses option "4". Both paths end with performClick,
        // which re-enters goToNextStep at STEP_PAYMENT_CARD. With mCardOptionSelected now set,
        // that moves to STEP_PAYMENT and starts payment.
        if (UserCreditCardTable.getCurrent().getCardForClub() != null) {
            CardPaymentOptionsDialog dialogCardOptions = CardPaymentOptionsDialog.newInstance();
            dialogCardOptions.setListener(new IOnCardPaymentOptionSelectionListener() {
                @Override
                public void onCardPaymentOptionSelected(String option) {
                    manageOptionSelection(option);
                }

                @Override
                public void onCardPaymentOptionCancel() {

                }
            });
            dialogCardOptions.show(getSupportFragmentManager(), DIALOG_PAYMENT_OPTIONS);
        } else {
            SaveCardDialog dialogSaveCard = SaveCardDialog.newInstance();
            dialogSaveCard.setListener(new IOnSaveCardListener() {
                @Override
                public void onSaveCard(boolean pbIsSave) {
                    mCardOptionSelected = "4";
                    mIsSaveCard = pbIsSave;
                    mCreditCard = null;
                    // performClick runs the button's current listener, the one refreshData
                    // attached at STEP_MODE once a method was picked; STEP_PAYMENT_CARD does not
                    // change it.
                    mvgCustomAction.performClick();
                }
            });
            dialogSaveCard.show(getSupportFragmentManager(), DIALOG_SAVE_CARD);

        }
    }

    /**
     * Turns the card option into request flags. "1" uses the stored card and sets save. "2" drops
     * the card, sets save and marks the stored card for deletion. "3" clears save and marks
     * deletion, leaving mCreditCard unchanged. "4" drops the card and clears save. Any other value
     * changes only mCardOptionSelected before the click.
     */
    private void manageOptionSelection(String option) {
        mCardOptionSelected = option;
        if (mCardOptionSelected.equalsIgnoreCase("1")) {
            mCreditCard = UserCreditCardTable.getCurrent().getCardForClub();
            mIsSaveCard = true;
        } else if (mCardOptionSelected.equalsIgnoreCase("2")) {
            mCreditCard = null;
            mIsSaveCard = true;
            mIsDeleteCardPending = true;
        } else if (mCardOptionSelected.equalsIgnoreCase("3")) {
            mIsSaveCard = false;
            mIsDeleteCardPending = true;
        } else if (mCardOptionSelected.equalsIgnoreCase("4")) {
            mCreditCard = null;
            mIsSaveCard = false;
        }
        mvgCustomAction.performClick();
    }

    /*END OF CARD OPTIONS*/
    /*BOOKING SET-INFO - DO SELF-CHECKING*/

    private void doMakeSelfChecking() {
        // Builds the request for the active flow from the adapter's selection and total, the
        // method, the chosen card id and the save flag. The answer arrives in
        // onBookingSetInfoServiceFinished or onTournamentPaymentServiceFinished. A missing adapter
        // or empty method ends at STEP_FINISHED as an error, with no server call.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (mScreenContentType == ScreenContentType.BOOKINGS) {
                if (mInfoPlayerAdapter != null && !StringUtils.isEmpty(mSelectedPaymentMethod)) {
                    BookingSetInfoService setInfoService = new BookingSetInfoService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(mUserBooking.getOid()));
                    // For a zero total the method field is ";" whatever was selected, and the card
                    // id is sent only when option "1" set mCreditCard.
                    BookingSetInfoServiceRequest request = new BookingSetInfoServiceRequest(
                            LoginUtils.getCurrentSmsCode(),
                            LoginUtils.getCurrentDeviceId(),
                            mInfoPlayerAdapter.getSelectedPlayersSalidas(),
                            mInfoPlayerAdapter.getTotalAmount(),
                            mInfoPlayerAdapter.getTotalAmount() > 0 ? mSelectedPaymentMethod : ";",
                            mCreditCard != null ? mCreditCard.getCreditCardId() : null,
                            mIsSaveCard
                    );
                    setInfoService.setBookingInfo(request, this);
                } else {
                    manageSelfCheckingResponse(false, I18nUtils.getTranslatedResource(R.string.TR_CHECKIN_ERROR_GENERICO));
                }
            } else if (mScreenContentType == ScreenContentType.INSCRIPTIONS) {
                if (mInscriptionsAdapter != null && !StringUtils.isEmpty(mSelectedPaymentMethod)) {
                    TournamentPaymentService setInfoService = new TournamentPaymentService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(mTournament.getOid()));
                    TournamentPaymentServiceRequest request = new TournamentPaymentServiceRequest(
                            LoginUtils.getCurrentSmsCode(),
                            LoginUtils.getCurrentDeviceId(),
                            mInscriptionsAdapter.getSelectedPendingPaymentsAsPlayerClubInscriptions(),
                            mInscriptionsAdapter.getTotalAmount(),
                            mInscriptionsAdapter.getTotalAmount() > 0 ? mSelectedPaymentMethod : ";",
                            mCreditCard != null ? mCreditCard.getCreditCardId() : null,
                            mIsSaveCard
                    );
                    setInfoService.doPayment(request, this);
                } else {
                    manageSelfCheckingResponse(false, I18nUtils.getTranslatedResource(R.string.TR_EVENT_PAYMENT_ERROR_GENERICO));
                }
            }
        } else {
            // Only a message is shown here; miCurrentStep keeps its current value.
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_ERROR_PAGOS_SIN_RED), false);
        }
    }

    /**
     * A success shows the server's text when present, even though it is read through
     * getErrorMessage. A failure whose data has a non-null "url" while the method is "3" opens
     * CardPaymentActivity on the main thread, and onActivityResult handles its outcome. Any other
     * failure ends at STEP_FINISHED with the server's text or a generic check-in error.
     */
    @Override
    public void onBookingSetInfoServiceFinished(BookingSetInfoServiceResponse response) {
        if (response != null) {
            if (response.isSuccess()) {
                manageSelfCheckingResponse(true, !StringUtils.isEmpty(response.getErrorMessage()) ? response.getErrorMessage() : I18nUtils.getTranslatedResource(R.string.TR_CHECKIN_REALIZADO_DEFAULT));
            } else {
                if (response.getData() != null) {
                    final JSONObject data = (JSONObject) response.getData();
                    if (mSelectedPaymentMethod.equals("3")
                            && data.has("url")
                            && !data.isNull("url")) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                startActivityForResult(CardPaymentActivity.getStartIntent(SelfCheckingActivity.this, data.optString("url"))
                                        , REQUEST_CODE_CARD_PAYMENT
                                        , ActivityOptions.makeSceneTransitionAnimation(SelfCheckingActivity.this).toBundle());
                            }
                        });
                    } else {
                        manageSelfCheckingResponse(false, !StringUtils.isEmpty(response.getErrorMessage()) ? response.getErrorMessage() : I18nUtils.getTranslatedResource(R.string.TR_CHECKIN_ERROR_GENERICO));
                    }
                } else {
                    manageSelfCheckingResponse(false, !StringUtils.isEmpty(response.getErrorMessage()) ? response.getErrorMessage() : I18nUtils.getTranslatedResource(R.string.TR_CHECKIN_ERROR_GENERICO));
                }
            }
        } else {
            // A null response only shows a message and leaves the step unchanged.
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_ERROR_INFO_CHECKIN), true);
        }
    }

    /*END OF BOOKING SET-INFO - DO SELF-CHECKING*/

    private void manageSelfCheckingResponse(boolean isSuccess, String message) {
        // Every outcome of the flow passes through here: the step, the message and the success
        // flag are set first, then refreshData is posted through mHandler so the redraw runs on
        // the main thread whichever thread the caller is on.
        miCurrentStep = STEP_FINISHED;
        msResultMessage = message;
        if (isSuccess) {
            misSelfCheckingResultSuccess = true;
        } else {
            misSelfCheckingResultSuccess = false;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });
    }

    /**
     * Same handling as onBookingSetInfoServiceFinished, but for inscriptions, using event-payment
     * default messages and the event payment info error for a null response.
     */
    @Override
    public void onTournamentPaymentServiceFinished(TournamentPaymentServiceResponse response) {
        if (response != null) {
            if (response.isSuccess()) {
                manageSelfCheckingResponse(true, !StringUtils.isEmpty(response.getErrorMessage()) ? response.getErrorMessage() : I18nUtils.getTranslatedResource(R.string.TR_EVENT_PAYMENT_SUCCESS_DEFAULT));
            } else {
                if (response.getData() != null) {
                    final JSONObject data = (JSONObject) response.getData();
                    if (mSelectedPaymentMethod.equals("3")
                            && data.has("url")
                            && !data.isNull("url")) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                startActivityForResult(CardPaymentActivity.getStartIntent(SelfCheckingActivity.this, data.optString("url"))
                                        , REQUEST_CODE_CARD_PAYMENT
                                        , ActivityOptions.makeSceneTransitionAnimation(SelfCheckingActivity.this).toBundle());
                            }
                        });
                    } else {
                        manageSelfCheckingResponse(false, !StringUtils.isEmpty(response.getErrorMessage()) ? response.getErrorMessage() : I18nUtils.getTranslatedResource(R.string.TR_EVENT_PAYMENT_ERROR_GENERICO));
                    }
                } else {
                    manageSelfCheckingResponse(false, !StringUtils.isEmpty(response.getErrorMessage()) ? response.getErrorMessage() : I18nUtils.getTranslatedResource(R.string.TR_EVENT_PAYMENT_ERROR_GENERICO));
                }
            }
        } else {
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_ERROR_INFO_EVENT_PAYMENT), true);
        }
    }

    /*GET USER CREDIT CARDS*/
    private void doGetUserCrediCards() {
        // Started from onCreate alongside the booking-info fetch; the manager is given null as its
        // argument.
        GetUserCreditCardsManager.getInstance().getUserCardsList(null);
    }
    /*DELETE CURRENT USER CREDIT CARD*/

    private boolean mIsDeleteCardPending = false;

    /**
     * Deletes the card stored for the club, and onDeleteCreditCardServiceFinished continues to the
     * payment. mIsDeleteCardPending is set by card options "2" and "3", and is cleared in every
     * deletion outcome, including no network here, so a later press does not delete again.
     */
    private void deleteCurrentCard() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DeleteCreditCardService deleteService = new DeleteCreditCardService(LoginUtils.getCurrentPlayerClubId(), UserCreditCardTable.getCurrent().getCardForClub());
            DeleteCreditCardServiceRequest request = new DeleteCreditCardServiceRequest(LoginUtils.getCurrentSmsCode(),
                    LoginUtils.getCurrentDeviceId());
            deleteService.doDeleteCreditCard(request, this);
        } else {
            mIsDeleteCardPending = false;
            manageSelfCheckingResponse(false, I18nUtils.getTranslatedResource(R.string.TR_PAYMENT_UNABLE_TO_CONTINUE_NO_NETWORK));
        }
    }

    @Override
    public void onDeleteCreditCardServiceFinished(DeleteCreditCardServiceResponse response) {
        // Cleared before the outcome is checked, so neither branch leaves a deletion pending.
        mIsDeleteCardPending = false;
        if (response != null && response.isSuccess()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so the payment request starts from the main thread after a successful
                    // delete.
                    doMakeSelfChecking();
                }
            });
        } else {
            manageSelfCheckingResponse(false, I18nUtils.getTranslatedResource(R.string.TR_CHECKIN_ERROR_GENERICO));
        }
    }

    /*END OF DELETE USER CREDIT CARD*/

    /*CREDIT CARD PAYMENT ACTIVITY RESPONSE*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on the card payment request code and only when both result extras are present;
        // resultCode is not read. An empty returned message is replaced by the default for the
        // current flow.
        if (requestCode == REQUEST_CODE_CARD_PAYMENT
                && data != null
                && data.hasExtra("EXTRA_KEY_PAYMENT_SUCCESS")
                && data.hasExtra("EXTRA_KEY_PAYMENT_FINISHED_MESSAGE")) {
            // refreshData at STEP_FINISHED also hides the close icon, but that redraw is posted;
            // this call hides it at once.
            manageToolBarVisibility();
            String resultMessage = data.getStringExtra("EXTRA_KEY_PAYMENT_FINISHED_MESSAGE");
            if (data.getBooleanExtra("EXTRA_KEY_PAYMENT_SUCCESS", false)) {
                manageSelfCheckingResponse(true, StringUtils.isEmpty(resultMessage) ? I18nUtils.getTranslatedResource(mScreenContentType == ScreenContentType.INSCRIPTIONS ? R.string.TR_EVENT_PAYMENT_SUCCESS_DEFAULT : R.string.TR_CHECKIN_REALIZADO_DEFAULT) : resultMessage);
            } else {
                manageSelfCheckingResponse(false, StringUtils.isEmpty(resultMessage) ? I18nUtils.getTranslatedResource(mScreenContentType == ScreenContentType.INSCRIPTIONS ? R.string.TR_EVENT_PAYMENT_ERROR_GENERICO : R.string.TR_CHECKIN_ERROR_GENERICO) : resultMessage);
            }
        }
    }

    /**
     * Used on the result screen so the user leaves through the main button. The null check skips
     * the work when there is no action bar.
     */
    private void manageToolBarVisibility() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(null);
        }
    }

    /*END OF CREDIT CARD PAYMENT ACTIVITY RESPONSE*/

    /*ANALYTICS*/

    private String mAnalyticsMode = "";
    /**
     * Limits sendAnalyticsInitEvent to one event per activity instance, including across
     * pull-to-refresh fetches.
     */
    private boolean mAlreadySentAnalytics = false;

    /*END OF ANALYTICS*/
}
