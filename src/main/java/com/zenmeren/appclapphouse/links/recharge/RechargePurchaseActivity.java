/*
 * Runs a wallet recharge purchase as a step machine. It fetches the balance, recharge packages and
 * payment methods from the recharge options service and shows the packages as a two-column grid.
 * The user then picks a payment method and, for method "3", a card option through dialogs, after
 * which the recharge wallet service is called, sometimes after the stored card is deleted first.
 * The shared state is the integer miCurrentStep, set in onCreate, goToNextStep and the paths that
 * finish or fail a payment, and each change is followed by refreshData. refreshData redraws the
 * step content, then the footer buttons and the step indicators. Service results post their UI
 * work through mHandler, and errors from services, network checks or the card gateway go through
 * manageStepError, after which the screen shows only the error and an OK button that closes it.
 */
package com.zenmeren.appclapphouse.links.recharge;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.bookings.IOnSelfCheckingActionsListener;
import com.zenmeren.appclapphouse.bookings.adapters.BookingInfoPaymentMethodsAdapter;
import com.zenmeren.appclapphouse.bookings.model.BookingInfoPlayer;
import com.zenmeren.appclapphouse.custom.VerticalAndBottomSpaceItemDecoration;
import com.zenmeren.appclapphouse.dialogs.CardPaymentOptionsDialog;
import com.zenmeren.appclapphouse.dialogs.IOnCardPaymentOptionSelectionListener;
import com.zenmeren.appclapphouse.dialogs.IOnSaveCardListener;
import com.zenmeren.appclapphouse.dialogs.SaveCardDialog;
import com.zenmeren.appclapphouse.model.RechargeWalletPackageInfo;
import com.zenmeren.appclapphouse.model.TournamentPaymentMethod;
import com.zenmeren.appclapphouse.model.UserCreditCard;
import com.zenmeren.appclapphouse.model.UserCreditCardTable;
import com.zenmeren.appclapphouse.payment.CardPaymentActivity;
import com.zenmeren.appclapphouse.payment.GetUserCreditCardsManager;
import com.zenmeren.appclapphouse.payment.IPaymentMethodInterface;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.creditcards.delete.DeleteCreditCardService;
import com.zenmeren.appclapphouse.webservices.creditcards.delete.DeleteCreditCardServiceRequest;
import com.zenmeren.appclapphouse.webservices.creditcards.delete.DeleteCreditCardServiceResponse;
import com.zenmeren.appclapphouse.webservices.creditcards.delete.IDeleteCreditCardServiceListener;
import com.zenmeren.appclapphouse.webservices.recharges.initiate.IRechargeOptionsServiceListener;
import com.zenmeren.appclapphouse.webservices.recharges.initiate.RechargeOptionsService;
import com.zenmeren.appclapphouse.webservices.recharges.initiate.RechargeOptionsServiceRequest;
import com.zenmeren.appclapphouse.webservices.recharges.initiate.RechargeOptionsServiceResponse;
import com.zenmeren.appclapphouse.webservices.recharges.purchase.IRechargeWalletServiceListener;
import com.zenmeren.appclapphouse.webservices.recharges.purchase.RechargeWalletService;
import com.zenmeren.appclapphouse.webservices.recharges.purchase.RechargeWalletServiceRequest;
import com.zenmeren.appclapphouse.webservices.recharges.purchase.RechargeWalletServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity to recharge token based wallets.
 *
 */
public class RechargePurchaseActivity extends AppClappHouseBaseActivity implements
    IRechargeOptionsServiceListener,
    IOnSelfCheckingActionsListener,
    IRechargeWalletServiceListener,
    IDeleteCreditCardServiceListener {

    /**
     * Starts this activity for result.
     */
    public static void start(Activity activity) {
        // The caller gets request code 1014 back in its own onActivityResult when this screen
        // finishes.
        Intent intent = new Intent(activity, RechargePurchaseActivity.class);

        activity.startActivityForResult(intent, 1014);
    }

    //============================================================================================
    // Constants
    //============================================================================================
    private static final int STEP_INIT                  = 10;

    /**
     * Step values are ordered numbers, so refreshStepsIndicators can test ranges with >= and <
     * instead of listing each step.
     */
    private static final int STEP_SELECT_PACKAGE        = 20;

    private static final int STEP_SELECT_PAYMENT        = 30;

    /**
     * At 35, the card option step sits between payment selection (30) and processing (40), so the
     * indicators treat it as part of step two.
     */
    private static final int STEP_CREDIT_CARD_PAYMENT        = 35;

    private static final int STEP_PROCESSING_PAYMENT    = 40;

    private static final int STEP_PAYMENT_FINISHED_OK   = 60;

    private static final int STEP_PAYMENT_FINISHED_ERROR   = 70;

    /**
     * No code assigns this value to miCurrentStep. It only serves as the threshold for the third
     * indicator, and both finished states (60 and 70) are above it.
     */
    private static final int STEP_PAYMENT_FINISHED      = 50;

    //============================================================================================
    // UI members
    //============================================================================================
    private int                 miCurrentStep;
    // Step3 indicators
    private ImageView           mStepOneImage;
    private ImageView           mStepTwoImage;
    private ImageView           mStepThreeImage;
    private TextView            mStepOneLabel;
    private TextView            mStepTwoLabel;
    private TextView            mStepThreeLabel;
    private View                mSeparatorLeft;
    private View                mSeparatorRight;
    private ProgressBar         mStepProgress;
    private ImageView           mivStepIcon;
    private TextView            mtvStepTitle;
    private TextView            mtvStepMessage;
    private TextView            mTotalPriceValue;
    // RechargePackages step
    private LinearLayout        mvgPackagesContainer;
    /**
     * Each inflated package tile, kept so that a click on one tile can update the selected state
     * of all of them. The list is cleared and refilled on every package-step refresh.
     */
    private ArrayList<View>     mViewsRechargePackageReferences = new ArrayList<View>();
    // Payments step
    private RecyclerView        mPaymentsRecycler;
    // Footer
    private LinearLayout        mvgButtonsFooter;
    private ViewGroup           mvgCustomAction;
    private TextView            tvCustomButton;
    /**
     * Main footer button listener; configureFooterButtons attaches it only on steps where moving
     * forward is allowed.
     */
    private final View.OnClickListener mCustomActionClickListener   = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goToNextStep();
        }
    };
    private TextView            mtvCancel;

    //============================================================================================
    // Service members
    //============================================================================================
    private ArrayList<RechargeWalletPackageInfo> mRechargeWalletPackageInfos = new ArrayList<>();
    private RechargeWalletPackageInfo            mSelectedRechargePackage;
    /**
     * Stays -1 until an options response carries current_balance. It is shown on the package step
     * and is the base for the fallback new balance on the success screen.
     */
    private double                               miCurrentBalance = -1;

    //============================================================================================
    // Other tools members
    //============================================================================================
    private Handler             mHandler                        = new Handler();
    /**
     * Cancel link listener; it closes the screen at any step where configureFooterButtons keeps it
     * attached.
     */
    private final View.OnClickListener mCancelActionClickListener   = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Built the first time the payment step is drawn and reused by later refreshes.
     */
    private BookingInfoPaymentMethodsAdapter                     bookingInfoPaymentMethodsAdapter;

    /**
     * Card whose id goes with the recharge request; null sends no stored card id.
     */
    private UserCreditCard mCreditCard;
    private ArrayList<IPaymentMethodInterface>                     mArrayPaymentMethods = new ArrayList<IPaymentMethodInterface>();
    /**
     * Payment method id text reported by the adapter. It is empty until the user picks a method
     * and must parse as an int when the recharge is launched.
     */
    private String mSelectedPaymentMethod = "";
    private boolean mbSaveCreditCard = false;
    /**
     * Set when the recharge request is sent, so later refreshes of the processing step do not send
     * it again.
     */
    private boolean mRechargeWalletPurchaseAttempt = false;
    /**
     * Balance from the recharge response. A value of 0 or less makes the success screen compute
     * current balance plus recharge amount instead.
     */
    private double mNewWalletBalance = 0;
    /**
     * Once true it stays true. refreshData then skips all step content, and the footer and
     * indicators switch to their error forms.
     */
    private boolean mFlowError = false;
    /**
     * Card option id from the dialogs. It is empty until one is chosen, and a non-empty value is
     * what lets goToNextStep leave the card step for a method "3" payment.
     */
    private String mCardOptionSelected = "";
    /**
     * Set by the card options that remove the stored card. While true, the processing step deletes
     * the card instead of launching the recharge.
     */
    private boolean mIsDeleteCardPending = false;

    /**
     * Always shows two decimals: 5 becomes "5.00" and 7.5 becomes "7.50".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");

    /**
     * @see com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initUI must run before getRechargesInfo, which shows mStepProgress, and before the
        // refreshData that onResume runs next. Starting at STEP_INIT makes that first refresh show
        // the loading message.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_tokens);
        configureToolbar();
        initUI();
        miCurrentStep = STEP_INIT;

        // Prepare user card
        doGetUserCreditCards();

        // The answer arrives in onRechargeOptionsFinished, which fills the package and payment
        // lists and advances to the package step.
        getRechargesInfo();
    }

    //============================================================================================
    // Private partial init methods
    //============================================================================================

    /**
     * Configures the toolbar.
     */
    private void configureToolbar() {
        // Hides the action bar set up by the base activity and installs the layout's toolbar
        // instead, with a centred upper-case title and a close icon as the home indicator.
        hideCustomActionBar();

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbarTitle = (TextView)toolbar.findViewById(R.id.toolbar_layout_center_label);
        toolbarTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        toolbarTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_RECARGAR).toUpperCase());

        // Configure toolbar.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_actionbar_close);
    }

    /**
     * This method inits the UI of the screen.
     */
    private void initUI() {
        //=======================================
        // Step views Init
        //=======================================
        mStepProgress = (ProgressBar) findViewById(R.id.lay_token_step_progress);
        // Looks up every view once; later methods only change text, visibility, alpha and
        // listeners.
        mivStepIcon = (ImageView) findViewById(R.id.lay_token_step_icon);
        mTotalPriceValue = (TextView) findViewById(R.id.act_purchase_tokens_total_price);
        mTotalPriceValue.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

        mStepOneLabel = (TextView) findViewById(R.id.layout_checking_step_one);
        mStepOneLabel.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        // Step labels start as plain digits. refreshStepsIndicators swaps each digit for its image
        // once that step is passed.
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

        mtvStepTitle = (TextView) findViewById(R.id.lay_token_step_title);
        mtvStepTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        mtvStepMessage = (TextView) findViewById(R.id.lay_token_step_message);
        mtvStepMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        mvgPackagesContainer  = (LinearLayout) findViewById(R.id.lay_token_step_packages_container);

        mPaymentsRecycler = (RecyclerView) findViewById(R.id.lay_token_step_payments_container);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mPaymentsRecycler.setLayoutManager(layoutManager);
        // Adds a 10dp vertical gap between payment method rows.
        mPaymentsRecycler.addItemDecoration(new VerticalAndBottomSpaceItemDecoration(DimensionUtils.getPixelsFromDPI(10), 0, 0));

        //=======================================
        // Footer Init
        //=======================================
        mvgButtonsFooter = (LinearLayout) findViewById(R.id.act_purchase_tokens_buttons_container);

        mvgCustomAction = (ViewGroup) findViewById(R.id.act_purchase_tokens_custom_action_button);
        // These layout params replace the ones from the XML: full width with 60dp margins on both
        // sides, centred horizontally. Gravity is set on the same params object after it is
        // attached.
        LinearLayout.LayoutParams layoutSpec = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutSpec.leftMargin = DimensionUtils.getPixelsFromDPI(60);
        layoutSpec.rightMargin = layoutSpec.leftMargin;
        mvgCustomAction.setLayoutParams(layoutSpec);
        layoutSpec.gravity = Gravity.CENTER_HORIZONTAL;
        int paddingSize = DimensionUtils.getPixelsFromDPI(14);
        // Padding is twice as wide horizontally as vertically: 28dp on the sides, 14dp on top and
        // bottom.
        mvgCustomAction.setPadding(paddingSize * 2, paddingSize, paddingSize * 2, paddingSize);
        tvCustomButton = (TextView) mvgCustomAction.findViewById(R.id.lay_main_button_text);
        tvCustomButton.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvCustomButton.setText(I18nUtils.getTranslatedResource(R.string.TR_RECARGAR).toUpperCase());
        // This listener only holds until the first refresh; configureFooterButtons replaces it on
        // every refresh.
        mvgCustomAction.setOnClickListener(mCustomActionClickListener);

        mtvCancel = (TextView) findViewById(R.id.act_purchase_tokens_close_button);
        mtvCancel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        String text = I18nUtils.getTranslatedResource(R.string.TR_MEJOR_NO_RECARGAR_AHORA);
        SpannableString mtvCancelString = new SpannableString(text);
        // Underlines the whole cancel text, from its first to its last character.
        mtvCancelString.setSpan(new UnderlineSpan(), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mtvCancel.setText(mtvCancelString);
        mtvCancel.setOnClickListener(mCancelActionClickListener);
    }

    /**
     * This method controls the next step to go.
     */
    private void goToNextStep() {
        // Moves at most one step per call, and only when the current step's requirement is met.
        // STEP_INIT always advances; processing and finished steps never advance from here.
        if(miCurrentStep == STEP_INIT) {
            miCurrentStep = STEP_SELECT_PACKAGE;
        } else if(miCurrentStep == STEP_SELECT_PACKAGE) {
            // Without a selected package the step stays the same, but the refresh below still
            // runs.
            if(mSelectedRechargePackage != null) {
                miCurrentStep = STEP_SELECT_PAYMENT;
            }
        } else if(miCurrentStep == STEP_SELECT_PAYMENT) {
            if(!StringUtils.isEmpty(mSelectedPaymentMethod)) {
                // Method "3" with no card option yet goes to the card step. Any other method, or
                // "3" with an option already chosen, goes straight to processing.
                if("3".equalsIgnoreCase(mSelectedPaymentMethod) && mCardOptionSelected.isEmpty()) {
                    miCurrentStep = STEP_CREDIT_CARD_PAYMENT;
                } else {
                    miCurrentStep = STEP_PROCESSING_PAYMENT;
                }
            }
        } else if(miCurrentStep == STEP_CREDIT_CARD_PAYMENT) {
            // Leaves the card step once a card option is stored, or if the method was changed away
            // from "3" while on this step.
            if(!mCardOptionSelected.isEmpty() || !mSelectedPaymentMethod.equalsIgnoreCase("3")) {
                miCurrentStep = STEP_PROCESSING_PAYMENT;
            }
        }
        // The refresh runs even when the step did not change, so the footer always matches the
        // current selection.
        LogUtils.d("Go to step " + miCurrentStep);
        refreshData();
    }

    /**
     * This method refresh the indicators of the steps process.
     */
    private void refreshStepsIndicators() {
        // Update the indicators
        mStepOneLabel.setAlpha(miCurrentStep >= STEP_INIT ? 1 : 0.5f);
        // Each label and the separator before it turn fully opaque from the first value of their
        // step. For example, at the card step (35) step two and the left separator are opaque, but
        // step three, which starts at 40, stays at 0.5.
        mStepTwoLabel.setAlpha(miCurrentStep >= STEP_SELECT_PAYMENT ? 1 : 0.5f);
        mStepThreeLabel.setAlpha(miCurrentStep >= STEP_PROCESSING_PAYMENT ? 1 : 0.5f);
        mSeparatorLeft.setAlpha(miCurrentStep >= STEP_SELECT_PAYMENT ? 1 : 0.5f);
        mSeparatorRight.setAlpha(miCurrentStep >= STEP_PROCESSING_PAYMENT ? 1 : 0.5f);

        // In error mode, step one always shows its image and step two shows its image from the
        // package step on. Which image (ok or ko) was set earlier; manageStepError puts the ko
        // image on the step where the failure happened. All three images are tinted with the
        // secondary color.
        if(mFlowError) {
            mStepOneLabel.setVisibility(View.GONE);
            mStepOneImage.setVisibility(View.VISIBLE);

            mStepTwoLabel.setVisibility(miCurrentStep < STEP_SELECT_PAYMENT ? View.VISIBLE : View.GONE);
            mStepTwoImage.setVisibility(miCurrentStep >= STEP_SELECT_PACKAGE ? View.VISIBLE : View.GONE);


            mStepThreeLabel.setVisibility(miCurrentStep < STEP_PAYMENT_FINISHED ? View.VISIBLE : View.GONE);
            mStepThreeImage.setVisibility(miCurrentStep < STEP_PAYMENT_FINISHED ? View.GONE : View.VISIBLE);

            mSeparatorLeft.setAlpha(miCurrentStep >= STEP_SELECT_PAYMENT ? 1 : 0.5f);
            // The same right-separator rule as above, written with the comparison inverted.
            mSeparatorRight.setAlpha(miCurrentStep < STEP_PROCESSING_PAYMENT ? 0.5f : 1);

            mStepOneImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.secondary), PorterDuff.Mode.SRC_IN));
            mStepTwoImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.secondary), PorterDuff.Mode.SRC_IN));
            mStepThreeImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.secondary), PorterDuff.Mode.SRC_IN));
        } else {
            // Update step One indicator.
            mStepOneLabel.setVisibility(miCurrentStep <= STEP_SELECT_PACKAGE ? View.VISIBLE : View.GONE);
            mStepOneImage.setVisibility(miCurrentStep > STEP_SELECT_PACKAGE ? View.VISIBLE : View.GONE);
            mStepOneImage.setImageResource(R.drawable.ic_checking_step_ok);
            // Update step Two indicator.
            mStepTwoLabel.setVisibility(miCurrentStep < STEP_PROCESSING_PAYMENT ? View.VISIBLE : View.GONE);
            mStepTwoImage.setVisibility(miCurrentStep >= STEP_PROCESSING_PAYMENT ? View.VISIBLE : View.GONE);
            mStepTwoImage.setImageResource(R.drawable.ic_checking_step_ok);
            // Update step Three indicator.
            mStepThreeLabel.setVisibility(miCurrentStep < STEP_PAYMENT_FINISHED ? View.VISIBLE : View.GONE);
            mStepThreeImage.setVisibility(miCurrentStep < STEP_PAYMENT_FINISHED ? View.GONE : View.VISIBLE);
            // Step three shows the ok image only after a successful payment; otherwise it shows
            // the ko image, tinted further down with a transparent SRC_IN filter.
            mStepThreeImage.setImageResource(miCurrentStep == STEP_PAYMENT_FINISHED_OK ? R.drawable.ic_checking_step_ok : R.drawable.ic_checking_step_ko);

            mStepOneImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.secondary), PorterDuff.Mode.SRC_IN));
            mStepTwoImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.secondary), PorterDuff.Mode.SRC_IN));
            if(miCurrentStep == STEP_PAYMENT_FINISHED_OK) {
                mStepThreeImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.secondary), PorterDuff.Mode.SRC_IN));
            } else {
                mStepThreeImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, android.R.color.transparent), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * @see com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        // Redraws the current step on the first start and on every return to the screen, including
        // the return from the card gateway. On the card step this reopens the card dialog, as
        // noted in refreshData.
        refreshData();
    }

    /**
     * This method controls refresh the footer buttons.
     */
    private void refreshFooterButtons() {
        // In error mode the main button becomes an OK button that closes the screen, and the
        // cancel link is hidden whatever the step.
        if(mFlowError) {
            configureFooterButtons(1f, true, 0f, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, null);
            mvgButtonsFooter.setVisibility(View.VISIBLE);
            tvCustomButton.setText(I18nUtils.getTranslatedResource(R.string.TR_OK_GRACIAS));
            mtvCancel.setVisibility(View.GONE);
        } else {
            if(miCurrentStep == STEP_INIT) {
                // While options are loading, the main button is dimmed and disabled and only
                // cancel works.
                configureFooterButtons(0.5f, false, 1f, true, null, mCancelActionClickListener);
            } else if(miCurrentStep == STEP_SELECT_PACKAGE) {
                // The main button is enabled only once a package tile has been tapped, and the
                // price line is drawn only in that case.
                if(mSelectedRechargePackage != null) {
                    configureFooterButtons(1f, true, 1f, true, mCustomActionClickListener, mCancelActionClickListener);

                    // A package price of 15 gives "15.00€", which is then placed into the
                    // translated placeholder text.
                    String totalPrice = String.format("%s\u20ac", mDecimalFormat.format(mSelectedRechargePackage.getPackagePrice()));
                    String totalPriceMsg = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_IMPORTE_A_PAGAR_RECARGAR_PLACEHOLDER), totalPrice);
                    SpannableString spanTotalPriceValue = new SpannableString(totalPriceMsg);
                    // Bolds the first match of String.valueOf(price) in the message. The span is
                    // applied only when that text is found and ends before the message's last
                    // character.
                    int start = totalPriceMsg.indexOf(String.valueOf(mSelectedRechargePackage.getPackagePrice()));
                    int end = start + String.valueOf(mSelectedRechargePackage.getPackagePrice()).length();
                    if(start >= 0 && start < totalPriceMsg.length() && end > start && end < totalPriceMsg.length()) {
                        spanTotalPriceValue.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    mTotalPriceValue.setText(spanTotalPriceValue);
                } else {
                    configureFooterButtons(0.5f, false, 1f, true, null, mCancelActionClickListener);
                    mTotalPriceValue.setText("");
                }
            } else if(miCurrentStep == STEP_SELECT_PAYMENT || miCurrentStep == STEP_CREDIT_CARD_PAYMENT) {
                if(!StringUtils.isEmpty(mSelectedPaymentMethod)) {
                    configureFooterButtons(1f, true, 1f, true, mCustomActionClickListener, mCancelActionClickListener);
                } else {
                    configureFooterButtons(0.5f, false, 1f, true, null, mCancelActionClickListener);
                }
            } else if(miCurrentStep == STEP_PAYMENT_FINISHED_OK ||
                    miCurrentStep == STEP_PAYMENT_FINISHED_ERROR) {
                // Both finished states show the same single OK button that closes the screen; the
                // text change below is never undone.
                configureFooterButtons(1f, true, 0f, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, null);
                mvgButtonsFooter.setVisibility(View.VISIBLE);
                tvCustomButton.setText(I18nUtils.getTranslatedResource(R.string.TR_OK_GRACIAS));
                mtvCancel.setVisibility(View.GONE);
            } else {
                // Reached at STEP_PROCESSING_PAYMENT. refreshData hides the whole footer on that
                // step, so these settings only matter once the footer is shown again.
                configureFooterButtons(1f, true, 1f, true, mCustomActionClickListener, mCancelActionClickListener);
            }
        }
    }

    /**
     * Configures alpha, enabled state and listeners of the footer buttons.
     */
    private void configureFooterButtons(float customActionButtonAlpha, boolean customButtonsEnable,
                                        float closeButtonAlpha, boolean cancelButtonsEnable,
                                        View.OnClickListener customButtonListener, View.OnClickListener cancelButtonListener) {
        // A null listener removes click handling, and an alpha of 0 makes a button invisible while
        // it keeps its place in the layout.
        mvgCustomAction.setAlpha(customActionButtonAlpha);
        mtvCancel.setAlpha(closeButtonAlpha);
        mvgCustomAction.setEnabled(customButtonsEnable);
        mtvCancel.setEnabled(cancelButtonsEnable);
        mvgCustomAction.setOnClickListener(customButtonListener);
        mtvCancel.setOnClickListener(cancelButtonListener);
    }

    /**
     * Refresh data method.
     */
    private void refreshData() {

        // After an error, the step content stays as manageStepError drew it; only the footer and
        // the indicators at the end are refreshed.
        if(!mFlowError) {
            if (miCurrentStep == STEP_INIT) {
                mtvStepTitle.setText("");
                mtvStepMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_OBTENIENDO_RECARGAS));
            } else if (miCurrentStep == STEP_SELECT_PACKAGE) {
                mtvStepTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_ESCOGE_TU_RECARGA).toUpperCase());
                // A balance of 12.5 shows as "12.50€". If the response carried no current_balance
                // it shows "-1.00€".
                String balance = String.format("%s\u20ac", mDecimalFormat.format(miCurrentBalance));
                String actualBalance = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_SALDO_ACTUAL_RECARGAR_PLACEHOLDER), balance);
                SpannableString spanActualBalanceValue = new SpannableString(actualBalance);
                int start = actualBalance.indexOf(String.format("%s\u20ac", mDecimalFormat.format(miCurrentBalance)));
                int end = start + String.format("%s\u20ac", mDecimalFormat.format(miCurrentBalance)).length();
                // The bold span covers the formatted balance with its euro sign, and only if that
                // text is found and ends before the message's last character.
                if(start >= 0 && start < actualBalance.length() && end > start && end < actualBalance.length()) {
                    spanActualBalanceValue.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                mtvStepMessage.setText(spanActualBalanceValue);

                // Rebuilds the package grid from scratch on each refresh; an empty list leaves the
                // container as it was.
                if(mRechargeWalletPackageInfos.size() > 0) {
                    if(mvgPackagesContainer.getChildCount() > 0) {
                        mvgPackagesContainer.removeAllViews();
                    }
                    mViewsRechargePackageReferences.clear();
                    LinearLayout leftRightRow = null;
                    for(int index = 0; index < mRechargeWalletPackageInfos.size(); index++) {
                        RechargeWalletPackageInfo rechargeWalletPackageInfo = mRechargeWalletPackageInfos.get(index);
                        // Even indexes start a new row. The previous row is added to the container
                        // at that moment, and the last row after the loop.
                        boolean leftSide = index % 2 == 0;

                        if(leftSide) {
                            if(leftRightRow != null) {
                                mvgPackagesContainer.addView(leftRightRow);
                            }
                            leftRightRow = new LinearLayout(this);
                            LinearLayout.LayoutParams leftRightRowLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            leftRightRowLp.topMargin = DimensionUtils.getPixelsFromDPI(10);
                            leftRightRow.setLayoutParams(leftRightRowLp);
                            leftRightRow.setOrientation(LinearLayout.HORIZONTAL);
                            leftRightRow.setGravity(Gravity.CENTER);
                        }

                        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
                        // Inflated with no parent, so the layout params set below are the only
                        // ones the tile gets.
                        View child = inflater.inflate(R.layout.item_token_package, null);

                        // A null package entry still uses up its grid position, so it leaves an
                        // empty slot instead of moving later tiles.
                        if(child != null && rechargeWalletPackageInfo != null) {
                            TextView rechargePackageLabel = (TextView) child.findViewById(R.id.item_token_package_label);
                            rechargePackageLabel.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
                            rechargePackageLabel.setText(String.format("%s\u20ac", String.valueOf(rechargeWalletPackageInfo.getRechargeAmount())));

                            // The tag carries the package, so the click handler can find it
                            // without relying on the tile's position.
                            child.setTag(rechargeWalletPackageInfo);
                            child.setSelected(false);
                            child.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RechargeWalletPackageInfo selectedPackage = (RechargeWalletPackageInfo) v.getTag();
                                    if(selectedPackage != null) {
                                        mSelectedRechargePackage = selectedPackage;
                                        // Marks as selected only the tiles whose package id equals
                                        // the clicked one, which clears any earlier selection.
                                        for(View vPackages : mViewsRechargePackageReferences) {
                                            vPackages.setSelected(((RechargeWalletPackageInfo)vPackages.getTag()).getId() == selectedPackage.getId());
                                        }
                                        // Only the footer is refreshed, which enables the main
                                        // button and shows the price; the grid is not rebuilt.
                                        refreshFooterButtons();
                                    }
                                }
                            });
                            mViewsRechargePackageReferences.add(child);

                            // Weight 1 with zero width splits each row into equal halves.
                            // Right-hand tiles get a 10dp gap on their left.
                            LinearLayout.LayoutParams childLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                            if(!leftSide) {
                                childLp.leftMargin = DimensionUtils.getPixelsFromDPI(10);
                            }
                            child.setLayoutParams(childLp);

                            leftRightRow.addView(child);
                        }

                        // For an odd count the last row gets a blank spacer so its tile keeps half
                        // width. Example: 5 packages give rows [0,1], [2,3] and [4, spacer].
                        if(leftSide && index == mRechargeWalletPackageInfos.size() - 1) {
                            View dummyChild = new View(this);
                            LinearLayout.LayoutParams dummyChildLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                            dummyChildLp.leftMargin = DimensionUtils.getPixelsFromDPI(10);
                            dummyChild.setLayoutParams(dummyChildLp);

                            leftRightRow.addView(dummyChild);
                        }
                    }
                    if(leftRightRow != null) {
                        mvgPackagesContainer.addView(leftRightRow);
                    }
                }
            } else if (miCurrentStep == STEP_SELECT_PAYMENT) {
                // Hides the package screen parts. They are not shown again until the processing or
                // finished steps set their own visibility.
                mivStepIcon.setVisibility(View.GONE);
                mtvStepTitle.setVisibility(View.GONE);
                mtvStepMessage.setVisibility(View.GONE);
                mvgPackagesContainer.setVisibility(View.GONE);

                // The adapter is created and filled only on the first pass; later passes reuse it
                // with the list and selection it was given then.
                bookingInfoPaymentMethodsAdapter = (BookingInfoPaymentMethodsAdapter) mPaymentsRecycler.getAdapter();
                if (bookingInfoPaymentMethodsAdapter == null) {
                    bookingInfoPaymentMethodsAdapter = new BookingInfoPaymentMethodsAdapter(this);
                    bookingInfoPaymentMethodsAdapter.setListener(this);
                    bookingInfoPaymentMethodsAdapter.setIsTokensOrWalletPayment(true);
                    mPaymentsRecycler.setAdapter(bookingInfoPaymentMethodsAdapter);
                    bookingInfoPaymentMethodsAdapter.populateAdapter(mArrayPaymentMethods, true, mSelectedPaymentMethod, false);
                    bookingInfoPaymentMethodsAdapter.notifyDataSetChanged();
                }
                // With no payment methods the list is hidden and a message says none are active,
                // and the main button stays disabled because no method can be picked.
                if (bookingInfoPaymentMethodsAdapter.getItemCount() > 0) {
                    mPaymentsRecycler.setVisibility(View.VISIBLE);
                    mtvStepMessage.setText("");
                } else {
                    mPaymentsRecycler.setVisibility(View.GONE);
                    mtvStepMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_NO_HAY_METODOS_DE_PAGO_ACTIVOS));
                }
            } else if(miCurrentStep == STEP_PROCESSING_PAYMENT) {
                // The processing screen shows a spinner and hides the list, the grid and the whole
                // footer, so the user cannot leave by button while the request runs.
                mtvStepTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_PROCESANDO_COMPRA).toUpperCase());
                mtvStepMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_PROCESANDO_RECARGA_MESSAGE));
                mStepProgress.setVisibility(View.VISIBLE);
                mivStepIcon.setVisibility(View.VISIBLE);
                mtvStepTitle.setVisibility(View.VISIBLE);
                mtvStepMessage.setVisibility(View.VISIBLE);
                mPaymentsRecycler.setVisibility(View.GONE);
                mvgPackagesContainer.setVisibility(View.GONE);
                mvgButtonsFooter.setVisibility(View.GONE);
                // The card delete runs first. Its success handler refreshes this step again, and
                // with the pending flag then cleared, the recharge is launched.
                if(mIsDeleteCardPending) {
                    deleteCurrentCard();
                } else if (!mRechargeWalletPurchaseAttempt) {
                    launchRechargeWallet();
                }
            } else if (miCurrentStep==STEP_CREDIT_CARD_PAYMENT){
                // Every refresh while on the card step opens the card option dialog again,
                // including the refresh from onResume, unless one is already open.
                onCreditCardMethodSelected();
            } else if(miCurrentStep == STEP_PAYMENT_FINISHED_OK) {
                // Success screen: shows the recharged amount and the new balance, with a green
                // tick icon.
                mtvStepTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_RECARGA_FINALIZADA_TITLE).toUpperCase());
                if(mSelectedRechargePackage != null) {
                    // Fallback new balance. For example, with a current balance of 12.5, a
                    // recharge amount of 20 and a response without new_wallet_card_balance (so
                    // -1), it shows "32.50€".
                    if(mNewWalletBalance <= 0) {
                        mNewWalletBalance = miCurrentBalance + (mSelectedRechargePackage != null ? mSelectedRechargePackage.getRechargeAmount() : 0);
                    }
                    // The recharged amount is shown through String.valueOf, not through the
                    // two-decimal format used for the balance.
                    String purchasePackage = String.format("%s\u20ac", String.valueOf(mSelectedRechargePackage.getRechargeAmount()));
                    String newBalance = String.format("%s\u20ac", mDecimalFormat.format(mNewWalletBalance));
                    String purchaseSuccessMsg = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_RECARGA_WALLET_FINALIZADA_MESSAGE), purchasePackage, newBalance);
                    SpannableString spanPurchaseSuccessMsg = new SpannableString(purchaseSuccessMsg);
                    int startPackage = purchaseSuccessMsg.indexOf(String.valueOf(mSelectedRechargePackage.getRechargeAmount()));
                    // The +1 on each end index extends the bold span over the euro sign that
                    // follows the number.
                    int endPackage = startPackage + String.valueOf(mSelectedRechargePackage.getRechargeAmount()).length() + 1;
                    int startBalance = purchaseSuccessMsg.indexOf(mDecimalFormat.format(mNewWalletBalance));
                    int endBalance = startBalance + mDecimalFormat.format(mNewWalletBalance).length() + 1;
                    if(startPackage >= 0 && startPackage < purchaseSuccessMsg.length() && endPackage > startPackage && endPackage < purchaseSuccessMsg.length()) {
                        spanPurchaseSuccessMsg.setSpan(new StyleSpan(Typeface.BOLD), startPackage, endPackage, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    if(startBalance >= 0 && startBalance < purchaseSuccessMsg.length() && endBalance > startBalance && endBalance < purchaseSuccessMsg.length()) {
                        spanPurchaseSuccessMsg.setSpan(new StyleSpan(Typeface.BOLD), startBalance, endBalance, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    mtvStepMessage.setText(spanPurchaseSuccessMsg);
                }
                mivStepIcon.setImageResource(R.drawable.ic_positive);
                mivStepIcon.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.color_7ED321), PorterDuff.Mode.SRC_IN));
                mivStepIcon.setVisibility(View.VISIBLE);
                mtvStepTitle.setVisibility(View.VISIBLE);
                mtvStepMessage.setVisibility(View.VISIBLE);
                // Hides the price line and the spinner, and shows the footer, which now holds only
                // the OK button.
                mTotalPriceValue.setVisibility(View.GONE);
                mPaymentsRecycler.setVisibility(View.GONE);
                mvgPackagesContainer.setVisibility(View.GONE);
                mvgButtonsFooter.setVisibility(View.VISIBLE);
                mStepProgress.setVisibility(View.GONE);
            } else if(miCurrentStep == STEP_PAYMENT_FINISHED_ERROR) {
                // Only the price and spinner are hidden here; the error text and icon come from
                // manageStepError.
                mTotalPriceValue.setVisibility(View.GONE);
                mStepProgress.setVisibility(View.GONE);
            }
        }

        // Runs on every path, error mode included, so the buttons and indicators always match
        // miCurrentStep and mFlowError.
        refreshFooterButtons();
        refreshStepsIndicators();
    }

    /*Servicios*/
    private void getRechargesInfo() {
        // Without a network connection no request is made, and the error screen appears straight
        // away.
        if(NetworkUtils.isNetworkAvailable(this)) {

            mStepProgress.setVisibility(View.VISIBLE);
            // The service is scoped to the current player's club, and the request carries the
            // login SMS code and device id.
            RechargeOptionsService rechargeOptionsService = new RechargeOptionsService(LoginUtils.getCurrentPlayerClubId());
            rechargeOptionsService.getRechargeOptions(new RechargeOptionsServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils
                .getCurrentDeviceId()), this);
        } else {
            manageStepError(I18nUtils.getTranslatedResource(R.string.TR_NO_HA_SIDO_POSIBLE_OBTENER_RECARGAS));
        }
    }

    private void parseRechargeOptions(JSONObject rechargeOptionsResponseData) {
        // A null payload leaves the packages, balance and payment methods unchanged.
        if(rechargeOptionsResponseData == null) {
            return;
        }

        // The packages are cleared before parsing, so an exception later on can leave only part of
        // the list.
        mRechargeWalletPackageInfos.clear();
        try {
            if(rechargeOptionsResponseData.has("current_balance")) {
                // The balance is overwritten only when the key exists; a value that cannot be read
                // as a number becomes -1.
                miCurrentBalance = rechargeOptionsResponseData.optDouble("current_balance", -1);
            }
            if(rechargeOptionsResponseData.has("recharge_bundles_info")) {
                // getJSONArray throws if the value is not an array. The catch below swallows the
                // exception, keeping any packages parsed before it.
                JSONArray jsonArray = rechargeOptionsResponseData.getJSONArray("recharge_bundles_info");
                if (jsonArray != null) {
                    RechargeWalletPackageInfo auxRechargeWalletPackageInfo;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        auxRechargeWalletPackageInfo = new RechargeWalletPackageInfo(jsonArray.getJSONObject(i));
                        mRechargeWalletPackageInfos.add(auxRechargeWalletPackageInfo);
                    }
                }
            }
            if (rechargeOptionsResponseData.has("payment_methods")) {
                // Prepare the available payment methods objects.
                mArrayPaymentMethods.clear();
                JSONObject jsonObj;
                TournamentPaymentMethod tournamentPaymentMethod;
                JSONArray jsonArray = rechargeOptionsResponseData.getJSONArray("payment_methods");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObj = jsonArray.getJSONObject(i);
                        tournamentPaymentMethod = new TournamentPaymentMethod();
                        // Missing fields fall back to the opt defaults: 0 for the id, empty text
                        // for the name and false for both availability flags.
                        tournamentPaymentMethod.setOid(jsonObj.optLong("id"));
                        tournamentPaymentMethod.setName(jsonObj.optString("name"));
                        tournamentPaymentMethod.setAvailableForUser(jsonObj.optBoolean("available_for_user"));
                        tournamentPaymentMethod.setAvailableForClub(jsonObj.optBoolean("available_for_club"));
                        mArrayPaymentMethods.add(tournamentPaymentMethod);
                    }
                }
            }
        }
        catch (Exception e) {
            // Parse errors are only logged. The caller then goes by the package count, so a
            // failure before any package was added leads to the no-packages error.
            e.printStackTrace();
        }
    }

    private void manageStepError(final String userErrorMessage) {
        // mFlowError is set at once so any refresh from now on takes the error path; the view
        // changes are posted to run afterwards.
        manageProgressVisibility(false);
        mFlowError = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mivStepIcon.setImageResource(R.drawable.ic_negative);
                mtvStepTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_UPS_ERROR).toUpperCase());
                mtvStepMessage.setText(userErrorMessage);
                mtvStepMessage.setVisibility(View.VISIBLE);
                mvgPackagesContainer.setVisibility(View.GONE);
                mPaymentsRecycler.setVisibility(View.GONE);
                mtvCancel.setVisibility(View.GONE);
                mTotalPriceValue.setVisibility(View.GONE);
                // Puts the ko image on the indicator of the step that failed. Processing and
                // finished steps all map to step three.
                if(miCurrentStep == STEP_INIT || miCurrentStep == STEP_SELECT_PACKAGE) {
                    mStepOneImage.setImageResource(R.drawable.ic_checking_step_ko);
                } else if(miCurrentStep == STEP_SELECT_PAYMENT || miCurrentStep == STEP_CREDIT_CARD_PAYMENT) {
                    mStepTwoImage.setImageResource(R.drawable.ic_checking_step_ko);
                } else {
                    mStepThreeImage.setImageResource(R.drawable.ic_checking_step_ko);
                }
                // The refresh runs after the error views are set; it keeps the step content and
                // switches the footer to the closing OK button.
                refreshData();
            }
        });
    }

    private void manageProgressVisibility(final boolean visible) {
        // Posted, so the spinner changes on the handler's thread even when the caller runs
        // elsewhere.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mStepProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * @see IOnSelfCheckingActionsListener#onPaymentMethodSelected(String)
     */
    @Override
    public void onPaymentMethodSelected(final String paymentMethodId) {
        // Storing the id and refreshing enables the main button on the payment steps. On the card
        // step the refresh also tries to reopen the card dialog.
        mSelectedPaymentMethod = paymentMethodId;
        refreshData();
    }

    /**
     * This screen has no player selection, so the callback does nothing.
     */
    @Override
    public void onPlayersSelected() {

    }

    /**
     * @see IOnSelfCheckingActionsListener#onCreditCardMethodSelected()
     */
    @Override
    public void onCreditCardMethodSelected() {
        // Called by the adapter and by refreshData on the card step; the dialog guard prevents a
        // second dialog.
        showCreditCardActionDialog();
    }

    @Override
    public void onPlayerClicked(BookingInfoPlayer bookingInfoPlayer) {

    }

    private void showCreditCardActionDialog() {
        // If either dialog is already showing, no new one is opened. This is what makes repeated
        // refreshes on the card step harmless.
        if (getSupportFragmentManager().findFragmentByTag("DIALOG_PAYMENT_OPTIONS") != null
                || getSupportFragmentManager().findFragmentByTag("DIALOG_SAVE_CARD") != null) {
            return;
        }
        // With a card stored for the club, the options dialog lets the user choose what to do with
        // it. Without one, the save-card dialog only asks whether to keep the new card.
        if (UserCreditCardTable.getCurrent().getCardForClub() != null) {
            final CardPaymentOptionsDialog cardPaymentOptionsDialog = CardPaymentOptionsDialog.newInstance();
            cardPaymentOptionsDialog.setListener(new IOnCardPaymentOptionSelectionListener() {
                @Override
                public void onCardPaymentOptionSelected(String paymentOption) {
                    manageCreditCardOptionSelection(paymentOption);
                }

                @Override
                public void onCardPaymentOptionCancel() { }
            });
            cardPaymentOptionsDialog.show(getSupportFragmentManager(), "DIALOG_PAYMENT_OPTIONS");
        } else {
            final SaveCardDialog saveCardDialog = SaveCardDialog.newInstance();
            saveCardDialog.setListener(new IOnSaveCardListener() {
                @Override
                public void onSaveCard(boolean saveCard) {
                    // Option "4" with no stored card means the payment uses a new card, saved or
                    // not according to the user's answer.
                    mCardOptionSelected = "4"; //Save new card
                    mbSaveCreditCard = saveCard;
                    mCreditCard = null;
                    goToNextStep();
                }
            });
            saveCardDialog.show(getSupportFragmentManager(), "DIALOG_SAVE_CARD");
        }
    }

    private void manageCreditCardOptionSelection(String selectedOption) {
        // The option is stored first so the goToNextStep call at the end can leave the card step.
        // Any non-empty option, recognised or not, lets it advance.
        mCardOptionSelected = selectedOption;
        // Final options
        if (selectedOption.equalsIgnoreCase("1")) { //Pay with current card and save
            mCreditCard = UserCreditCardTable.getCurrent().getCardForClub();
            mbSaveCreditCard = true;
        } else if (selectedOption.equalsIgnoreCase("2")) { //Remove current card and pay with new and save
            mCreditCard = null;
            mbSaveCreditCard = true;
            // Sets the delete flag; the processing step then deletes the stored card before
            // sending the recharge.
            mIsDeleteCardPending = true;
        } else if (selectedOption.equalsIgnoreCase("3")) { //Remove current card and pay with new
            mbSaveCreditCard = false;
            mIsDeleteCardPending = true;
        } else if (selectedOption.equalsIgnoreCase("4")) { //Pay with new card (do not save)
            //for this option selection, the user has not currentCard and then is not necessary
            //save credit card when make the purchase
            mCreditCard = null;
            mbSaveCreditCard = false;
        }
        goToNextStep();
    }

    private void launchRechargeWallet() {
        if(NetworkUtils.isNetworkAvailable(this)) {
            // Set before the request is sent, so refreshes that happen while waiting do not start
            // it again.
            mRechargeWalletPurchaseAttempt = true;
            RechargeWalletService rechargeWalletService = new RechargeWalletService(LoginUtils.getCurrentPlayerClubId());
            // This relies on a selected package and a numeric method id. goToNextStep only reaches
            // processing after both were set; a non-numeric id would make parseInt throw.
            rechargeWalletService.rechargeWallet(new RechargeWalletServiceRequest(
                    LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId(), mSelectedRechargePackage.getId(),
                    mSelectedRechargePackage.getPackagePrice(), Integer.parseInt(mSelectedPaymentMethod), mCreditCard != null ? mCreditCard.getCreditCardId() : null, mbSaveCreditCard), this);
        } else {
            // Offline failures jump straight to the error end state.
            miCurrentStep = STEP_PAYMENT_FINISHED_ERROR;
            manageStepError(I18nUtils.getTranslatedResource(R.string.TR_ERROR_PURCHASE_WALLET_RECHARGE_MESSAGE));
        }
    }

    private void parseRechargeWallet(JSONObject jsonObject) {
        try {
            // A missing key gives -1, which makes the success screen compute the balance itself.
            mNewWalletBalance = jsonObject.optDouble("new_wallet_card_balance", -1);
        } catch (Exception e) {
            e.printStackTrace();
            mNewWalletBalance = -1;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request code 1010, the one used to open the card gateway, is handled; other request
        // codes are ignored.
        switch(requestCode) {
            case 1010:
                // If the payment is succeed, do the same than when recharge wallet service is executed.
                if (data!=null && data.hasExtra("EXTRA_KEY_PAYMENT_SUCCESS")) {
                    if (data.getBooleanExtra("EXTRA_KEY_PAYMENT_SUCCESS", false)) {
                        // On this path parseRechargeWallet never ran, so mNewWalletBalance is
                        // still 0 and the success screen uses the current balance plus the
                        // recharge amount.
                        miCurrentStep = STEP_PAYMENT_FINISHED_OK;
                    } else {
                        miCurrentStep = STEP_PAYMENT_FINISHED_ERROR;
                        manageStepError(I18nUtils.getTranslatedResource(R.string.TR_ERROR_PURCHASE_WALLET_RECHARGE_MESSAGE));
                    }
                } else {
                    // A result with no success extra counts as a failed payment.
                    miCurrentStep = STEP_PAYMENT_FINISHED_ERROR;
                    manageStepError(I18nUtils.getTranslatedResource(R.string.TR_ERROR_PURCHASE_WALLET_RECHARGE_MESSAGE));
                }
                // After an error, mFlowError is already true, so this refresh only updates the
                // footer and the indicators.
                refreshData();
                break;
        }
    }

    /**
     * Sends the card list request with no listener, so its result is not used here. The card step
     * reads the stored card from UserCreditCardTable when its dialog opens.
     */
    private void doGetUserCreditCards() {
        // Update the user credit card instance triggering the request.
        GetUserCreditCardsManager.getInstance().getUserCardsList(null);
    }

    private void deleteCurrentCard() {
        if (NetworkUtils.isNetworkAvailable(this)) {

            // Deletes the card currently stored for the club, and the outcome arrives in
            // onDeleteCreditCardServiceFinished.
            new DeleteCreditCardService(LoginUtils.getCurrentPlayerClubId(), UserCreditCardTable.getCurrent().getCardForClub()).doDeleteCreditCard(new
                    DeleteCreditCardServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);

        } else {
            // The pending flag is cleared even on failure, so the error screen never tries the
            // delete again.
            mIsDeleteCardPending = false;
            miCurrentStep = STEP_PAYMENT_FINISHED_ERROR;
            manageStepError(I18nUtils.getTranslatedResource(R.string.TR_ERROR_PURCHASE_WALLET_RECHARGE_MESSAGE));
        }
    }

    //====================================================
    // IDeleteCreditCardServiceListener implementation
    //====================================================
    @Override
    public void onDeleteCreditCardServiceFinished(DeleteCreditCardServiceResponse response) {
        // Cleared before both branches, so the refresh on success launches the recharge instead of
        // deleting again.
        mIsDeleteCardPending = false;
        if(response != null && response.isSuccess()) {
            mHandler.post(new Runnable() {
                          @Override
                          public void run() {
                              // The refresh runs on the handler's thread; the step is still
                              // processing, so it calls launchRechargeWallet.
                              refreshData();
                          }
                      }
            );
        } else {
            // A failed delete ends the purchase without ever sending the recharge request.
            miCurrentStep = STEP_PAYMENT_FINISHED_ERROR;
            manageStepError(I18nUtils.getTranslatedResource(R.string.TR_ERROR_PURCHASE_WALLET_RECHARGE_MESSAGE));
        }
    }

    //====================================================
    // IRechargeOptionsServiceListener implementation
    //====================================================
    @Override
    public void onRechargeOptionsFinished(RechargeOptionsServiceResponse response) {
        // A successful response with no data changes nothing, and the screen stays on the loading
        // step.
        if(response != null && response.isSuccess()) {
            if(response.getData() != null) {
                parseRechargeOptions((JSONObject) response.getData());

                // The spinner is hidden before the step changes, whatever the package count.
                manageProgressVisibility(false);

                // With packages present, the grid is shown and goToNextStep moves from STEP_INIT
                // to the package step. With none, the flow ends with the no-packages error.
                if(mRechargeWalletPackageInfos.size() > 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mvgPackagesContainer.setVisibility(View.VISIBLE);
                            goToNextStep();
                        }
                    });
                } else {
                    manageStepError(I18nUtils.getTranslatedResource(R.string.TR_NO_HAY_PAQUETES_DE_RECARGAS));
                }
            }
        } else {
            // A server error message is shown as is; otherwise a translated fallback text is
            // shown.
            if(response != null && !StringUtils.isEmpty(response.getErrorMessage())) {
                manageStepError(response.getErrorMessage());
            } else {
                manageStepError(I18nUtils.getTranslatedResource(R.string.TR_NO_HA_SIDO_POSIBLE_OBTENER_SALDO_WALLET));
            }
        }
    }

    //====================================================
    // IRechargeWalletServiceListener implementation
    //====================================================
    @Override
    public void onRechargeWalletFinished(RechargeWalletServiceResponse response) {
        // A null response shows the error without changing the step; at processing (40),
        // manageStepError marks step three as failed.
        if(response != null) {
            if(response.isSuccess()) {
                if(response.getData() != null) {
                    final JSONObject data = (JSONObject) response.getData();
                    // A "url" value that is present and not null sends the user to the card
                    // gateway. The processing screen stays as it is until onActivityResult.
                    if (mSelectedPaymentMethod.equals("3") && data.has("url") && !data.isNull("url")) {

                        //If payment method is credit card and url is filled, start card payment gateway process.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Request code 1010 is the one that onActivityResult checks for.
                                startActivityForResult(CardPaymentActivity.getStartIntent(RechargePurchaseActivity.this, data.optString("url")),
                                        1010, ActivityOptions.makeSceneTransitionAnimation(RechargePurchaseActivity.this).toBundle());
                            }
                        });

                    } else { //Else, finish the recharge flow.

                        // Without a gateway URL the payment is complete: the new balance is read,
                        // the spinner is hidden and the success step is drawn.
                        parseRechargeWallet(data);

                        manageProgressVisibility(false);

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The step is changed inside the posted runnable, so the change
                                // and its redraw happen together on the handler's thread.
                                miCurrentStep = STEP_PAYMENT_FINISHED_OK;
                                refreshData();
                            }
                        });
                    }
                } else {
                    // A success flag with no data is treated as a failed payment, and the server
                    // message is preferred if there is one.
                    miCurrentStep = STEP_PAYMENT_FINISHED_ERROR;
                    if(!StringUtils.isEmpty(response.getErrorMessage())) {
                        manageStepError(response.getErrorMessage());
                    } else {
                        manageStepError(I18nUtils.getTranslatedResource(R.string.TR_ERROR_PURCHASE_WALLET_RECHARGE_MESSAGE));
                    }
                }
            } else {
                // An unsuccessful response ends at the error state, showing the server message if
                // present or the generic recharge error.
                miCurrentStep = STEP_PAYMENT_FINISHED_ERROR;
                if(!StringUtils.isEmpty(response.getErrorMessage())) {
                    manageStepError(response.getErrorMessage());
                } else {
                    manageStepError(I18nUtils.getTranslatedResource(R.string.TR_ERROR_PURCHASE_WALLET_RECHARGE_MESSAGE));
                }
            }
        } else {
            manageStepError(I18nUtils.getTranslatedResource(R.string.TR_ERROR_PURCHASE_WALLET_RECHARGE_MESSAGE));
        }
    }
}
