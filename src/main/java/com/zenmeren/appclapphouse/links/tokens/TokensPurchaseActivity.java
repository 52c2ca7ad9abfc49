/*
 * Runs a tokens purchase as a step machine held in miCurrentStep. It loads packages, balance and
 * payment methods from the initiate service, lets the user pick a package and a payment method,
 * and for card payments a card option chosen through dialogs, then sends the purchase and shows
 * the result. goToNextStep advances the step only when the current step's choice exists, and
 * refreshData repaints the step content, footer buttons and three-step indicator from the shared
 * fields. Service callbacks post their view work and step changes through mHandler, and any
 * failure goes through manageStepError, which sets mFlowError and turns the screen into a final
 * error state. A card purchase may hand off to CardPaymentActivity, whose result returns in
 * onActivityResult, and a pending card deletion always runs before the purchase request.
 */
package com.zenmeren.appclapphouse.links.tokens;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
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
import com.zenmeren.appclapphouse.model.TokenPackageInfo;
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
import com.zenmeren.appclapphouse.webservices.tokens.initiate.IInitiateTokenPurchaseServiceListener;
import com.zenmeren.appclapphouse.webservices.tokens.initiate.InitiateTokenPurchaseService;
import com.zenmeren.appclapphouse.webservices.tokens.initiate.InitiateTokenPurchaseServiceRequest;
import com.zenmeren.appclapphouse.webservices.tokens.initiate.InitiateTokenPurchaseServiceResponse;
import com.zenmeren.appclapphouse.webservices.tokens.purchase.ITokenPurchaseServiceListener;
import com.zenmeren.appclapphouse.webservices.tokens.purchase.TokenPurchaseService;
import com.zenmeren.appclapphouse.webservices.tokens.purchase.TokenPurchaseServiceRequest;
import com.zenmeren.appclapphouse.webservices.tokens.purchase.TokenPurchaseServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity para la compra de tokens.
 * Steps:
 * - Consultamos las opciones
 * - Elegir la cantidad de tokens a comprar
 * - Elegir el método de pago
 * - Elegir una opción de tarjeta solo cuando el método seleccionado sea tarjeta de crédito y aún no se haya elegido ninguna opción.
 * - Procesamiento de la compra
 * - Confirmación de compra.
 */
public class TokensPurchaseActivity extends AppClappHouseBaseActivity implements
		IInitiateTokenPurchaseServiceListener,
		IOnSelfCheckingActionsListener,
		ITokenPurchaseServiceListener,
		IDeleteCreditCardServiceListener {

	/**
	 * The step codes are compared with < and >= in refreshStepsIndicators, so their numeric order
	 * is the flow order. 35 sits between 30 and 40, so the card-option step still counts as
	 * indicator step two. STEP_PAYMENT_FINISHED (50) is only used as a threshold, which both final
	 * states, 60 and 70, pass.
	 */
	private static final int STEP_INIT = 10;
	private static final int STEP_SELECT_PACKAGE = 20;
	private static final int STEP_SELECT_PAYMENT = 30;
	private static final int STEP_CREDIT_CARD_PAYMENT = 35;
	private static final int STEP_PROCESSING_PAYMENT = 40;
	private static final int STEP_PAYMENT_FINISHED = 50;
	private static final int STEP_PAYMENT_FINISHED_OK = 60;
	private static final int STEP_PAYMENT_FINISHED_ERROR = 70;

	/**
	 * Views para los pasos
	 */
	private ProgressBar mStepProgress;
	private ImageView mivStepIcon;
	private TextView mTotalPriceValue;
	private TextView mStepOneLabel;
	private TextView mStepTwoLabel;
	private TextView mStepThreeLabel;
	private ImageView mStepOneImage;
	private ImageView mStepTwoImage;
	private ImageView mStepThreeImage;
	private View mSeparatorLeft;
	private View mSeparatorRight;
	private TextView mtvStepTitle;
	private TextView mtvStepMessage;
	private LinearLayout mvgPackagesContainer;
	/**
	 * Package tiles built by refreshData. The tile click listener walks this list to mark the
	 * tapped package as selected, and the list is cleared and refilled on every rebuild.
	 */
	private ArrayList<View> mViewsTokenPackageReferences = new ArrayList<>();
	private RecyclerView mPaymentsRecycler;
	private BookingInfoPaymentMethodsAdapter bookingInfoPaymentMethodsAdapter;
	private LinearLayout mvgButtonsFooter;
	private ViewGroup mvgCustomAction;
	private TextView tvCustomButton;
	private TextView mtvCancel;
	/**
	 * Footer pay button listener. Every press calls goToNextStep, which moves on only when the
	 * current step's choice has been made.
	 */
	private final View.OnClickListener mCustomActionClickListener = new View.OnClickListener() {
		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onClick(View v) {
			goToNextStep();
		}
	};

	/**
	 * Lista de ofertas de tokens, se obtiene en el primer paso de la actividad
	 */
	private ArrayList<TokenPackageInfo> mTokenPackageInfos = new ArrayList<>();

	/**
	 * Variables para determinar el paso actual, el balance actual de tokens, tokens seleccionados y metodo de pago
	 */
	private int miCurrentStep;
	/**
	 * Stays -1 until the initiate response carries current_balance, and -1 is also the fallback
	 * when that field can't be read as an int.
	 */
	private int miCurrentBalance = -1;
	/**
	 * Null until a package tile is tapped. goToNextStep won't leave STEP_SELECT_PACKAGE while it
	 * is null, and launchTokensPurchase reads its id and price.
	 */
	private TokenPackageInfo mSelectedTokenPackage;

	/**
	 * Created together with the activity on the main thread. Service callbacks post view updates
	 * and step changes through it so they run in that thread's queue, in posting order.
	 */
	private Handler mHandler = new Handler();
	private final View.OnClickListener mCancelActionClickListener = new View.OnClickListener() {
		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	/**
	 * Card whose id goes into the purchase request; when null, the request carries a null card id.
	 */
	private UserCreditCard mCreditCard;
	/**
	 * Filled from payment_methods in the initiate response, then handed to the payment adapter the
	 * first time STEP_SELECT_PAYMENT is shown.
	 */
	private ArrayList<IPaymentMethodInterface> mArrayPaymentMethods = new ArrayList<>();
	/**
	 * Empty until onPaymentMethodSelected stores a choice. The value "3" routes the flow through
	 * the card-option step, and launchTokensPurchase parses the value as an int.
	 */
	private String mSelectedPaymentMethod = "";
	private boolean mbSaveCreditCard = false;
	/**
	 * Set as soon as the purchase request is sent, so later refreshData calls in
	 * STEP_PROCESSING_PAYMENT, such as the one from onResume, don't send it again.
	 */
	private boolean mTokenPurchaseAttempt = false;
	/**
	 * 0 means the server has given no balance yet. The finish screen then computes current balance
	 * plus package amount instead.
	 */
	private int mNewTokenBalance = 0;
	/**
	 * Only ever set to true, by manageStepError. From then on refreshData stops updating step
	 * content and the footer only offers closing.
	 */
	private boolean mFlowError = false;
	/**
	 * Empty means no card option has been chosen yet. The card dialogs set it to "1" through "4".
	 */
	private String mCardOptionSelected = "";
	/**
	 * Set by card options "2" and "3". While it is true, entering STEP_PROCESSING_PAYMENT deletes
	 * the stored card before anything is bought.
	 */
	private boolean mIsDeleteCardPending = false;

	/**
	 * Metodo estatic para lanzar la actividad
	 *
	 * @param activity
	 */
	public static void start(Activity activity) {
		// Request code 1013 identifies this screen's result in the calling activity's
		// onActivityResult.
		activity.startActivityForResult(new Intent(activity, TokensPurchaseActivity.class), 1013);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_tokens);

		configureToolbar();

		// Views must be bound before the service calls below, because their callbacks update them.
		initUI();

		// No repaint happens here. The first refreshData comes from onResume, which shows the
		// loading message for STEP_INIT.
		miCurrentStep = STEP_INIT;
		// Starts loading the user's cards without a listener. The card dialog later reads the club
		// card from UserCreditCardTable rather than waiting on this call.
		doGetUserCrediCards();
		getTokensInfo();
	}

	private void configureToolbar() {
		hideCustomActionBar();

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		//custom title
		TextView toolbaCustomTitle = (TextView) toolbar.findViewById(R.id.toolbar_layout_center_label);
		toolbaCustomTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		toolbaCustomTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_COMPRAR_TOKENS).toUpperCase());
		//toolbar settings
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_actionbar_close);
	}

	/**
	 * Metodo para inicializar componentes basicos de la UI
	 */
	private void initUI() {
		mStepProgress = (ProgressBar) findViewById(R.id.lay_token_step_progress);
		mivStepIcon = (ImageView) findViewById(R.id.lay_token_step_icon);

		mTotalPriceValue = (TextView) findViewById(R.id.act_purchase_tokens_total_price);
		mTotalPriceValue.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

		mStepOneLabel = (TextView) findViewById(R.id.layout_checking_step_one);
		mStepOneLabel.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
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
		mvgPackagesContainer = (LinearLayout) findViewById(R.id.lay_token_step_packages_container);

		mPaymentsRecycler = (RecyclerView) findViewById(R.id.lay_token_step_payments_container);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		mPaymentsRecycler.setLayoutManager(linearLayoutManager);
		mPaymentsRecycler.addItemDecoration(new VerticalAndBottomSpaceItemDecoration(DimensionUtils.getPixelsFromDPI(10), 0, 0));

		mvgButtonsFooter = (LinearLayout) findViewById(R.id.act_purchase_tokens_buttons_container);
		mvgCustomAction = (ViewGroup) findViewById(R.id.act_purchase_tokens_custom_action_button);
		// Obtenemos el layout param para rellenar a 60 de margen y poder configurar el grosor según el padding
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = DimensionUtils.getPixelsFromDPI(60);
		layoutParams.rightMargin = DimensionUtils.getPixelsFromDPI(60);
		mvgCustomAction.setLayoutParams(layoutParams);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		// Horizontal padding is twice the vertical one: 14dp top and bottom, 28dp on each side.
		int iVerticalPadding = DimensionUtils.getPixelsFromDPI(14);
		mvgCustomAction.setPadding(iVerticalPadding * 2, iVerticalPadding, iVerticalPadding * 2, iVerticalPadding);
		tvCustomButton = (TextView) mvgCustomAction.findViewById(R.id.lay_main_button_text);
		tvCustomButton.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		tvCustomButton.setText(I18nUtils.getTranslatedResource(R.string.TR_PAGAR).toUpperCase());
		// refreshFooterButtons overwrites this on each repaint, swapping in null or a close
		// listener depending on the step.
		mvgCustomAction.setOnClickListener(mCustomActionClickListener);
		mtvCancel = (TextView) findViewById(R.id.act_purchase_tokens_close_button);
		mtvCancel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		String textButton = I18nUtils.getTranslatedResource(R.string.TR_MEJOR_EN_OTRO_MOMENTO);
		SpannableString spannableString = new SpannableString(textButton);
		// The underline covers the whole cancel label, from 0 to its length.
		spannableString.setSpan(new UnderlineSpan(), 0, textButton.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		mtvCancel.setText(spannableString);
		mtvCancel.setOnClickListener(mCancelActionClickListener);
	}

	/**
	 * Metodo para ir al siguiente paso
	 */
	private void goToNextStep() {
		// Each branch advances one step only when that step's choice exists; otherwise the step
		// stays and refreshData just repaints. Example: with method "3" and no card option,
		// STEP_SELECT_PAYMENT goes to STEP_CREDIT_CARD_PAYMENT, and once a dialog sets the option
		// the next call goes to STEP_PROCESSING_PAYMENT. Processing and finished steps are left
		// unchanged.
		if (miCurrentStep == STEP_INIT) {
			miCurrentStep = STEP_SELECT_PACKAGE;
		} else if (miCurrentStep == STEP_SELECT_PACKAGE) {
			if (mSelectedTokenPackage != null) {
				miCurrentStep = STEP_SELECT_PAYMENT;
			}
		} else if (miCurrentStep == STEP_SELECT_PAYMENT) {
			if (!StringUtils.isEmpty(mSelectedPaymentMethod)) {
				// Card payment needs a card option first; any other method goes straight to
				// processing.
				if ("3".equalsIgnoreCase(mSelectedPaymentMethod) && mCardOptionSelected.isEmpty()) {
					miCurrentStep = STEP_CREDIT_CARD_PAYMENT;
				} else {
					miCurrentStep = STEP_PROCESSING_PAYMENT;
				}
			}
		} else if (miCurrentStep == STEP_CREDIT_CARD_PAYMENT) {
			// Leaves the card step once a dialog has set an option. The second test also lets a
			// method that changed away from "3" proceed.
			if (!mCardOptionSelected.isEmpty() || !mSelectedPaymentMethod.equalsIgnoreCase("3")) {
				miCurrentStep = STEP_PROCESSING_PAYMENT;
			}
		}

		LogUtils.d("Go to step " + miCurrentStep);
        // refreshData also repaints the footer and indicators, so it runs even when the step did
        // not change.
        refreshData();
    }

	/**
	 * Método para pintar los iconos o labels de los pasos
	 */
	private void refreshStepsIndicators() {
		// Alpha dims the indicator parts not yet reached. Example at STEP_CREDIT_CARD_PAYMENT
		// (35): the step two label and left separator are at full alpha since 35 >= 30, while step
		// three and the right separator stay at 0.5 since 35 < 40.
		mStepOneLabel.setAlpha(miCurrentStep >= STEP_INIT ? 1f : 0.5f);
		mStepTwoLabel.setAlpha(miCurrentStep >= STEP_SELECT_PAYMENT ? 1f : 0.5f);
		mStepThreeLabel.setAlpha(miCurrentStep >= STEP_PROCESSING_PAYMENT ? 1f : 0.5f);
		mSeparatorLeft.setAlpha(miCurrentStep >= STEP_SELECT_PAYMENT ? 1f : 0.5f);
		mSeparatorRight.setAlpha(miCurrentStep >= STEP_PROCESSING_PAYMENT ? 1f : 0.5f);

		// In the error state every step image is shown tinted. manageStepError has already put the
		// ko icon on the step that failed.
		if (mFlowError) {
			mStepOneLabel.setVisibility(View.GONE);
			mStepOneImage.setVisibility(View.VISIBLE);

			mStepTwoLabel.setVisibility(miCurrentStep < STEP_SELECT_PAYMENT ? View.VISIBLE : View.GONE);
			mStepTwoImage.setVisibility(miCurrentStep >= STEP_SELECT_PACKAGE ? View.VISIBLE : View.GONE);

			mStepThreeLabel.setVisibility(miCurrentStep < STEP_PAYMENT_FINISHED ? View.VISIBLE : View.GONE);
			mStepThreeImage.setVisibility(miCurrentStep < STEP_PAYMENT_FINISHED ? View.GONE : View.VISIBLE);

			mSeparatorLeft.setAlpha(miCurrentStep >= STEP_SELECT_PAYMENT ? 1f : 0.5f);
			mSeparatorRight.setAlpha(miCurrentStep < STEP_PROCESSING_PAYMENT ? 0.5f : 1f);

			mStepOneImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.secondary), PorterDuff.Mode.SRC_IN));
			mStepTwoImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.secondary), PorterDuff.Mode.SRC_IN));
			mStepThreeImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.secondary), PorterDuff.Mode.SRC_IN));

		} else {
			// In the normal flow a step's number gives way to its image once the flow has passed
			// it: step one above 20, step two from 40, step three from 50, which only the two
			// finished states reach.
			mStepOneLabel.setVisibility(miCurrentStep <= STEP_SELECT_PACKAGE ? View.VISIBLE : View.GONE);
			mStepOneImage.setVisibility(miCurrentStep > STEP_SELECT_PACKAGE ? View.VISIBLE : View.GONE);
			mStepOneImage.setImageResource(R.drawable.ic_checking_step_ok);

			mStepTwoLabel.setVisibility(miCurrentStep < STEP_PROCESSING_PAYMENT ? View.VISIBLE : View.GONE);
			mStepTwoImage.setVisibility(miCurrentStep >= STEP_PROCESSING_PAYMENT ? View.VISIBLE : View.GONE);
			mStepTwoImage.setImageResource(R.drawable.ic_checking_step_ok);

			mStepThreeLabel.setVisibility(miCurrentStep < STEP_PAYMENT_FINISHED ? View.VISIBLE : View.GONE);
			mStepThreeImage.setVisibility(miCurrentStep < STEP_PAYMENT_FINISHED ? View.GONE : View.VISIBLE);
			// Step three shows the ok icon only on STEP_PAYMENT_FINISHED_OK;
			// STEP_PAYMENT_FINISHED_ERROR gets the ko icon.
			mStepThreeImage.setImageResource(miCurrentStep == STEP_PAYMENT_FINISHED_OK ? R.drawable.ic_checking_step_ok : R.drawable.ic_checking_step_ko);

			mStepOneImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.secondary), PorterDuff.Mode.SRC_IN));
			mStepTwoImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.secondary), PorterDuff.Mode.SRC_IN));
			if (miCurrentStep == STEP_PAYMENT_FINISHED_OK) {
				mStepThreeImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.secondary), PorterDuff.Mode.SRC_IN));
			} else {
				mStepThreeImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, android.R.color.transparent), PorterDuff.Mode.SRC_IN));
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Repaints the current step when the screen returns. In STEP_PROCESSING_PAYMENT the
		// mTokenPurchaseAttempt flag keeps this from sending the purchase again.
		refreshData();
	}

	/**
	 * Picks the footer state from mFlowError and the step. The error check comes first, so a
	 * failure at any step shows only the close button.
	 */
	private void refreshFooterButtons() {
		if (mFlowError) {
			// The pay button becomes a close button: full alpha, enabled, finishing the activity,
			// with its label changed and the cancel link hidden.
			configureFooterButtons(1f, true, 0f, false, new View.OnClickListener() {
				/**
				 * {@inheritDoc}
				 */
				@Override
				public void onClick(View v) {
					finish();
				}
			}, null);
			mvgButtonsFooter.setVisibility(View.VISIBLE);
			tvCustomButton.setText(I18nUtils.getTranslatedResource(R.string.TR_OK_CERRAR));
			mtvCancel.setVisibility(View.GONE);
		} else if (miCurrentStep == STEP_INIT) {
			// While packages load, pay is dimmed and disabled and only cancel works.
			configureFooterButtons(0.5f, false, 1f, true, null, mCancelActionClickListener);
		} else if (miCurrentStep == STEP_SELECT_PACKAGE) {
			if (mSelectedTokenPackage != null) {
				configureFooterButtons(1f, true, 1f, true, mCustomActionClickListener, mCancelActionClickListener);
				// Shows the selected package price with a euro sign appended. It bolds the price
				// digits where String.valueOf of the price appears in the text; if that text isn't
				// found, indexOf gives -1 and no bold is applied.
				String strTotalPrice = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_IMPORTE_A_PAGAR_PLACEHOLDER),
						mSelectedTokenPackage.getPackagePrice()) + "\u20ac";
				SpannableString spannableString = new SpannableString(strTotalPrice);
				int start = strTotalPrice.indexOf(String.valueOf(mSelectedTokenPackage.getPackagePrice()));
				int end = String.valueOf(mSelectedTokenPackage.getPackagePrice()).length() + start;
				// This bounds test keeps setSpan inside the text. Because the euro sign is
				// appended, end is strictly less than the length whenever the price is found.
				if (start >= 0 && start < spannableString.length() && end > start && end < spannableString.length()) {
					spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				}
				mTotalPriceValue.setText(spannableString);
			} else {
				configureFooterButtons(0.5f, false, 1f, true, null, mCancelActionClickListener);
				mTotalPriceValue.setText("");
			}
		} else if ((miCurrentStep == STEP_SELECT_PAYMENT || miCurrentStep == STEP_CREDIT_CARD_PAYMENT)) {
			if (!StringUtils.isEmpty(mSelectedPaymentMethod)) {
				configureFooterButtons(1f, true, 1f, true, mCustomActionClickListener, mCancelActionClickListener);
			} else {
				configureFooterButtons(0.5f, false, 1f, true, null, mCancelActionClickListener);
			}
		} else if (miCurrentStep == STEP_PAYMENT_FINISHED_OK || miCurrentStep == STEP_PAYMENT_FINISHED_ERROR) {
			// Both results end with a single close button.
			configureFooterButtons(1f, true, 0f, false, new View.OnClickListener() {
				/**
				 * {@inheritDoc}
				 */
				@Override
				public void onClick(View v) {
					finish();
				}
			}, null);
			mvgButtonsFooter.setVisibility(View.VISIBLE);
			tvCustomButton.setText(I18nUtils.getTranslatedResource(R.string.TR_OK_CERRAR));
			mtvCancel.setVisibility(View.GONE);
		} else {
			// STEP_PROCESSING_PAYMENT lands here, but refreshData has already hidden the footer
			// container for that step.
			configureFooterButtons(1f, true, 1f, true, mCustomActionClickListener, mCancelActionClickListener);
		}
	}

	/**
	 * Metodo privado para parametrizar las caracteristicas de los botones del footer
	 *
	 * @param alphaCustomAction
	 * @param enableCustomAction
	 * @param alphaCancelAction
	 * @param enableCancelAction
	 * @param customClickListener
	 * @param cancelClickListener
	 */
	private void configureFooterButtons(float alphaCustomAction, boolean enableCustomAction,
										float alphaCancelAction, boolean enableCancelAction,
										View.OnClickListener customClickListener, View.OnClickListener cancelClickListener) {
		// Alpha only dims a button. Whether a tap does anything depends on enabled and the
		// listener, and a null listener leaves that button with no action.
		mvgCustomAction.setAlpha(alphaCustomAction);
		mtvCancel.setAlpha(alphaCancelAction);
		mvgCustomAction.setEnabled(enableCustomAction);
		mtvCancel.setEnabled(enableCancelAction);
		mvgCustomAction.setOnClickListener(customClickListener);
		mtvCancel.setOnClickListener(cancelClickListener);
	}

	/**
	 * Metodo para refrescar los datos de la UI de la actividad según el step actual
	 */
	private void refreshData() {
		// Step content is updated only while no error has occurred. The footer and indicators at
		// the end are refreshed in every case.
		if (!mFlowError) {
			if (miCurrentStep == STEP_INIT) {
				mtvStepTitle.setText("");
				mtvStepMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_OBTENIENDO_TOKENS));
			} else if (miCurrentStep == STEP_SELECT_PACKAGE) {
				mtvStepTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_SELECCIONAR_CANTIDAD_TITLE).toUpperCase());
				// The balance text bolds the first occurrence of the balance digits. Example: a
				// balance of 12 found at offset 9 gives start 9 and end 11. A number that ends the
				// string fails end < length and stays plain.
				String strCurrentBalance = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_TIENES_X_TOKENS), miCurrentBalance);
				SpannableString spannableString = new SpannableString(strCurrentBalance);
				int start = strCurrentBalance.indexOf(String.valueOf(miCurrentBalance));
				int end = String.valueOf(miCurrentBalance).length() + start;
				if (start >= 0 && start < spannableString.length() && end > start && end < spannableString.length()) {
					spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				}
				mtvStepMessage.setText(spannableString);

				// The grid is rebuilt from scratch on each refresh in this step: old rows are
				// removed and tile references cleared.
				if (mTokenPackageInfos.size() > 0) {
					if (mvgPackagesContainer.getChildCount() > 0) {
						mvgPackagesContainer.removeAllViews();
					}
					mViewsTokenPackageReferences.clear();
					LinearLayout linearRow = null;
					// Tiles go two per row. An even index closes the previous row and opens a new
					// one, and an odd index adds a 10dp left margin. Example with 3 packages: rows
					// [p0, p1] and [p2, spacer].
					for (int i = 0; i < mTokenPackageInfos.size(); i++) {
						final TokenPackageInfo tokenPackageInfo = mTokenPackageInfos.get(i);
						if (i % 2 == 0) {
							if (linearRow != null) {
								mvgPackagesContainer.addView(linearRow);
							}
							linearRow = new LinearLayout(this);
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							layoutParams.topMargin = DimensionUtils.getPixelsFromDPI(10);
							linearRow.setLayoutParams(layoutParams);
							linearRow.setOrientation(LinearLayout.HORIZONTAL);
							linearRow.setGravity(Gravity.CENTER);
						}
						LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View view = layoutInflater.inflate(R.layout.item_token_package, null);
						// A null package entry gets no tile but still counts by its index for row
						// pairing.
						if (view != null && tokenPackageInfo != null) {
							TextView tvLabel = (TextView) view.findViewById(R.id.item_token_package_label);
							tvLabel.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
							tvLabel.setText(String.valueOf(tokenPackageInfo.getTokenAmount()));
							view.setTag(tokenPackageInfo);
							view.setSelected(false);
							view.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The tag links a tile to its package. Selection is matched by
									// id, so only tiles with the tapped id are marked, and only
									// the footer is refreshed, not the grid.
									TokenPackageInfo tokenPackageInfoSelected = (TokenPackageInfo) v.getTag();
									if (tokenPackageInfoSelected != null) {
										mSelectedTokenPackage = tokenPackageInfoSelected;
										for (View view : mViewsTokenPackageReferences) {
											view.setSelected(((TokenPackageInfo) view.getTag()).getId() == tokenPackageInfoSelected.getId());
										}
										refreshFooterButtons();
									}
								}
							});
							mViewsTokenPackageReferences.add(view);
							// Zero width with weight 1 splits each row evenly between its two
							// cells.
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
							if (i % 2 != 0) {
								layoutParams.leftMargin = DimensionUtils.getPixelsFromDPI(10);
							}
							view.setLayoutParams(layoutParams);
							linearRow.addView(view);
						}
						if (i % 2 == 0) {
							// When the last package sits alone at an even index, an empty weighted
							// view fills the second cell so the tile keeps half the row width.
							if (i == mTokenPackageInfos.size() - 1) {
								View dummyView = new View(this);
								LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
								layoutParams.leftMargin = DimensionUtils.getPixelsFromDPI(10);
								dummyView.setLayoutParams(layoutParams);
								linearRow.addView(dummyView);
							}
						}
					}
					// The loop only adds a row when the next one starts, so the last row is added
					// here.
					if (linearRow != null) {
						mvgPackagesContainer.addView(linearRow);
					}
				}
			} else if (miCurrentStep == STEP_SELECT_PAYMENT) {
				// In this step the payment list replaces the header views.
				mivStepIcon.setVisibility(View.GONE);
				mtvStepTitle.setVisibility(View.GONE);
				mtvStepMessage.setVisibility(View.GONE);
				mvgPackagesContainer.setVisibility(View.GONE);
				// The adapter is created and filled once, and later refreshes in this step reuse
				// it. It reports choices back through onPaymentMethodSelected and
				// onCreditCardMethodSelected.
				bookingInfoPaymentMethodsAdapter = (BookingInfoPaymentMethodsAdapter) mPaymentsRecycler.getAdapter();
				if (bookingInfoPaymentMethodsAdapter == null) {
					bookingInfoPaymentMethodsAdapter = new BookingInfoPaymentMethodsAdapter(this);
					bookingInfoPaymentMethodsAdapter.setListener(this);
					bookingInfoPaymentMethodsAdapter.setIsTokensOrWalletPayment(true);
					mPaymentsRecycler.setAdapter(bookingInfoPaymentMethodsAdapter);
					bookingInfoPaymentMethodsAdapter.populateAdapter(mArrayPaymentMethods, true, mSelectedPaymentMethod, false);
					bookingInfoPaymentMethodsAdapter.notifyDataSetChanged();
				}
				// With no items the recycler is hidden and a no-methods message is set.
				if (bookingInfoPaymentMethodsAdapter.getItemCount() > 0) {
					mPaymentsRecycler.setVisibility(View.VISIBLE);
					mtvStepMessage.setText("");
				} else {
					mPaymentsRecycler.setVisibility(View.GONE);
					mtvStepMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_NO_HAY_METODOS_DE_PAGO_ACTIVOS));
				}
			} else if (miCurrentStep == STEP_PROCESSING_PAYMENT) {
				mtvStepTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_PROCESANDO_COMPRA).toUpperCase());
				mtvStepMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_PROCESANDO_COMPRA_MESSAGE));
				mStepProgress.setVisibility(View.VISIBLE);
				mivStepIcon.setVisibility(View.VISIBLE);
				mtvStepTitle.setVisibility(View.VISIBLE);
				mtvStepMessage.setVisibility(View.VISIBLE);
				mPaymentsRecycler.setVisibility(View.GONE);
				mvgPackagesContainer.setVisibility(View.GONE);
				mvgButtonsFooter.setVisibility(View.GONE);

				// A pending card deletion runs first. Its callback calls refreshData again, which
				// then reaches launchTokensPurchase with the flag cleared.
				if (mIsDeleteCardPending) {
					deleteCurrentCard();
				} else if (!mTokenPurchaseAttempt) {
					launchTokensPurchase();
				}
			} else if (miCurrentStep == STEP_CREDIT_CARD_PAYMENT) {
				// Runs on every refreshData while in this step, so the card dialog is shown again,
				// for example on onResume, unless one is already open.
				onCreditCardMethodSelected();
			} else if (miCurrentStep == STEP_PAYMENT_FINISHED_OK) {
				mtvStepTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_RECARGA_FINALIZADA_TITLE).toUpperCase());
				if (mSelectedTokenPackage != null) {
					// The balance is computed locally when the server gave none:
					// parseTokenPurchase stores -1 for a missing field, and the card-page path
					// leaves 0. Example: a balance of 5 and a 10-token package give 15.
					if (mNewTokenBalance <= 0) {
						mNewTokenBalance = miCurrentBalance + (mSelectedTokenPackage != null ? mSelectedTokenPackage.getTokenAmount() : 0);
					}
					String strPurchaseFinish = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_RECARGA_FINALIZADA_MESSAGE), mSelectedTokenPackage.getTokenAmount(), mNewTokenBalance);
					SpannableString spannableString = new SpannableString(strPurchaseFinish);
					// Each number is bolded at its first occurrence in the formatted message,
					// using the same bounds test as the balance text.
					int startPackageTokens = strPurchaseFinish.indexOf(String.valueOf(mSelectedTokenPackage.getTokenAmount()));
					int endPackageTokens = String.valueOf(mSelectedTokenPackage.getTokenAmount()).length() + startPackageTokens;
					int startBalanceTokens = strPurchaseFinish.indexOf(String.valueOf(mNewTokenBalance));
					int endBalanceTokens = String.valueOf(mNewTokenBalance).length() + startBalanceTokens;
					if (startPackageTokens >= 0 && startPackageTokens < spannableString.length() && endPackageTokens > startPackageTokens && endPackageTokens < spannableString.length()) {
						spannableString.setSpan(new StyleSpan(Typeface.BOLD), startPackageTokens, endPackageTokens, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					}
					if (startBalanceTokens >= 0 && startBalanceTokens < spannableString.length() && endBalanceTokens > startBalanceTokens && endBalanceTokens < spannableString.length()) {
						spannableString.setSpan(new StyleSpan(Typeface.BOLD), startBalanceTokens, endBalanceTokens, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					}
					mtvStepMessage.setText(spannableString);
				}
				mivStepIcon.setImageResource(R.drawable.ic_positive);
				mivStepIcon.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.color_7ED321), PorterDuff.Mode.SRC_IN));
				mivStepIcon.setVisibility(View.VISIBLE);
				mtvStepTitle.setVisibility(View.VISIBLE);
				mtvStepMessage.setVisibility(View.VISIBLE);
				mTotalPriceValue.setVisibility(View.GONE);
				mPaymentsRecycler.setVisibility(View.GONE);
				mvgPackagesContainer.setVisibility(View.GONE);
				mvgButtonsFooter.setVisibility(View.VISIBLE);
				mStepProgress.setVisibility(View.GONE);
			} else if (miCurrentStep == STEP_PAYMENT_FINISHED_ERROR) {
				mTotalPriceValue.setVisibility(View.GONE);
				mStepProgress.setVisibility(View.GONE);
			}
		}

		// These run outside the error check, so the close button and tinted indicators still
		// appear after manageStepError.
		refreshFooterButtons();
		refreshStepsIndicators();
	}

	/**
	 * Obtenemos el resto de información referente a compra de tokens
	 */
	private void getTokensInfo() {
		// Without network the flow goes straight to the error screen while at STEP_INIT, so step
		// one is marked ko.
		if (NetworkUtils.isNetworkAvailable(this)) {
			mStepProgress.setVisibility(View.VISIBLE);
			String clubId = LoginUtils.getCurrentPlayerClubId();
			// The request is identified by the club, SMS code and device id from the login state.
			// The response arrives in onInitiateTokenPurchaseFinished.
			InitiateTokenPurchaseService service = new InitiateTokenPurchaseService(clubId);
			String smsCode = LoginUtils.getCurrentSmsCode();
			String deviceId = LoginUtils.getCurrentDeviceId();
			InitiateTokenPurchaseServiceRequest request = new InitiateTokenPurchaseServiceRequest(smsCode, deviceId);
			service.initiateTokenPurchase(request, this);
		} else {
			manageStepError(I18nUtils.getTranslatedResource(R.string.TR_NO_HA_SIDO_POSIBLE_OBTENER_TOKEN));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onInitiateTokenPurchaseFinished(InitiateTokenPurchaseServiceResponse serviceResponse) {
		// A success with null data changes nothing, so the progress shown at STEP_INIT stays.
		if (serviceResponse != null && serviceResponse.isSuccess()) {
			if (serviceResponse.getData() != null) {
				JSONObject data = (JSONObject) serviceResponse.getData();
				parseInitiateTokenPurchase(data);
				// Progress hiding is posted to the handler before the step change, so it runs
				// first.
				manageProgressVisibility(false);
				// The move to package selection is posted, so it runs on the main thread after
				// parsing. An empty package list ends the flow with an error instead.
				if (mTokenPackageInfos.size() > 0) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mvgPackagesContainer.setVisibility(View.VISIBLE);
							TokensPurchaseActivity.this.goToNextStep();
						}
					});
				} else {
					manageStepError(I18nUtils.getTranslatedResource(R.string.TR_NO_HAY_PAQUETES));
				}
			}
		} else if (serviceResponse != null && !StringUtils.isEmpty(serviceResponse.getErrorMessage())) {
			manageStepError(serviceResponse.getErrorMessage());
		} else {
			manageStepError(I18nUtils.getTranslatedResource(R.string.TR_NO_HA_SIDO_POSIBLE_OBTENER_TOKEN));
		}
	}

	/**
	 * Metodo privado para parsear los tokens
	 *
	 * @param data
	 */
	private void parseInitiateTokenPurchase(JSONObject data) {
		// Clears the package list, then reads each key only if it is present. payment_methods
		// replaces the method list only when that key exists. Any parse exception is printed, and
		// whatever was added before it is kept.
		if (data == null) {
			return;
		}
		mTokenPackageInfos.clear();
		try {
			if (data.has("current_balance")) {
				// optInt falls back to -1 when the value can't be read as an int.
				miCurrentBalance = data.optInt("current_balance", -1);
			}
			if (data.has("packages_info")) {
				JSONArray arrayPackagesInfoJSONs = data.getJSONArray("packages_info");
				if (arrayPackagesInfoJSONs != null) {
					for (int i = 0; i < arrayPackagesInfoJSONs.length(); i++) {
						mTokenPackageInfos.add(new TokenPackageInfo(arrayPackagesInfoJSONs.getJSONObject(i)));
					}
				}
			}
			if (data.has("payment_methods")) {
				mArrayPaymentMethods.clear();
				JSONArray arrayPaymentsMethodJSONs = data.getJSONArray("payment_methods");
				if (arrayPaymentsMethodJSONs != null) {
					for (int i = 0; i < arrayPaymentsMethodJSONs.length(); i++) {
						JSONObject paymentMethodJSON = arrayPaymentsMethodJSONs.getJSONObject(i);
						// For each entry, the id, name and the two availability flags are copied
						// into a TournamentPaymentMethod for the payment adapter.
						TournamentPaymentMethod paymentMethod = new TournamentPaymentMethod();
						paymentMethod.setOid(paymentMethodJSON.optLong("id"));
						paymentMethod.setName(paymentMethodJSON.optString("name"));
						paymentMethod.setAvailableForUser(paymentMethodJSON.optBoolean("available_for_user"));
						paymentMethod.setAvailableForClub(paymentMethodJSON.optBoolean("available_for_club"));
						mArrayPaymentMethods.add(paymentMethod);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Metodo para mostrar ua UI de error en el proceso de compra
	 *
	 * @param message
	 */
	private void manageStepError(final String message) {
		manageProgressVisibility(false);
		// mFlowError is set at once rather than in the posted task, so any refreshData that runs
		// before the task already skips step content.
		mFlowError = true;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mivStepIcon.setImageResource(R.drawable.ic_negative);
				mtvStepTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_UPS_ERROR).toUpperCase());
				mtvStepMessage.setText(message);
				mtvStepMessage.setVisibility(View.VISIBLE);
				mvgPackagesContainer.setVisibility(View.GONE);
				mPaymentsRecycler.setVisibility(View.GONE);
				mtvCancel.setVisibility(View.GONE);
				mTotalPriceValue.setVisibility(View.GONE);
				// The ko icon goes on the step where the failure happened: 10 or 20 mark step one,
				// 30 or 35 mark step two, and anything else, including 40, 60 and 70, marks step
				// three.
				if (miCurrentStep == STEP_INIT || miCurrentStep == STEP_SELECT_PACKAGE) {
					mStepOneImage.setImageResource(R.drawable.ic_checking_step_ko);
				} else if (miCurrentStep == STEP_SELECT_PAYMENT || miCurrentStep == STEP_CREDIT_CARD_PAYMENT) {
					mStepTwoImage.setImageResource(R.drawable.ic_checking_step_ko);
				} else {
					mStepThreeImage.setImageResource(R.drawable.ic_checking_step_ko);
				}
				// The repaint runs after the error views are set, so the footer turns into the
				// close button.
				refreshData();
			}
		});
	}

	/**
	 * Metodo para establecer la visibilidad del indicador de progreso
	 *
	 * @param isVisible
	 */
	private void manageProgressVisibility(final boolean isVisible) {
		// Posted, so callers on any thread can change the progress. It runs in order with other
		// posts to the same handler.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mStepProgress.setVisibility(isVisible ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPlayersSelected() {
		// do nothing.
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPaymentMethodSelected(String selectedMethod) {
		// Stores the adapter's choice and repaints, so the footer enables pay.
		mSelectedPaymentMethod = selectedMethod;
		refreshData();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreditCardMethodSelected() {
		// Called both by the adapter and by refreshData in STEP_CREDIT_CARD_PAYMENT; the tag check
		// in showCreditCardActionDialog prevents duplicates.
		showCreditCardActionDialog();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPlayerClicked(BookingInfoPlayer player) {
		// do nothing.
	}

	/**
	 * Metodo para mostrar dialog de seleccion de opcion para una tarjeta de credito
	 */
	private void showCreditCardActionDialog() {
		// If either card dialog is already attached under its tag, nothing is shown, since
		// refreshData can call this repeatedly.
		if (getSupportFragmentManager().findFragmentByTag("DIALOG_PAYMENT_OPTIONS") != null
				|| getSupportFragmentManager().findFragmentByTag("DIALOG_SAVE_CARD") != null) {
			return;
		}
		// With a stored club card, CardPaymentOptionsDialog offers the options. Without one,
		// SaveCardDialog only asks whether to save the new card.
		if (UserCreditCardTable.getCurrent().getCardForClub() != null) {
			CardPaymentOptionsDialog cardPaymentOptionsDialog = CardPaymentOptionsDialog.newInstance();
			cardPaymentOptionsDialog.setListener(new IOnCardPaymentOptionSelectionListener() {
				@Override
				public void onCardPaymentOptionSelected(String cardOptionSelected) {
					manageCreditCardOptionSelection(cardOptionSelected);
				}

				// Cancelling leaves mCardOptionSelected empty, so the flow stays in
				// STEP_CREDIT_CARD_PAYMENT.
				@Override
				public void onCardPaymentOptionCancel() {
				}
			});
			cardPaymentOptionsDialog.show(TokensPurchaseActivity.this.getSupportFragmentManager(), "DIALOG_PAYMENT_OPTIONS");
		} else {
			SaveCardDialog saveCardDialog = SaveCardDialog.newInstance();
			saveCardDialog.setListener(new IOnSaveCardListener() {
				@Override
				public void onSaveCard(boolean saveCard) {
					// Without a stored card the option is fixed to "4": no card id is sent, and
					// the save choice comes from the dialog.
					mCardOptionSelected = "4";
					mbSaveCreditCard = saveCard;
					mCreditCard = null;
					goToNextStep();
				}
			});
			saveCardDialog.show(TokensPurchaseActivity.this.getSupportFragmentManager(), "DIALOG_SAVE_CARD");
		}
	}

	/**
	 * Metodo recibir desde cardPaymentOptionsDialog, opcion seleccionada
	 *
	 * @param cardOptionSelected String
	 */
	private void manageCreditCardOptionSelection(String cardOptionSelected) {
		// Maps each option to the card and save flags that launchTokensPurchase uses. "1" sends
		// the stored club card and saves it. "2" sends no card, saves, and deletes the stored card
		// first. "3" does not save and deletes the stored card first. "4" sends no card and does
		// not save. Any other value only stores the option.
		mCardOptionSelected = cardOptionSelected;
		if (cardOptionSelected.equalsIgnoreCase("1")) {
			mCreditCard = UserCreditCardTable.getCurrent().getCardForClub();
			mbSaveCreditCard = true;
		} else if (cardOptionSelected.equalsIgnoreCase("2")) {
			mCreditCard = null;
			mbSaveCreditCard = true;
			mIsDeleteCardPending = true;
		} else if (cardOptionSelected.equalsIgnoreCase("3")) {
			mbSaveCreditCard = false;
			mIsDeleteCardPending = true;
		} else if (cardOptionSelected.equalsIgnoreCase("4")) {
			mCreditCard = null;
			mbSaveCreditCard = false;
		}
		// Advances to processing, since the option is now set.
		goToNextStep();
	}

	/**
	 * Metodo privado para realizar la peticion de compra de tokens
	 */
	private void launchTokensPurchase() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			// The flag is set before sending, so a repaint during the wait can't repeat the
			// request.
			mTokenPurchaseAttempt = true;
			String clubId = LoginUtils.getCurrentPlayerClubId();
			TokenPurchaseService service = new TokenPurchaseService(clubId);
			String smsCode = LoginUtils.getCurrentSmsCode();
			String deviceId = LoginUtils.getCurrentDeviceId();
			int idPackage = mSelectedTokenPackage.getId();
			double packagePrice = mSelectedTokenPackage.getPackagePrice();
			// Throws NumberFormatException if the method id isn't numeric. The value comes only
			// from onPaymentMethodSelected.
			int paymentMethod = Integer.parseInt(mSelectedPaymentMethod);
			// A boxed Integer, so a missing card goes into the request as null.
			Integer cardId = mCreditCard != null ? mCreditCard.getCreditCardId() : null;
			TokenPurchaseServiceRequest request = new TokenPurchaseServiceRequest(smsCode, deviceId, idPackage, packagePrice, paymentMethod, cardId, mbSaveCreditCard);
			service.purchaseTokenPackage(request, this);
		} else {
			// Without network the purchase ends in STEP_PAYMENT_FINISHED_ERROR, and step three is
			// marked ko.
			miCurrentStep = STEP_PAYMENT_FINISHED_ERROR;
			manageStepError(I18nUtils.getTranslatedResource(R.string.TR_ERROR_PURCHASE_TOKENS_MESSAGE));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onTokenPurchaseFinished(TokenPurchaseServiceResponse serviceResponse) {
		if (serviceResponse != null) {
			if (serviceResponse.isSuccess()) {
				if (serviceResponse.getData() != null) {

					final JSONObject data = (JSONObject) serviceResponse.getData();

					// For card payment the server may return a url. The card page then opens under
					// request code 1010, the outcome arrives in onActivityResult, and the progress
					// stays visible meanwhile.
					if (mSelectedPaymentMethod.equals("3") && data.has("url") && !data.isNull("url")) {

						mHandler.post(new Runnable() {
							@Override
							public void run() {
								startActivityForResult(CardPaymentActivity.getStartIntent(TokensPurchaseActivity.this, data.optString("url")), 1010,
										ActivityOptions.makeSceneTransitionAnimation(TokensPurchaseActivity.this).toBundle());
							}
						});

					} else {

						// Any other successful response finishes here, using the balance from the
						// response.
						parseTokenPurchase(data);
						manageProgressVisibility(false);
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								miCurrentStep = STEP_PAYMENT_FINISHED_OK;
								TokensPurchaseActivity.this.refreshData();
							}
						});

					}
				} else {
					// A success without data counts as a failure.
					miCurrentStep = STEP_PAYMENT_FINISHED_ERROR;
					if (!StringUtils.isEmpty(serviceResponse.getErrorMessage())) {
						manageStepError(serviceResponse.getErrorMessage());
					} else {
						manageStepError(I18nUtils.getTranslatedResource(R.string.TR_ERROR_PURCHASE_TOKENS_MESSAGE));
					}
				}
			} else {
				miCurrentStep = STEP_PAYMENT_FINISHED_ERROR;
				if (!StringUtils.isEmpty(serviceResponse.getErrorMessage())) {
					manageStepError(serviceResponse.getErrorMessage());
				} else {
					manageStepError(I18nUtils.getTranslatedResource(R.string.TR_ERROR_PURCHASE_TOKENS_MESSAGE));
				}
			}
		} else {
			// A null response keeps STEP_PROCESSING_PAYMENT, but manageStepError still marks step
			// three ko because 40 falls in its last branch.
			manageStepError(I18nUtils.getTranslatedResource(R.string.TR_ERROR_PURCHASE_TOKENS_MESSAGE));
		}
	}

	/**
	 * Metodo privado para parsear una compra de tokens
	 *
	 * @param data
	 */
	private void parseTokenPurchase(JSONObject data) {
		try {
			// Stores -1 when new_token_balance is missing; the finish screen treats values <= 0 by
			// computing the balance itself.
			mNewTokenBalance = data.optInt("new_token_balance", -1);
		} catch (Exception e) {
			e.printStackTrace();
			mNewTokenBalance = -1;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the card page result is handled, and success requires the extra to be present and
		// true. Both error paths set mFlowError through manageStepError before the refreshData
		// below, so that call only changes the footer and indicators. On success mNewTokenBalance
		// is still 0, so the finish screen computes the balance.
		if (requestCode == 1010) {
			if (data != null && data.hasExtra("EXTRA_KEY_PAYMENT_SUCCESS")) {
				if (data.getBooleanExtra("EXTRA_KEY_PAYMENT_SUCCESS", false)) {
					miCurrentStep = STEP_PAYMENT_FINISHED_OK;
				} else {
					miCurrentStep = STEP_PAYMENT_FINISHED_ERROR;
					manageStepError(I18nUtils.getTranslatedResource(R.string.TR_ERROR_PURCHASE_TOKENS_MESSAGE));
				}
			} else {
				miCurrentStep = STEP_PAYMENT_FINISHED_ERROR;
				manageStepError(I18nUtils.getTranslatedResource(R.string.TR_ERROR_PURCHASE_TOKENS_MESSAGE));
			}
			refreshData();
		}
	}

	private void doGetUserCrediCards() {
		// The listener is null, so nothing here waits for the result.
		GetUserCreditCardsManager.getInstance().getUserCardsList(null);
	}

	private void deleteCurrentCard() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			String clubId = LoginUtils.getCurrentPlayerClubId();
			// Deletes the card currently stored for the club, as read from UserCreditCardTable at
			// call time.
			DeleteCreditCardService service = new DeleteCreditCardService(clubId, UserCreditCardTable.getCurrent().getCardForClub());
			String smsCode = LoginUtils.getCurrentSmsCode();
			String deviceId = LoginUtils.getCurrentDeviceId();
			DeleteCreditCardServiceRequest request = new DeleteCreditCardServiceRequest(smsCode, deviceId);
			service.doDeleteCreditCard(request, this);
		} else {
			// Clearing the flag keeps a later repaint from retrying the deletion.
			mIsDeleteCardPending = false;
			miCurrentStep = STEP_PAYMENT_FINISHED_ERROR;
			manageStepError(I18nUtils.getTranslatedResource(R.string.TR_ERROR_PURCHASE_TOKENS_MESSAGE));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onDeleteCreditCardServiceFinished(DeleteCreditCardServiceResponse serviceResponse) {
		// The flag is cleared first, so the repaint on success goes on to launchTokensPurchase
		// instead of deleting again. A failed delete ends the flow without buying.
		mIsDeleteCardPending = false;
		if (serviceResponse != null && serviceResponse.isSuccess()) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					refreshData();
				}
			});
		} else {
			miCurrentStep = STEP_PAYMENT_FINISHED_ERROR;
			manageStepError(I18nUtils.getTranslatedResource(R.string.TR_ERROR_PURCHASE_TOKENS_MESSAGE));
		}
	}
}
