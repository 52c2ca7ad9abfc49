/*
 * Walks the user through a three-step screen for one digital license type, looked up by id from
 * the launching intent. It sends requests to a remote flow-step service and redraws the screen
 * after each answer. For DIGITAL_LICENSE_FLOW_BALLS it sends step 1, then shows balance and price,
 * and sends step 2 once the user confirms. For DIGITAL_LICENSE_FLOW_DOORS it opens on the third
 * screen and sends step 2 once. Button handlers, the service callback and refreshData share state
 * in fields: the visible step, the service step, the in-progress flag, per-step success flags and
 * the parsed token values.
 */
package com.zenmeren.appclapphouse.account.digitallicense;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.links.tokens.TokensPurchaseActivity;
import com.zenmeren.appclapphouse.model.DigitalLicenseType;
import com.zenmeren.appclapphouse.model.DigitalLicenseTypeTable;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.appclapphouse.webservices.digitallicense.flowstep.DigitalLicenseFlowStepService;
import com.zenmeren.appclapphouse.webservices.digitallicense.flowstep.DigitalLicenseFlowStepServiceRequest;
import com.zenmeren.appclapphouse.webservices.digitallicense.flowstep.DigitalLicenseFlowStepServiceResponse;
import com.zenmeren.appclapphouse.webservices.digitallicense.flowstep.IDigitalLicenseFlowStepServiceListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;

import org.json.JSONObject;

public class GetBallsActivity extends com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity implements IDigitalLicenseFlowStepServiceListener {
    /**
     * Visible step numbers held in miCurrentStep; refreshStepsIndicators and refreshData compare
     * them with <, <= and >, so their order 1 < 2 < 3 matters.
     */
    private static final int STEP_ONE = 1;
    private static final int STEP_TWO = 2;
    private static final int STEP_THREE = 3;

    /**
     * Step values sent to DigitalLicenseFlowStepService, kept apart from the screen steps because
     * the DOORS flow shows STEP_THREE while sending FLOW_CALL_TWO as its only call.
     */
    private static final int FLOW_CALL_ONE = 1;
    private static final int FLOW_CALL_TWO = 2;
    /**
     * Intent extra keys written by start and read back in onCreate; the license travels as its oid
     * and is looked up again in DigitalLicenseTypeTable.
     */
    private static final String EXTRA_KEY_LICENSE_ID = "EXTRA_KEY_LICENSE_ID";
    private static final String EXTRA_KEY_LOCATION = "EXTRA_KEY_LOCATION";

    private TextView mStepOneLabel, mStepTwoLabel, mStepThreeLabel;

    private ImageView mStepOneImage;
    private ImageView mStepTwoImage;
    private ImageView mStepThreeImage;

    private TextView mtvTitle, mtvMessage, mtvCustomButton, mtvCancel;
    private ViewGroup mvgCustomAction;
    /**
     * Screen step being drawn; set by initUI, moved from one to two by checkConditionsToMoveOn and
     * from two to three by the action button.
     */
    private int miCurrentStep;
    /**
     * Step value handed to the service by the next doFlowCall, so it must be set before doFlowCall
     * runs.
     */
    private int mWebserviceStep;
    private DigitalLicenseType mLicenseType;
    private Location mLocation;

    private ImageView mivIcon;
    private ProgressBar mProgressBar;

    private View mSeparatorLeft;
    private View mSeparatorRight;


    private boolean misResultSuccess = true;
    /**
     * Values from successful responses; parseResponse only overwrites keys that are present and
     * non-null, so a value from the step-1 answer survives a step-2 answer that omits it.
     */
    private int mTokens = 0;
    private int mPrice = 0;

    /**
     * Created while the activity is constructed, so it posts to the main looper; the callback uses
     * it to move view updates onto that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Text for the failure screens; cleared by every request that goes out and filled from the
     * response error, or a default, in the posted failure runnable.
     */
    private String msErrorMessage = "";
    /**
     * True from the moment doFlowCall sends a request until the callback runs; while it holds, the
     * refresh methods draw the processing state and hide both buttons.
     */
    private boolean misRequestInProgress = false;

    /**
     * Per-step outcomes written by setStepResult for whichever step is current when an answer
     * arrives; they pick the ok/ko indicator icons and which end screen is shown.
     */
    private boolean misStepOneSuccess = false;
    private boolean misStepTwoSuccess = false;
    private boolean misStepThreeSuccess = false;
    /**
     * Whether the no-balance screen offers buying tokens instead of closing; read from the
     * "inapp_token_sale" key.
     */
    private boolean mInappTokenSale = false;

    /**
     * Server text for the no-balance screen, from the "message" key; while empty, refreshData
     * falls back to getTokensNeededText.
     */
    private String mNoBalanceMessage = "";

    private Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_balls);

        final Bundle bGetExtras = getIntent().getExtras();
        if (bGetExtras != null) {
            if (bGetExtras.containsKey(EXTRA_KEY_LICENSE_ID)) {
                // The -1 default marks a missing or unreadable id; a failed table lookup also
                // leaves mLicenseType null, which the check below handles.
                final Long lationLicenseTypeId = bGetExtras.getLong(EXTRA_KEY_LICENSE_ID, -1);
                if (lationLicenseTypeId != -1) {
                    mLicenseType = (DigitalLicenseType) DigitalLicenseTypeTable.getCurrent().findOneByPk(lationLicenseTypeId);
                }
            }
            if (bGetExtras.containsKey(EXTRA_KEY_LOCATION)) {
                mLocation = bGetExtras.getParcelable(EXTRA_KEY_LOCATION);
            }
        }

        // Toolbar, views and the service call all read mLicenseType, so nothing can run without
        // it; this also covers start having been called with a null license, which writes no id
        // extra.
        if (mLicenseType == null) {
            finish();
            return;
        }

        // configureToolbar reads the license description, so it must come after the lookup;
        // initActivity then binds the views and sends the first request.
        configureToolbar();
        initActivity();
    }

    /**
     * A null context does nothing; a null license or location just omits that extra, and a missing
     * license makes onCreate finish at once.
     */
    public static void start(Context context, DigitalLicenseType lationLicenseType, Location location) {
        if (context == null) {
            return;
        }

        final Intent iGetBallsIntent = new Intent(context, GetBallsActivity.class);
        if (lationLicenseType != null) {
            iGetBallsIntent.putExtra(EXTRA_KEY_LICENSE_ID, lationLicenseType.getOid());
        }
        if (location != null) {
            iGetBallsIntent.putExtra(EXTRA_KEY_LOCATION, location);
        }

        context.startActivity(iGetBallsIntent);
    }

    /**
     * Also the restart path from onActivityResult: initUI resets the step fields for the license's
     * flow before doFlowCall sends a request with them.
     */
    private void initActivity() {
        initUI();
        doFlowCall();
    }

    private void initUI() {
        this.mivIcon = findViewById(R.id.act_get_balls_icon);
        this.mtvTitle = findViewById(R.id.act_get_balls_title);
        this.mtvTitle.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        this.mtvMessage = findViewById(R.id.act_get_balls_message);
        this.mtvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        this.mProgressBar = findViewById(R.id.act_get_balls_step_progress);

        this.mvgCustomAction = findViewById(R.id.act_get_balls_custom_action_button);
        this.mtvCustomButton = this.mvgCustomAction.findViewById(R.id.lay_main_button_text);
        this.mtvCustomButton.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        // Action button whose meaning depends on flow and step: in BALLS, steps one and three
        // close the screen and step two confirms or handles the no-balance case; in DOORS it
        // always closes.
        this.mvgCustomAction.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mLicenseType.getDigitalLicenseFlow() == StaticResources.DIGITAL_LICENSE_FLOW_BALLS) {
                    if (miCurrentStep == STEP_ONE) {
                        finish();
                    } else if (miCurrentStep == STEP_TWO) {//Paso 2
                        // Confirming with a positive balance moves to screen three and service
                        // step 2. doFlowCall runs before refreshData so the in-progress flag is
                        // already set and the processing state is drawn. Without network the flag
                        // stays false and the step-three failure screen appears instead.
                        if (mTokens > 0) {
                            miCurrentStep = STEP_THREE;
                            mWebserviceStep = FLOW_CALL_TWO;
                            doFlowCall();
                            refreshData();
                        } else {
                            //Sin saldo suficiente...
                            if (mInappTokenSale) {
                                //Es posible la compra de tokens
                                TokensPurchaseActivity.start(GetBallsActivity.this);
                            } else {
                                //No es posible la compra de tokens
                                finish();
                            }
                        }
                    } else if (miCurrentStep == STEP_THREE) {//Paso 3 trasncurrido
                        finish();
                    }
                } else if (mLicenseType.getDigitalLicenseFlow() == StaticResources.DIGITAL_LICENSE_FLOW_DOORS) {
                    finish();
                }
            }
        });
        this.mtvCancel = findViewById(R.id.act_get_balls_close_button);
        this.mtvCancel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        this.mtvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        this.mStepOneLabel = findViewById(R.id.layout_checking_step_one);
        this.mStepOneLabel.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        this.mStepOneLabel.setText("1");
        this.mStepTwoLabel = findViewById(R.id.layout_checking_step_two);
        this.mStepTwoLabel.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        this.mStepTwoLabel.setText("2");
        this.mStepThreeLabel = findViewById(R.id.layout_checking_step_three);
        this.mStepThreeLabel.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        this.mStepThreeLabel.setText("3");

        this.mStepOneImage = findViewById(R.id.layout_checking_step_one_image);
        this.mStepTwoImage = findViewById(R.id.layout_checking_step_two_image);
        this.mStepThreeImage = findViewById(R.id.layout_checking_step_three_image);

        this.mSeparatorLeft = findViewById(R.id.layout_checking_step_separator_left);
        this.mSeparatorRight = findViewById(R.id.layout_checking_step_separator_right);

        // DOORS opens on screen three with steps one and two already marked successful, so their
        // indicators show ok, and its single request is service step 2. A flow matching neither
        // constant leaves the step fields as they were (0 on first launch), and refreshData then
        // draws no step content.
        if (this.mLicenseType.getDigitalLicenseFlow().equals(StaticResources.DIGITAL_LICENSE_FLOW_BALLS)) {
            miCurrentStep = STEP_ONE;
            mWebserviceStep = FLOW_CALL_ONE;
        } else if (this.mLicenseType.getDigitalLicenseFlow().equals(StaticResources.DIGITAL_LICENSE_FLOW_DOORS)) {
            miCurrentStep = STEP_THREE;
            mWebserviceStep = FLOW_CALL_TWO;
            this.misStepOneSuccess = true;
            this.misStepTwoSuccess = true;
        }
    }

    private void configureToolbar() {
        // Hides the base class's custom action bar before installing this layout's Toolbar; the
        // getSupportActionBar calls below rely on setSupportActionBar having run.
        hideCustomActionBar();
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        final TextView centerTextView = mToolbar.findViewById(R.id.toolbar_layout_center_label);
        centerTextView.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        centerTextView.setText(StringUtils.getStringNullSafe(mLicenseType.getDescription()).toUpperCase());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Steps not yet reached are dimmed to alpha 0.5; at STEP_TWO, for example, labels one and two
     * and the left separator are opaque while label three and the right separator are dimmed. Each
     * step then shows either its number or its result image.
     */
    private void refreshStepsIndicators() {
        this.mStepOneLabel.setAlpha(this.miCurrentStep >= STEP_ONE ? 1 : 0.5f);
        this.mStepTwoLabel.setAlpha(this.miCurrentStep >= STEP_TWO ? 1 : 0.5f);
        this.mStepThreeLabel.setAlpha(this.miCurrentStep >= STEP_THREE ? 1 : 0.5f);

        this.mSeparatorLeft.setAlpha(this.miCurrentStep > STEP_ONE ? 1 : 0.5f);
        this.mSeparatorRight.setAlpha(this.miCurrentStep < STEP_THREE ? 0.5f : 1);

        // Step one shows its number only while its own request runs; otherwise it shows the ok/ko
        // image from misStepOneSuccess, e.g. ko after a failed first call while still on step one.
        this.mStepOneLabel.setVisibility(miCurrentStep <= STEP_ONE && misRequestInProgress ? View.VISIBLE : View.GONE);
        this.mStepOneImage.setVisibility(miCurrentStep <= STEP_ONE &&
                (miCurrentStep != STEP_ONE || misRequestInProgress) ? View.GONE
                : View.VISIBLE);
        this.mStepOneImage.setImageResource(this.misStepOneSuccess ? R.drawable.ic_checking_step_ok : R.drawable.ic_checking_step_ko);

        // Step two has no request of its own: its number shows up to step two, and from step three
        // a fixed ok image replaces it.
        this.mStepTwoLabel.setVisibility(miCurrentStep <= STEP_TWO ? View.VISIBLE : View.GONE);
        this.mStepTwoImage.setVisibility(miCurrentStep > STEP_TWO ? View.VISIBLE : View.GONE);
        this.mStepTwoImage.setImageResource(R.drawable.ic_checking_step_ok);

        // Step three shows its number before step three and while its request runs, and the ok/ko
        // image from misStepThreeSuccess only once that request has finished.
        this.mStepThreeLabel.setVisibility(miCurrentStep >= STEP_THREE && (miCurrentStep != STEP_THREE || !misRequestInProgress) ? View.GONE : View.VISIBLE);
        this.mStepThreeImage.setVisibility(miCurrentStep != STEP_THREE || misRequestInProgress ? View.GONE : View.VISIBLE);
        this.mStepThreeImage.setImageResource(this.misStepThreeSuccess ? R.drawable.ic_checking_step_ok : R.drawable.ic_checking_step_ko);
    }

    /**
     * Runs after onCreate, so the first drawing reflects what doFlowCall left: the processing
     * state if a request went out, or the current step's failure screen with default text if there
     * was no network.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Redraws the indicators, then fills icon, title, message and both buttons from fields alone,
     * so it can follow any state change; the callback and the action button call it after changing
     * state.
     */
    private void refreshData() {
        refreshStepsIndicators();
        switch (miCurrentStep) {
            case STEP_ONE:
                // This case draws only the processing and failure states; nothing is drawn for a
                // successful step one, and the move to STEP_TWO is made in
                // checkConditionsToMoveOn. The DOORS branches of steps one and two are empty
                // because DOORS opens on step three.
                if (this.mLicenseType.getDigitalLicenseFlow().equals(StaticResources.DIGITAL_LICENSE_FLOW_BALLS)) {
                    if (misRequestInProgress) {
                        AppClappHouseApplication.getInstance().getImageLoader().displayImage(this.mLicenseType.getIcon(), this.mivIcon);
                        this.mtvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_PROCESANDO_SOLICITUD_TITLE).toUpperCase());
                        this.mtvMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_PROCESANDO_SOLICITUD_MESSAGE));
                        this.mtvTitle.setVisibility(View.VISIBLE);
                        this.mtvMessage.setVisibility(View.VISIBLE);
                        this.mvgCustomAction.setVisibility(View.INVISIBLE);
                        this.mtvCancel.setVisibility(View.INVISIBLE);
                    } else if (!misStepOneSuccess) {
                        this.mivIcon.setImageResource(R.drawable.ic_negative);
                        // Boolean.TRUE.equals treats a null getNeedsLocation as false, which
                        // selects the generic error title.
                        if (Boolean.TRUE.equals(this.mLicenseType.getNeedsLocation())) {
                            this.mtvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_UBICACION_ERROR).toUpperCase());
                        } else {
                            this.mtvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_UPS_ERROR).toUpperCase());
                        }
                        this.mtvMessage.setText(!StringUtils.isEmpty(this.msErrorMessage) ? this.msErrorMessage : I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_ERROR));
                        this.mtvTitle.setVisibility(View.VISIBLE);
                        this.mtvMessage.setVisibility(View.VISIBLE);
                        this.mtvCustomButton.setText(I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_OK_CERRAR).toUpperCase());
                        this.mvgCustomAction.setVisibility(View.VISIBLE);
                        this.mtvCancel.setVisibility(View.INVISIBLE);
                    }
                } else if (this.mLicenseType.getDigitalLicenseFlow().equals(StaticResources.DIGITAL_LICENSE_FLOW_DOORS)) {

                }
                break;
            case STEP_TWO:
                AppClappHouseApplication.getInstance().getImageLoader().displayImage(this.mLicenseType.getIcon(), this.mivIcon);
                if (this.mLicenseType.getDigitalLicenseFlow().equals(StaticResources.DIGITAL_LICENSE_FLOW_BALLS)) {
                    this.mtvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_LISTO).toUpperCase());
                    // With tokens, the screen shows balance and price with confirm and decline
                    // buttons. With zero or fewer, it shows the server message or falls back to
                    // the balance text, and the action becomes buy or close depending on
                    // mInappTokenSale, the same two values the click handler checks.
                    if (this.mTokens > 0) {
                        this.mtvMessage.setText(getTokensNeededText());
                        this.mtvCustomButton.setText(I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_SI_SACAR).toUpperCase());
                        this.mtvCancel.setText(getCancelButtonText(I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_MEJOR_NO_PRACTICO)));
                    } else {
                        this.mtvMessage.setText(!StringUtils.isEmpty(this.mNoBalanceMessage) ? this.mNoBalanceMessage : getTokensNeededText());
                        if (this.mInappTokenSale) {
                            this.mtvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_UPS_ERROR).toUpperCase());
                            this.mtvCustomButton.setText(I18nUtils.getTranslatedResource(R.string.TR_COMPRAR_TOKENS).toUpperCase());
                        } else {
                            this.mtvCustomButton.setText(I18nUtils.getTranslatedResource(R.string.TR_OK_CERRAR).toUpperCase());
                        }
                        this.mtvCancel.setText(getCancelButtonText(I18nUtils.getTranslatedResource(R.string.TR_MEJOR_EN_OTRO_MOMENTO)));
                    }
                    this.mtvTitle.setVisibility(View.VISIBLE);
                    this.mtvMessage.setVisibility(View.VISIBLE);
                    this.mvgCustomAction.setVisibility(View.VISIBLE);
                    this.mtvCancel.setVisibility(View.VISIBLE);
                } else if (this.mLicenseType.getDigitalLicenseFlow().equals(StaticResources.DIGITAL_LICENSE_FLOW_DOORS)) {

                }
                break;
            case STEP_THREE:
                if (this.mLicenseType.getDigitalLicenseFlow().equals(StaticResources.DIGITAL_LICENSE_FLOW_BALLS)) {
                    if (misRequestInProgress) {
                        AppClappHouseApplication.getInstance().getImageLoader().displayImage(mLicenseType.getIcon(), mivIcon);
                        mtvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_PROCESANDO_SOLICITUD_TITLE).toUpperCase());
                        mtvMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_PROCESANDO_SOLICITUD_MESSAGE));
                        mtvTitle.setVisibility(View.VISIBLE);
                        mtvMessage.setVisibility(View.VISIBLE);
                        mvgCustomAction.setVisibility(View.INVISIBLE);
                        mtvCancel.setVisibility(View.INVISIBLE);
                    } else if (misStepThreeSuccess) {
                        this.mivIcon.setImageResource(R.drawable.ic_positive);
                        this.mtvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_A_PRACTICAR).toUpperCase());
                        this.mtvTitle.setVisibility(View.VISIBLE);
                        // Formats the token count into the success text and bolds its first
                        // occurrence; e.g. mTokens = 12 found at index 4 bolds 4 to 6. The check
                        // requires indexEnd below the length, so a count that ends the string
                        // stays plain.
                        final String bolasText = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_LLAVERO_BOLAS_LISTAS), this.mTokens);

                        final SpannableString content = new SpannableString(bolasText);
                        int indexStar = bolasText.indexOf(String.valueOf(this.mTokens));
                        int indexEnd = indexStar + String.valueOf(this.mTokens).length();
                        if (indexStar >= 0 && indexStar < bolasText.length() && indexEnd >= indexStar && indexEnd < bolasText.length()) {
                            content.setSpan(new StyleSpan(Typeface.BOLD), indexStar, indexEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }

                        this.mtvMessage.setText(content);
                        this.mtvMessage.setVisibility(View.VISIBLE);
                        this.mtvCustomButton.setText(I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_SI_LAS_TENGO).toUpperCase());
                        this.mvgCustomAction.setVisibility(View.VISIBLE);
                        this.mtvCancel.setVisibility(View.INVISIBLE);
                    } else {
                        this.mivIcon.setImageResource(R.drawable.ic_negative);
                        this.mtvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_SIN_BOLAS).toUpperCase());
                        this.mtvTitle.setVisibility(View.VISIBLE);
                        this.mtvMessage.setText(!StringUtils.isEmpty(this.msErrorMessage) ? this.msErrorMessage : I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_BOLAS_ERROR));
                        this.mtvMessage.setVisibility(View.VISIBLE);
                        this.mtvCustomButton.setText(I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_SI_LAS_TENGO).toUpperCase());
                        this.mvgCustomAction.setVisibility(View.VISIBLE);
                        this.mtvCancel.setVisibility(View.INVISIBLE);
                    }
                } else if (this.mLicenseType.getDigitalLicenseFlow().equals(StaticResources.DIGITAL_LICENSE_FLOW_DOORS)) {
                    if (misRequestInProgress) {
                        AppClappHouseApplication.getInstance().getImageLoader().displayImage(mLicenseType.getIcon(), mivIcon);
                        mtvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_PROCESANDO_SOLICITUD_TITLE).toUpperCase());
                        mtvMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_PROCESANDO_SOLICITUD_MESSAGE));
                        mtvTitle.setVisibility(View.VISIBLE);
                        mtvMessage.setVisibility(View.VISIBLE);
                        mvgCustomAction.setVisibility(View.INVISIBLE);
                        mtvCancel.setVisibility(View.INVISIBLE);
                    } else if (misStepThreeSuccess) {
                        this.mivIcon.setImageResource(R.drawable.ic_positive);
                        this.mtvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_PUERTA_ABIERTA).toUpperCase());
                        this.mtvTitle.setVisibility(View.VISIBLE);
                        this.mtvMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_PUERTA_ABIERTA_MESSAGE));
                        this.mtvMessage.setVisibility(View.VISIBLE);
                        this.mtvCustomButton.setText(I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_OK_CERRAR).toUpperCase());
                        this.mvgCustomAction.setVisibility(View.VISIBLE);
                        this.mtvCancel.setVisibility(View.INVISIBLE);
                    } else {
                        this.mivIcon.setImageResource(R.drawable.ic_negative);
                        this.mtvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_ERROR_PUERTA).toUpperCase());
                        this.mtvTitle.setVisibility(View.VISIBLE);
                        this.mtvMessage.setText(!StringUtils.isEmpty(this.msErrorMessage) ? this.msErrorMessage : I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_ERROR_PUERTA_MESSAGE));
                        this.mtvMessage.setVisibility(View.VISIBLE);
                        this.mtvCustomButton.setText(I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_OK_CERRAR).toUpperCase());
                        this.mvgCustomAction.setVisibility(View.VISIBLE);
                        this.mtvCancel.setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Bolds the token count at its first match and the price at its last match, so equal values
     * still mark two places: mTokens = 3 and mPrice = 3 bold the first and the last "3". As in the
     * step-three text, a number ending the string is not bolded.
     */
    private SpannableString getTokensNeededText() {
        final String messageToFormat = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_LLAVERO_SALDO_DISPONIBLE_BOLAS_PLACEHOLDER), this.mTokens, this.mPrice);
        final SpannableString content = new SpannableString(messageToFormat);
        int indexStar = messageToFormat.toString().indexOf(String.valueOf(this.mTokens));
        int indexEnd = indexStar + String.valueOf(this.mTokens).length();
        if (indexStar >= 0 && indexStar < messageToFormat.length() && indexEnd >= indexStar && indexEnd < messageToFormat.length()) {
            content.setSpan(new StyleSpan(Typeface.BOLD), indexStar, indexEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        indexStar = messageToFormat.toString().lastIndexOf(String.valueOf(this.mPrice));
        indexEnd = indexStar + String.valueOf(this.mPrice).length();
        if (indexStar >= 0 && indexStar < messageToFormat.length() && indexEnd >= indexStar && indexEnd < messageToFormat.length()) {
            content.setSpan(new StyleSpan(Typeface.BOLD), indexStar, indexEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return content;
    }

    /**
     * Underlines the whole label; used for the cancel button texts.
     */
    private Spannable getCancelButtonText(String text) {
        final SpannableString content = new SpannableString(text);
        content.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return content;
    }

    /**
     * Sends a request for mWebserviceStep with the club id, license oid, sms code, device id and
     * the optional location, with this activity as listener. Without network, no request goes out,
     * the in-progress flag stays false and showErrorMessage reports it.
     */
    private void doFlowCall() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgress();
            // The flag is set and the old error cleared before sending, so any refresh until the
            // answer arrives shows processing rather than a stale error.
            this.misRequestInProgress = true;
            this.msErrorMessage = "";
            new DigitalLicenseFlowStepService(LoginUtils.getCurrentPlayerClubId(), this.mLicenseType.getOid(), this.mWebserviceStep).getDigitalLicenseDetail(
                    new DigitalLicenseFlowStepServiceRequest(
                            LoginUtils.getCurrentSmsCode(),
                            LoginUtils.getCurrentDeviceId(),
                            mLocation
                    ),
                    this);
        } else {
            showErrorMessage(I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_SIN_RED));
        }
    }

    /**
     * Clears the in-progress flag and records the outcome for the current step. On success it
     * parses the data and may advance the step. Field writes happen on the calling thread; only
     * the error text assignment and refreshData are posted to the handler.
     */
    @Override
    public void onDigitalLicenseFlowStepServiceFinished(final DigitalLicenseFlowStepServiceResponse response) {
        this.misResultSuccess = false;
        this.misRequestInProgress = false;
        if (response != null) {
            if (response.isSuccess() && response.getData() != null) {
                misResultSuccess = true;
                // setStepResult must precede checkConditionsToMoveOn so the result is stored for
                // the step that was requested, not the one it moves to.
                setStepResult(true);
                parseResponse((JSONObject) response.getData());
                checkConditionsToMoveOn();
                this.mHandler.post(new Runnable() {
                    public void run() {
                        refreshData();
                    }
                });
            } else {
                setStepResult(false);
                this.mHandler.post(new Runnable() {
                    public void run() {
                        // Assigned inside the runnable, right before refreshData, so the failure
                        // screen reads the server text or the default.
                        msErrorMessage = !StringUtils.isEmpty(response.getErrorMessage()) ? response.getErrorMessage() : I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_ERROR);
                        refreshData();
                    }
                });
            }
        } else {
            setStepResult(false);
            this.mHandler.post(new Runnable() {
                public void run() {
                    msErrorMessage = I18nUtils.getTranslatedResource(R.string.TR_LLAVERO_ERROR);
                    refreshData();
                }
            });
        }
        // Posted after the refresh runnable, so the progress bar hides only after the new screen
        // state is drawn.
        hideProgress();
    }

    /**
     * Stores the outcome in the flag of the current step, so callers must call it before they
     * change miCurrentStep.
     */
    private void setStepResult(boolean isResultSuccess) {
        if (this.miCurrentStep == STEP_ONE) {
            this.misStepOneSuccess = isResultSuccess;
        } else if (this.miCurrentStep == STEP_TWO) {
            this.misStepTwoSuccess = isResultSuccess;
        } else if (this.miCurrentStep == STEP_THREE) {
            this.misStepThreeSuccess = isResultSuccess;
        }
    }

    /**
     * Only BALLS step one advances here. Step three and the whole DOORS flow stay put, so their
     * result screens come from the success flags.
     */
    private void checkConditionsToMoveOn() {
        if (mLicenseType.getDigitalLicenseFlow() == StaticResources.DIGITAL_LICENSE_FLOW_BALLS) {
            if (this.miCurrentStep == STEP_ONE) {
                this.miCurrentStep = STEP_TWO;
            }
        } else if (mLicenseType.getDigitalLicenseFlow() == StaticResources.DIGITAL_LICENSE_FLOW_DOORS) {

        }
    }

    /**
     * Posted through the handler so the callback may call these from any thread; they run in queue
     * order with the refresh runnables.
     */
    private void hideProgress() {
        this.mHandler.post(new Runnable() {
            public void run() {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    private void showProgress() {
        this.mHandler.post(new Runnable() {
            public void run() {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Reads four optional keys. A key that is absent or null keeps the previous field value, and a
     * value that cannot be converted falls back to the opt default: 0, false or "".
     */
    private void parseResponse(JSONObject jsResponse) {
        if (jsResponse != null) {
            if (jsResponse.has("tokens") && !jsResponse.isNull("tokens")) {
                this.mTokens = jsResponse.optInt("tokens", 0);
            }
            if (jsResponse.has("price") && !jsResponse.isNull("price")) {
                this.mPrice = jsResponse.optInt("price", 0);
            }

            if (jsResponse.has("inapp_token_sale") && !jsResponse.isNull("inapp_token_sale")) {
                this.mInappTokenSale = jsResponse.optBoolean("inapp_token_sale", false);
            }

            if (jsResponse.has("message") && !jsResponse.isNull("message")) {
                this.mNoBalanceMessage = jsResponse.optString("message", "");
            }
        }
    }

    /**
     * Request code 1013 restarts the flow: initUI looks up the views again and resets the steps,
     * then a new request goes out. Other request codes, the result code and the data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1013) {
            //Se reinicia el proceso
            initActivity();
        }
    }
}
