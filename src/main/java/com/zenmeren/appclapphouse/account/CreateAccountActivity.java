/*
 * Runs the account-creation screen: the user picks a golf club, enters a client code and first
 * surname, and accepts the terms before a web service validates their identity. onCreate either
 * jumps straight to CheckIdentityActivity when cached registration data is complete, or builds the
 * form, the styled powered-by line and the clickable terms and privacy text. The Validar button
 * runs checkParameters and then doCreatePlayer. The ValidateIdentityService reply arrives in
 * onValidateIdentityServiceFinished, which parses the player data and moves on either to the
 * profile section or to CheckIdentityActivity. The chosen club comes back through
 * onActivityResult, and the terms flag and legal URLs are shared with the app through
 * AppClappHouseApplicationCache.
 */
package com.zenmeren.appclapphouse.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.account.utils.RegistryDataContainer;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.activities.WebViewActivity;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.custom.ContainerActivity;
import com.zenmeren.appclapphouse.custom.CustomTermsClickableSpan;
import com.zenmeren.appclapphouse.custom.ICustomClickableSpanListener;
import com.zenmeren.appclapphouse.dialogs.InfoDialog;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.GolfClub;
import com.zenmeren.appclapphouse.model.GolfClubPlayerTable;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.appclapphouse.model.SplashImage;
import com.zenmeren.appclapphouse.model.SplashImageTable;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.PicassoUtils;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.appclapphouse.webservices.legal.ILegalInfoServiceListener;
import com.zenmeren.appclapphouse.webservices.legal.LegalInfoService;
import com.zenmeren.appclapphouse.webservices.legal.LegalInfoServiceRequest;
import com.zenmeren.appclapphouse.webservices.legal.LegalInfoServiceResponse;
import com.zenmeren.appclapphouse.webservices.player.validateidentity.IValidateIdentityServiceListener;
import com.zenmeren.appclapphouse.webservices.player.validateidentity.ValidateIdentityService;
import com.zenmeren.appclapphouse.webservices.player.validateidentity.ValidateIdentityServiceRequest;
import com.zenmeren.appclapphouse.webservices.player.validateidentity.ValidateIdentityServiceResponse;
import com.zenmeren.appclapphouse.webservices.splashdetail.ISplashDetailServiceListener;
import com.zenmeren.appclapphouse.webservices.splashdetail.SplashDetailService;
import com.zenmeren.appclapphouse.webservices.splashdetail.SplashDetailServiceRequest;
import com.zenmeren.appclapphouse.webservices.splashdetail.SplashDetailServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Implements both service listener interfaces so ValidateIdentityService and SplashDetailService
 * can hand their responses straight back to this activity.
 */
public class CreateAccountActivity extends AppClappHouseBaseActivity implements IValidateIdentityServiceListener, ISplashDetailServiceListener {
    // General UI stuff
    private FrameLayout mflValidarButton;
    /**
     * Club the player registers against; null until onActivityResult finds one by id, and
     * checkParameters refuses to submit while it is null.
     */
    private GolfClub mSelectedClub;
    /**
     * Read-only club field; tapping it opens the club list, and onActivityResult writes the chosen
     * club's name into it.
     */
    private TextView mtvClub;
    private EditText metClientCode;
    private EditText metSurname;

    // General Stuff
    private boolean mForceAdd = false;

    /**
     * Background image view, filled by loadDefaultSplash from the stored default splash or else
     * given a plain background colour.
     */
    private ImageView mivSplash;
    /**
     * Created with the activity, so posted runnables run on the looper of the thread that built
     * the activity; the service callbacks use it to defer navigation.
     */
    private Handler mHandler = new Handler();
    /**
     * Terms URL from the legal-info service; stays null until that reply arrives, so an early tap
     * on the terms link opens the fixed terms page instead.
     */
    private String mTermsUrl;
    /**
     * Privacy URL from the legal-info service, used the same way as mTermsUrl for the privacy
     * link.
     */
    private String mPrivacyUrl;

    /**
     * Opens the screen in first-registration mode (no force-add extra) with the cascade-close
     * request code, so the caller can receive the close result set in onActivityResult.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CreateAccountActivity.class), StaticResources.REQUEST_CODE_CLOSE_CASCADE);
    }

    /**
     * Same as the plain start, but stores forceAdd in the intent extra that onCreate reads into
     * mForceAdd, which switches the request payload, analytics names and the screen shown after
     * success.
     */
    public static void start(Activity activity, boolean forceAdd) {
        Intent intent = new Intent(activity, CreateAccountActivity.class);
        intent.putExtra("EXTRA_KEY_FORCE_ADD_ACCOUNT", forceAdd);
        activity.startActivityForResult(intent, StaticResources.REQUEST_CODE_CLOSE_CASCADE);
    }

    /**
     * Builds an intent without the force-add extra, so an activity started from it behaves as
     * first registration.
     */
    public static Intent getCallingIntent(Context context) {
        Intent callingIntent = new Intent(context, CreateAccountActivity.class);
        return callingIntent;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // The extra is read only when present; otherwise mForceAdd keeps its false default.
            if (mBundle.containsKey("EXTRA_KEY_FORCE_ADD_ACCOUNT")) {
                mForceAdd = mBundle.getBoolean("EXTRA_KEY_FORCE_ADD_ACCOUNT", false);
            }
        }
        // Goes straight to identity checking only in first-registration mode and only when device
        // id, player club id and SMS code are all non-empty and a player is cached; if any is
        // missing the form is shown. onCreate does not return after starting the next screen, so
        // the form below is still built.
        if (!mForceAdd && !StringUtils.isEmpty(AppClappHouseApplicationCache.getInstance().getDeviceId()) &&
                !StringUtils.isEmpty(AppClappHouseApplicationCache.getInstance().getPlayerClubId()) &&
                !StringUtils.isEmpty(AppClappHouseApplicationCache.getInstance().getSmsCode()) &&
                AppClappHouseApplicationCache.getInstance().getPlayer() != null) {
            // Esta configuración significa que ya YA está creado, así que hay que ir a CheckIdentity directamente
            RegistryDataContainer.getInstance().loadDataFromCache();
            // Registry data is loaded from the cache just before this call so
            // CheckIdentityActivity has the stored values to work with.
            CheckIdentityActivity.start(CreateAccountActivity.this);
        }
        mivSplash = (ImageView) findViewById(R.id.act_create_account_background_image);

        TextView tvTitle = (TextView) findViewById(R.id.act_create_account_title);
        tvTitle.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_TITLE));
        TextView tvFormTitle = (TextView) findViewById(R.id.act_create_account_form_title);
        tvFormTitle.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvFormTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_FORM_TITLE));
        TextView tvFormSubtitle = (TextView) findViewById(R.id.act_create_account_form_subtitle);
        tvFormSubtitle.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvFormSubtitle.setText(I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_FORM_SUBTITLE));

        // Validar button
        mflValidarButton = (FrameLayout) findViewById(R.id.act_create_account_validar_button);
        // Submission runs only after checkParameters passes; on failure it has already shown a
        // dialog, so nothing else happens.
        mflValidarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkParameters()) {
                    doCreatePlayer();
                }
            }
        });
        TextView tvValidarButton = (TextView) mflValidarButton.findViewById(R.id.lay_main_button_text);
        tvValidarButton.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        // The button label is the translated text in upper case, using the default locale of
        // toUpperCase.
        tvValidarButton.setText(I18nUtils.getTranslatedResource(R.string.TR_VALIDAR).toUpperCase());

        // Powered by
        TextView tvPoweredBy = (TextView) findViewById(R.id.act_create_account_powered_text);
        String theMulliganFactory = I18nUtils.getTranslatedResource(R.string.TR_SPLASH_THE_MULLIGAN_FACTORY);
        String poweredBy = I18nUtils.getTranslatedResource(R.string.TR_SPLASH_POWERED_BY);
        // The two translated parts are joined by one space, and only the trailing name is made
        // bold.
        String poweredByString = poweredBy + " " + theMulliganFactory;
        SpannableString poweredSpan = new SpannableString(poweredByString);
        // The bold span covers the last theMulliganFactory.length() characters. For example, a
        // 10-character prefix and a 7-character name give an 18-character string with bold over
        // 11..18.
        poweredSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), poweredSpan.length() - theMulliganFactory.length(), poweredSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvPoweredBy.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvPoweredBy.setText(poweredSpan);
        // Made visible in code, so the layout can keep it hidden until the span is set.
        tvPoweredBy.setVisibility(View.VISIBLE);

        // Inputs
        ViewGroup groupPrimerApellido;
        ViewGroup groupCodigoCliente;
        // The three form groups share one row layout, so each value and info icon is found by the
        // same child ids inside its own group.
        ViewGroup groupClub = (ViewGroup) findViewById(R.id.act_create_account_form_club);
        mtvClub = (TextView) groupClub.findViewById(R.id.lay_form_field_standard_value);
        mtvClub.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        mtvClub.setHint(I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_CLUB));
        // The club is picked from GolfClubsListActivity rather than typed; the result returns to
        // onActivityResult under REQUEST_CODE_SELECT_CLUB.
        mtvClub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GolfClubsListActivity.startForRequest(CreateAccountActivity.this, StaticResources.REQUEST_CODE_SELECT_CLUB);
            }
        });
        ImageView ivInfoClub = (ImageView) groupClub.findViewById(R.id.lay_form_field_standard_info_icon);
        ivInfoClub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Info dialogs are made non-cancelable, so they close only through their own
                // controls.
                InfoDialog dialog = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_CLUB_INFO), "");
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "DIALOG_CLUB_INFO");
            }
        });

        groupCodigoCliente = (ViewGroup) findViewById(R.id.act_create_account_form_codigo_cliente);
        metClientCode = (EditText) groupCodigoCliente.findViewById(R.id.lay_form_field_standard_value);
        metClientCode.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        metClientCode.setHint(I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_CODIGO_CLIENTE));
        metClientCode.setLines(1);
        metClientCode.setSingleLine(true);
        // Next moves focus on from the client code, and the surname field's Done then submits.
        metClientCode.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        ImageView ivInfoCodigo = (ImageView) groupCodigoCliente.findViewById(R.id.lay_form_field_standard_info_icon);
        ivInfoCodigo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoDialog dialog = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_CLIENT_CODE_INFO), "");
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "DIALOG_CLIENT_CODE_INFO");
            }
        });

        groupPrimerApellido = (ViewGroup) findViewById(R.id.act_create_account_form_first_surname);
        metSurname = (EditText) groupPrimerApellido.findViewById(R.id.lay_form_field_standard_value);
        metSurname.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        metSurname.setHint(I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_PRIMER_APELLIDO));
        metSurname.setLines(1);
        metSurname.setSingleLine(true);
        // Done on the surname is the last field's action and triggers the submit listener below.
        metSurname.setImeOptions(EditorInfo.IME_ACTION_DONE);
        metSurname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Pressing Done runs the same check-and-submit path as tapping Validar.
                    mflValidarButton.performClick();
                }
                // Returning false leaves the action unconsumed, so the keyboard still gets its
                // default Done handling.
                return false;
            }
        });
        ImageView ivInfoSurname = (ImageView) groupPrimerApellido.findViewById(R.id.lay_form_field_standard_info_icon);
        ivInfoSurname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoDialog dialog = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_SURNAME_INFO), "");
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "DIALOG_SURNAME_INFO");
            }
        });

        // Builds the consent sentence by filling the translated placeholder format with the terms
        // phrase and the privacy-policy phrase; the spans below are placed by searching this text.
        String msg = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_CREATE_ACCOUNT_AL_HACER_CLICK_EN_TERMINOS_Y_POLITICA_PLACEHOLDERS), I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_AL_HACER_CLICK_EN_TERMINOS), I18nUtils.getTranslatedResource(R.string.TR_POLITICA_DE_PRIVACIDAD));
        SpannableString ssMsg = new SpannableString(msg);
        // The phrase searched for comes from a different resource than the one formatted in; when
        // it does not occur, indexOf gives -1 and the terms link is skipped.
        int startIdx = msg.indexOf(I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_TERMINOS_Y_CONDICIONES_DE_USO));
        int endIdx = startIdx + I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_TERMINOS_Y_CONDICIONES_DE_USO).length();
        // endIdx may equal msg.length(), so a terms phrase that ends the message still gets a
        // span. For a 50-char message, a phrase at 30..50 is linked, as is one at 30..49.
        if (startIdx >= 0 && startIdx < msg.length() && endIdx >= 0 && endIdx <= msg.length()) {
            ssMsg.setSpan(new UnderlineSpan(), startIdx, endIdx, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The clickable span sits over the same range as the underline, so the visible
            // underline marks the tappable area.
            CustomTermsClickableSpan clickSpan = new CustomTermsClickableSpan();
            clickSpan.setClickListener(new ICustomClickableSpanListener() {
                @Override
                public void onCustomSpanClicked() {
                    // Without a fetched URL, the web view opens in its built-in terms mode; with
                    // one, it loads that URL under the translated terms title.
                    if (StringUtils.isEmpty(mTermsUrl)) {
                        startActivity(WebViewActivity.getCallingIntent(CreateAccountActivity.this, WebViewActivity.MODE_TERMINOS, true));
                    } else {
                        startActivity(WebViewActivity.getCallingIntentWithURL(CreateAccountActivity.this, WebViewActivity.MODE_URL, I18nUtils.getTranslatedResource(R.string.TR_LEGAL_TERMINOS_Y_CONDICIONES), mTermsUrl, true));
                    }
                }
            });
            ssMsg.setSpan(clickSpan, startIdx, endIdx, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // The privacy range starts where the privacy phrase first appears and ends at msg.length()
        // - 1. For a 50-character message with the phrase at 35, the span is set from 35 to 49.
        startIdx = msg.indexOf(I18nUtils.getTranslatedResource(R.string.TR_POLITICA_DE_PRIVACIDAD));
        endIdx = msg.length() - 1;
        // Only the start is checked here; a phrase not found gives -1 and no span.
        if (startIdx >= 0 && startIdx < msg.length()) {
            ssMsg.setSpan(new UnderlineSpan(), startIdx, endIdx, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            CustomTermsClickableSpan clickSpan = new CustomTermsClickableSpan();
            clickSpan.setClickListener(new ICustomClickableSpanListener() {
                @Override
                public void onCustomSpanClicked() {
                    // Same fallback as the terms link: built-in privacy mode when mPrivacyUrl is
                    // empty or null, else the fetched URL under the privacy title.
                    if (StringUtils.isEmpty(mPrivacyUrl)) {
                        startActivity(WebViewActivity.getCallingIntent(CreateAccountActivity.this, WebViewActivity.MODE_PRIVACY, true));
                    } else {
                        startActivity(WebViewActivity.getCallingIntentWithURL(CreateAccountActivity.this, WebViewActivity.MODE_URL, I18nUtils.getTranslatedResource(R.string.TR_POLITICA_DE_PRIVACIDAD), mPrivacyUrl, true));
                    }
                }
            });
            ssMsg.setSpan(clickSpan, startIdx, endIdx, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        TextView tvAcceptTerms = (TextView) findViewById(R.id.act_create_account_accept_terms_text);
        tvAcceptTerms.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        // LinkMovementMethod is what routes taps to the clickable spans; without it the text would
        // show the underline but not respond.
        tvAcceptTerms.setMovementMethod(new LinkMovementMethod());
        tvAcceptTerms.setText(ssMsg);

        CheckBox cbAcceptTerms = (CheckBox) findViewById(R.id.act_create_account_accept_terms_checkbox);
        cbAcceptTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checked state goes into the shared application cache, not a field, and
                // checkParameters reads it back from there.
                AppClappHouseApplicationCache.getInstance().setAcceptedTermsAndConditions(isChecked);
            }
        });

        // Check if container should be visible
        ViewGroup groupTerms = (ViewGroup) findViewById(R.id.act_create_account_accept_terms_container);
        // A player who already has club registrations has accepted the terms before, so the
        // consent block is hidden and legal URLs are not fetched. checkParameters skips the terms
        // rule under the same count test.
        if (GolfClubPlayerTable.getCurrent().countRegistersForPlayer(AppClappHouseApplicationCache.getInstance().getPlayer()) > 0) {
            groupTerms.setVisibility(View.GONE);
        } else {
            retrieveLegalInfo();
        }
    }

    /**
     * Fetches the current terms and privacy URLs without showing progress; with no network it does
     * nothing, and the links keep their built-in fallback pages.
     */
    private void retrieveLegalInfo() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            LegalInfoService service = new LegalInfoService();
            LegalInfoServiceRequest request = new LegalInfoServiceRequest();
            service.getLegalInfo(request, new ILegalInfoServiceListener() {
                @Override
                public void onLegalInfoServiceFinished(LegalInfoServiceResponse response) {
                    // No mostramos ni vemos ningún error tanto en caso de error como de éxito
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        // Each key is read only when present, so a reply carrying just one URL
                        // leaves the other field unchanged; optString falls back to an empty
                        // string, which the click handlers treat as no URL.
                        JSONObject data = (JSONObject) response.getData();
                        if (data.has("terms")) {
                            mTermsUrl = data.optString("terms", "");
                            // Each URL is kept both on this activity for the links and in the
                            // application cache for other screens.
                            AppClappHouseApplicationCache.getInstance().setTermsUrl(mTermsUrl);
                        }
                        if (data.has("privacy")) {
                            mPrivacyUrl = data.optString("privacy", "");
                            AppClappHouseApplicationCache.getInstance().setPrivacyUrl(mPrivacyUrl);
                        }
                    }
                }
            });
        }
    }

    /**
     * Picks the club configured in the club_id string resource: the stored record when found by
     * primary key, otherwise a new GolfClub carrying only that id. Long.valueOf throws on text
     * that is not a number.
     */
    private void getGolfClubForReplica() {
        Long mGolfClubId = Long.valueOf(getString(R.string.club_id));
        if (mGolfClubId != null) {
            GolfClub mClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(mGolfClubId);
            if (mClub != null) {
                mSelectedClub = mClub;
            } else {
                mSelectedClub = new GolfClub();
                mSelectedClub.setOid(mGolfClubId);
            }
        }
    }

    /**
     * Sets the background from the default SplashImage record through Picasso, or gives the view a
     * solid colour when no default record exists.
     */
    private void loadDefaultSplash() {
        SplashImage defaultSplash = SplashImageTable.getCurrent().getDefaultSplashImage();
        if (defaultSplash != null) {
            PicassoUtils.getInstance().loadImage(mivSplash, defaultSplash.getImage());
        } else {
            // Use default color
            mivSplash.setBackgroundColor(getResources().getColor(R.color.color_23203F));
        }
    }

    /**
     * Returns the client code with surrounding whitespace removed, or "" when the field or its
     * text is missing. Both validation and the request use it, so " 1234 " is checked and sent as
     * "1234".
     */
    private String getTrimmedClientCode() {
        if (metClientCode != null && metClientCode.getText() != null) {
            return metClientCode.getText().toString().trim();
        } else {
            return "";
        }
    }

    /**
     * Checks rules in a fixed order (club, client code, surname, then terms) and shows a dialog
     * only for the first failure, returning false. For example, with no club chosen and empty
     * fields, only the select-a-club message appears.
     */
    private boolean checkParameters() {
        if (mSelectedClub == null) {
            DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_ERROR_SELECCIONA_UN_CLUB), I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_ACEPTAR));
            return false;
        }
        // An entry made only of spaces fails here, because the trimmed value is tested.
        if (metClientCode == null || metClientCode.getText() == null || StringUtils.isEmpty(getTrimmedClientCode())) {
            DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_ERROR_INDICA_TU_CODIGO_DE_CLIENTE), I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_ACEPTAR));
            return false;
        }
        if (metSurname == null || metSurname.getText() == null || StringUtils.isEmpty(metSurname.getText().toString())) {
            DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_ERROR_DEBES_INTRODUCIR_TU_PRIMER_APELLIDO), I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_ACEPTAR));
            return false;
        }
        // Terms acceptance is required only when the player has no club registrations yet,
        // matching the case where onCreate shows the checkbox.
        if (GolfClubPlayerTable.getCurrent().countRegistersForPlayer(AppClappHouseApplicationCache.getInstance().getPlayer()) <= 0 && !AppClappHouseApplicationCache.getInstance().getAcceptedTermsAndConditions()) {
            DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_ERROR_DEBES_ACEPTAR_TERMINOS_Y_CONDICIONES), I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_ACEPTAR));
            return false;
        }

        return true;
    }

    // Create player WS stuff

    private void doCreatePlayer() {
        // Without a network, only an info dialog is shown and no request is made.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The dialog opened here is dismissed first thing in
            // onValidateIdentityServiceFinished.
            showBaseDialogWithText("", I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_REGISTRANDO_USUARIO), false);
            ValidateIdentityService service = new ValidateIdentityService();
            // Adding a further club sends the current device id with the request; first
            // registration sends an empty device id instead.
            if (mForceAdd) {
                // Relies on checkParameters having run, since mSelectedClub.getOid() would throw
                // if no club were chosen.
                ValidateIdentityServiceRequest request = new ValidateIdentityServiceRequest(mSelectedClub.getOid(),getTrimmedClientCode(), metSurname.getText().toString(), AppClappHouseApplicationCache.getInstance().getCurrentDeviceId());
                service.validateIdentity(request, this);
            } else {

                ValidateIdentityServiceRequest request = new ValidateIdentityServiceRequest(mSelectedClub.getOid(),getTrimmedClientCode(), metSurname.getText().toString(), "");

                service.validateIdentity(request, this);
            }
        } else {
            DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_ACEPTAR));
        }
    }

    // Retrieval of Splash Detail data
    private void retrieveSplashDetail() {
        // Requests splash details for the club stored in LoginUtils, sending its SMS code and
        // device id. With no stored club id nothing is sent, and with no network an info dialog is
        // shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (LoginUtils.getCurrentGolfClubId() != null) {
                SplashDetailService service = new SplashDetailService(String.valueOf(LoginUtils.getCurrentGolfClubId()));
                SplashDetailServiceRequest request = new SplashDetailServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
                service.getSplashDetailData(request, this);
            }
        } else {
            DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_ACEPTAR));
        }
    }

    // Analytics
    @Override
    public void onResume() {
        super.onResume();
        // The screen name tells adding another club apart from first registration, using the mode
        // read in onCreate.
        AnalyticsUtils.trackScreenWithParams(mForceAdd ? "START_REGISTER_OTHER" : "START_REGISTER_FIRST", new HashMap<String, String>());
	}

	@Override
	public void onPause() {
		super.onPause();
	}

    @Override
    public void onValidateIdentityServiceFinished(
            ValidateIdentityServiceResponse response) {
        // The dialog is dismissed before any branch, so it closes on success, failure and null
        // response alike.
        dismissBaseDialog();
        if (response != null) {
            // A failed reply shows the server's message when it has one and falls back to the
            // generic service error otherwise, logging the same text to analytics.
            if (!response.isSuccess()) {
                if (!StringUtils.isEmpty(response.getErrorMessage())) {
                    showClappHouseInfoMessage(response.getErrorMessage(), false);
                    sendAnalyticsEvent(false, response.getErrorMessage());
                } else {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_SERVICE_ERROR), false);
                    sendAnalyticsEvent(false, "");
                }
            } else {
                // Success
                if (response.getData() != null) {
                    try {
                        // The club id and client code are stored before parsing, so if parsing
                        // throws they stay stored even though the user sees the error message.
                        LoginUtils.setCurrentGolfClubId(mSelectedClub.getOid());
                        AppClappHouseApplicationCache.getInstance().setClientCode(mSelectedClub.getOid(), getTrimmedClientCode());
                        AnalyticsUtils.setDimensions();
                        // In add-club mode, the parsed player is merged as an extra club, the
                        // active info is cleared, success is logged, and the profile section opens
                        // while this screen finishes.
                        if (mForceAdd) {

                            JSONMDFUtils.parseCreatePlayerResponse((JSONObject)response.getData(), true);
                            LoginUtils.setCurrentActiveInfo("");
                            sendAnalyticsEvent(true, "");
                            // Navigation is posted to the handler so it runs on the activity's
                            // looper after this callback returns.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Intent mIntent = ContainerActivity.getIntent(CreateAccountActivity.this, StaticResources.CP_MENU_SECTION_PROFILE);
                                    mIntent.putExtra("EXTRA_LAUNCH_FROM_MENU", false);
                                    mIntent.putExtra("EXTRA_KEY_ADDING_NEW_CLUB", true);
                                    startActivity(mIntent);
                                    finish();
                                }
                            });
                        } else {
                            // In first registration, the reply is parsed with the add flag false
                            // and identity checking starts. This activity is not finished, and no
                            // success event is logged on this path.
                            JSONMDFUtils.parseCreatePlayerResponse((JSONObject)response.getData(), false);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    CheckIdentityActivity.start(CreateAccountActivity.this);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any exception from storing, parsing or analytics setup ends in the
                        // generic error message and a failure event with an empty message.
                        e.printStackTrace();
                        showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_SERVICE_ERROR), false);
                        sendAnalyticsEvent(false, "");
                    }
                } else {
                    // Does not return data
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_SERVICE_ERROR), false);
                    sendAnalyticsEvent(false, "");
                }
            }
        } else {
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_SERVICE_ERROR), false);
            sendAnalyticsEvent(false, "");
        }
    }

    /**
     * Logs one identity-validation event with the clubs_activated value from the registration
     * table and the outcome. For example, a failure with message "X" sends request_outcome=failure
     * and outcome_message=X; a success sends no outcome_message key.
     */
    private void sendAnalyticsEvent(boolean success, String errorMessage) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("clubs_activated", GolfClubPlayerTable.getCurrent().getGolfClubsOnAccountsBeforeCountAsString());
        if (success) {
            params.put("request_outcome", "success");
        } else {
            params.put("request_outcome", "failure");
            params.put("outcome_message", errorMessage);
        }
        AnalyticsUtils.trackEvent("activation_identity_validation", params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the club-picker result is handled, and only when it returns RESULT_OK; other
        // request codes and cancellations are ignored.
        if (requestCode == StaticResources.REQUEST_CODE_SELECT_CLUB) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("EXTRA_KEY_GOLF_CLUB_ID")) {
                    // The -1 default is never used here, because hasExtra was checked first; an id
                    // missing from the table leaves mSelectedClub null and the label unchanged.
                    long golfClubId = data.getLongExtra("EXTRA_KEY_GOLF_CLUB_ID", -1L);
                    mSelectedClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(golfClubId);
                    if (mSelectedClub != null) {
                        mtvClub.setText(mSelectedClub.getName());
                    }
                } else if (data != null && data.hasExtra("EXTRA_KEY_CLOSE_ACTIVITY")) {
                    // When the picker asks to close, the request is passed on to this activity's
                    // own caller with the same extra, then the activity finishes, so a chain of
                    // screens can close in cascade.
                    if (data.getBooleanExtra("EXTRA_KEY_CLOSE_ACTIVITY", false)) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("EXTRA_KEY_CLOSE_ACTIVITY", true);
                        setResult(RESULT_OK, mIntent);
                        finish();
                    }
                }
            }
        }
    }


    @Override
    public void onSplashDetailServiceFinished(SplashDetailServiceResponse response) {
        // Dismisses the base dialog before looking at the response, whatever the outcome.
        dismissBaseDialog();
        // Splash data is parsed only from a successful reply with data; a parse exception is only
        // printed.
        if (response != null && response.isSuccess() && response.getData() != null) {
            System.out.println(response.getData().toString());
            try {
                JSONMDFUtils.parseSplashDetailServiceResponse((JSONObject)response.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Navigates to the profile section with the new-club extras after every reply, including
        // failed or null ones, then finishes this activity.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = ContainerActivity.getIntent(CreateAccountActivity.this, StaticResources.CP_MENU_SECTION_PROFILE);
                mIntent.putExtra("EXTRA_LAUNCH_FROM_MENU", false);
                mIntent.putExtra("EXTRA_KEY_ADDING_NEW_CLUB", true);
                startActivity(mIntent);
                finish();
            }
        });
    }
}
