/*
 * Runs a screen where a player confirms their name, last name, email and phone before an SMS
 * activation code is requested. onCreate sets up the toolbar, then the form, which is pre-filled
 * from the player held by RegistryDataContainer. The send button and the phone field's Done key
 * both lead to performActionDone, which validates the fields and then calls doRequestSms.
 * doRequestSms checks the network, records an analytics event, writes the trimmed field values
 * onto the player and sends the request with this activity as listener. The service's reply
 * arrives in onRequestActivationKeyServiceFinished, which opens ActivateActivity on success and
 * shows an error message otherwise.
 */
package com.zenmeren.appclapphouse.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.account.utils.Player;
import com.zenmeren.appclapphouse.account.utils.RegistryDataContainer;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.dialogs.InfoDialog;
import com.zenmeren.appclapphouse.model.GolfClubPlayerTable;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.webservices.validationkey.validationkey.request.IRequestActivationKeyServiceListener;
import com.zenmeren.appclapphouse.webservices.validationkey.validationkey.request.RequestActivationKeyService;
import com.zenmeren.appclapphouse.webservices.validationkey.validationkey.request.RequestActivationKeyServiceRequest;
import com.zenmeren.appclapphouse.webservices.validationkey.validationkey.request.RequestActivationKeyServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.HashMap;

/**
 * Acts as its own service listener: the RequestActivationKeyService created in doRequestSms
 * reports back through onRequestActivationKeyServiceFinished on this instance.
 */
public class CheckIdentityActivity extends AppClappHouseBaseActivity implements IRequestActivationKeyServiceListener {

    /**
     * Created with no Looper argument, so it binds to the thread that constructs the activity; the
     * success callback posts the start of the next screen through it.
     */
    private Handler mHandler = new Handler();

    /**
     * Email flag sent to analytics and passed on to ActivateActivity: "yes" or "updated". It is
     * set by sendAnalyticsEvent just before a request is issued and stays null until then.
     */
    private String mReportEventEmail;
    /**
     * Email the form was pre-filled with, captured in inputUserData; it stays null when no player
     * is registered, and sendAnalyticsEvent compares it with the edited value.
     */
    private String mInitialEmail;
    // UI
    private Toolbar mToolbar;

    private TextView tvDescription;
    private TextView tvInformation1;
    private TextView tvInformation2;

    private EditText etName;
    private EditText etLastname;
    private EditText etEmail;
    private EditText etPhone;

    private FrameLayout mflSendVerifyCodeButton;

    /**
     * Launches the screen with no extras; every piece of data it shows comes from
     * RegistryDataContainer instead.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CheckIdentityActivity.class);
        context.startActivity(intent);
    }

    /***
     * ACTIVITY LIFECYCLE METHODS
     ***/
    @Override
    public void onCreate(Bundle state) {
        // The layout must be inflated before configureToolbar and initGraphicalElements, because
        // both look up their views with findViewById.
        super.onCreate(state);
        // Set layout and initialize its graphical elements
        setContentView(R.layout.activity_check_identity);
        //================
        // TOOLBAR
        //===============
        configureToolbar();
        // Inicializar
        initGraphicalElements();
    }

    /**
     * The four form rows reuse one field layout, so each row's label, input and info icon carry
     * the same ids and are looked up inside that row's own container, not in the whole activity.
     */
    protected void initGraphicalElements() {

        // Texto descripción del proceso
        tvDescription = (TextView) findViewById(R.id.tv_check_identity_description);
        tvDescription.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        // Nombre
        ViewGroup nameLayout = (ViewGroup) findViewById(R.id.act_check_identity_form_name);
        TextView tvTemp = (TextView) nameLayout.findViewById(R.id.lay_form_field_standard_value_label);
        tvTemp.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvTemp.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_NOMBRE));
        tvTemp.setVisibility(View.VISIBLE);
        etName = (EditText) nameLayout.findViewById(R.id.lay_form_field_standard_value);
        etName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        etName.setHint(I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_CODIGO_CLIENTE));
        etName.setLines(1);
        etName.setSingleLine(true);
        etName.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etName.setHint(I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_NOMBRE));
        ImageView iv = (ImageView) nameLayout.findViewById(R.id.lay_form_field_standard_info_icon);
        // INVISIBLE rather than GONE, so the hidden icon still takes up its space in the name row;
        // the email and phone rows keep theirs clickable.
        iv.setVisibility(View.INVISIBLE);
        // Apellidos
        ViewGroup lastnameLayout = (ViewGroup) findViewById(R.id.act_check_identity_form_last_name);
        tvTemp = (TextView) lastnameLayout.findViewById(R.id.lay_form_field_standard_value_label);
        tvTemp.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvTemp.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_APELLIDOS));
        tvTemp.setVisibility(View.VISIBLE);
        etLastname = (EditText) lastnameLayout.findViewById(R.id.lay_form_field_standard_value);
        etLastname.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        etLastname.setHint(I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_CODIGO_CLIENTE));
        etLastname.setLines(1);
        etLastname.setSingleLine(true);
        etLastname.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etLastname.setHint(I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_APELLIDOS));
        iv = (ImageView) lastnameLayout.findViewById(R.id.lay_form_field_standard_info_icon);
        iv.setVisibility(View.INVISIBLE);
        // Email
        ViewGroup emailLayout = (ViewGroup) findViewById(R.id.act_check_identity_form_email);
        tvTemp = (TextView) emailLayout.findViewById(R.id.lay_form_field_standard_value_label);
        tvTemp.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvTemp.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_EMAIL));
        tvTemp.setVisibility(View.VISIBLE);
        etEmail = (EditText) emailLayout.findViewById(R.id.lay_form_field_standard_value);
        etEmail.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        etEmail.setHint(I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_CODIGO_CLIENTE));
        etEmail.setLines(1);
        etEmail.setSingleLine(true);
        etEmail.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etEmail.setHint(I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_EMAIL));
        iv = (ImageView) emailLayout.findViewById(R.id.lay_form_field_standard_info_icon);
        // Shows a dialog explaining the email field; setCancelable(false) means it closes only
        // through its own button. The phone icon reuses the same fragment tag.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoDialog dialog = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_EMAIL_DESCRIPTION), "");
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "DIALOG_CLIENT_CODE_INFO");
            }
        });
        // Móvil
        ViewGroup phoneLayout = (ViewGroup) findViewById(R.id.act_check_identity_form_phone);
        tvTemp = (TextView) phoneLayout.findViewById(R.id.lay_form_field_standard_value_label);
        tvTemp.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvTemp.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_MOVIL));
        tvTemp.setVisibility(View.VISIBLE);
        etPhone = (EditText) phoneLayout.findViewById(R.id.lay_form_field_standard_value);
        etPhone.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        etPhone.setHint(I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_CODIGO_CLIENTE));
        etPhone.setLines(1);
        etPhone.setSingleLine(true);
        etPhone.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etPhone.setHint(I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_NUMERO_DE_MOVIL));
        // The Done key on the last field runs the same validation and request path as the send
        // button.
        etPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE)
                    performActionDone();
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // of Done still runs after the request starts.
                return false;
            }
        });
        iv = (ImageView) phoneLayout.findViewById(R.id.lay_form_field_standard_info_icon);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoDialog dialog = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_PHONE_DESCRIPTION), "");
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "DIALOG_CLIENT_CODE_INFO");
            }
        });
        // Botón enviar Verify Code
        // Inicializar el botón
        mflSendVerifyCodeButton = (FrameLayout) findViewById(R.id.act_check_identity_send_validation_code);
        mflSendVerifyCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performActionDone();
            }
        });
        // Padding
        mflSendVerifyCodeButton.setPadding(DimensionUtils.getPixelsFromDPI(12), DimensionUtils.getPixelsFromDPI(12), DimensionUtils.getPixelsFromDPI(12), DimensionUtils.getPixelsFromDPI(12));
        // Texto centrado
        TextView textView = (TextView) mflSendVerifyCodeButton.findViewById(R.id.lay_main_button_text);
        textView.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        textView.setText(I18nUtils.getTranslatedResource(R.string.TR_ENVIAR_CODIGO_VERIFICACION).toUpperCase());
        // Sized in sp, so the label follows the user's system font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // Todos los campos son obligatorios
        tvTemp = (TextView) findViewById(R.id.tv_check_identity_all_fields);
        tvTemp.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvTemp.setText(I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_TODOS_LOS_CAMPOS_SON_OBLIGATORIOS));

        // Información 1 y 2
        tvInformation1 = (TextView) findViewById(R.id.tv_check_identity_information_1);
        tvInformation1.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvInformation2 = (TextView) findViewById(R.id.tv_check_identity_information_2);
        tvInformation2.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        // Cargar datos de usuario
        inputUserData();

    }

    /**
     * Requests the SMS only when every field passes; on a failure checkParameters has already
     * shown its own message, so nothing more happens here.
     */
    private void performActionDone() {
        // Comprobar parámetros
        boolean validParams = checkParameters();
        // Continuar
        if (validParams) {
            // Issue Sms-Validation Code Request
            doRequestSms();
        }
    }

    /**
     * The base activity's custom bar is hidden first and the layout's Toolbar becomes the support
     * action bar; the getSupportActionBar calls below rely on setSupportActionBar having run.
     */
    private void configureToolbar() {

        // Hide original Action Bar.
        hideCustomActionBar();
        // Create Toolbar
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Activity    TextView
        TextView tvCenterLabel = (TextView) mToolbar.findViewById(R.id.toolbar_layout_center_label);
        tvCenterLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvCenterLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_IDENTIDAD_TITLE).toUpperCase());
        // Actionbar
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }

    // Rellenar los datos del jugador
    private void inputUserData() {

        // Load player; nothing is filled in if it doesn't exist
        Player player = RegistryDataContainer.getInstance().getPlayer();
        // Without a player the description, both information texts and all inputs keep their
        // layout defaults and mInitialEmail stays null. Each value written into an input below has
        // the substrings "null", "NULL" and "Null" removed, so a stored literal null shows as an
        // empty field.
        if (player != null) {

            // Input description text, to change player name color to main green
            String playerName = StringUtils.getStringNullSafe(RegistryDataContainer.getInstance().getPlayer().getName());

            // The translated template takes the name as its single format argument. For example, a
            // template "Hi %s, confirm your data" with the name "Ana" gives "Hi Ana, confirm your
            // data".
            String txt = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_IDENTITY_DESCRIPCION), playerName);
            Spannable spannableText = new SpannableString(txt);

            // The span is applied only when there is a name to color. An empty name would give a
            // zero-length range at the start of the text.
            if (playerName.length() > 0) {
                // indexOf finds the first occurrence of the name in the formatted text; in the
                // example above that is 3, so the colored range is 3 to 6.
                int offSet = txt.indexOf(playerName);
                // INCLUSIVE_INCLUSIVE lets the color extend to text inserted at either edge of the
                // range; the text is not edited after this, so the coloring stays fixed.
                spannableText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_main)), offSet, offSet + playerName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            tvDescription.setText(spannableText);

            // Input information 1
            tvInformation1.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_IDENTITY_NO_ERES_X), StringUtils.getStringNullSafe(RegistryDataContainer.getInstance().getPlayer().getName())));

            // Input information 2
            tvInformation2.setText(I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_POR_FAVOR_CONTACTA_CON_EL_CLUB));

            // Input user data to edittext fields

            // Save initial email
            mInitialEmail = StringUtils.getStringNullSafe(RegistryDataContainer.getInstance().getPlayer().getEmail()).replace("null", "").replace("NULL", "").replace("Null", "");

            // Name
            etName.setText(StringUtils.getStringNullSafe(RegistryDataContainer.getInstance().getPlayer().getName()).replace("null", "").replace("NULL", "").replace("Null", ""));
            // Lastname
            etLastname.setText(StringUtils.getStringNullSafe(RegistryDataContainer.getInstance().getPlayer().getLastName()).replace("null", "").replace("NULL", "").replace("Null", ""));
            // Email
            etEmail.setText(mInitialEmail);
            // Phone
            etPhone.setText(StringUtils.getStringNullSafe(RegistryDataContainer.getInstance().getPlayer().getPhone()).replace("null", "").replace("NULL", "").replace("Null", ""));
        }

    }

    // Checkear parámetros
    private boolean checkParameters() {

        // Nombre
        if (StringUtils.isEmpty(etName.getText().toString().trim())) {
            // Fields are checked in on-screen order: name, last name, email, phone. Checking stops
            // at the first failure, so only one dialog is shown, and it names the field that
            // failed. Whitespace-only input counts as empty because of the trim.
            DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_ERROR_INTRODUCE_UN_NOMBRE), I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_ACEPTAR));
            return false;
        }
        // Apellidos
        else if (StringUtils.isEmpty(etLastname.getText().toString().trim())) {
            DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_ERROR_INTRODUCE_LOS_APELLIDOS), I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_ACEPTAR));
            return false;
        }
        // Email
        else if (!StringUtils.isEmailValid(etEmail.getText().toString().trim())) {
            // The email must pass a format check, not just be non-empty, so a value such as "ana@"
            // is rejected here.
            DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_ERROR_INTRODUCE_UN_EMAIL), I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_ACEPTAR));
            return false;
        }
        // Móvil
        else if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
            DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_ERROR_INTRODUCE_TU_TELEFONO), I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_ACEPTAR));
            return false;
        }
        // Si todos los parámetros son correctos
        else {
            // Reached only when all four fields pass.
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /***
     * ACTIVITY LIFECYCLE METHODS - END
     ***/

    private void doRequestSms() {

        // Check Internet Connectivity
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Analytics on sms requested event
            sendAnalyticsEvent();

            // Iniciar request
            showBaseDialogWithText("", I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_ENVIANDO_SMS), false);
            // Init service
            RequestActivationKeyService service = new RequestActivationKeyService(StringUtils.getStringNullSafe(RegistryDataContainer.getInstance().getPlayerClubId()));
            // Build Service Request
            Player player = RegistryDataContainer.getInstance().getPlayer();
            // The analytics event and the waiting dialog above have already happened by this
            // point, even if there turns out to be no player to send.
            if (player != null) {

                //  Update player data
                player.setName(etName.getText().toString().trim());
                // The trimmed form values are written onto the player object before the request is
                // built, so the request carries what the user typed rather than the pre-filled
                // values.
                player.setLastName(etLastname.getText().toString().trim());
                player.setEmail(etEmail.getText().toString().trim());
                player.setPhone(etPhone.getText().toString().trim());
                // The request also includes the device id and SMS code from the registry, next to
                // the updated player.
                RequestActivationKeyServiceRequest request = new RequestActivationKeyServiceRequest(player, RegistryDataContainer.getInstance().getDeviceId(), RegistryDataContainer.getInstance().getSmsCode());
                // Call service
                service.requestSms(request, this);
            }
            // Mensaje de error
            else {
                // No request is sent on this branch, so no callback will arrive to close the
                // dialog; it is closed here before the error is shown.
                dismissBaseDialog();
                showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_SERVICE_ERROR), false);
            }
        } else {
            // With no network, no analytics event is sent, no waiting dialog appears and the
            // player is left unchanged; only this message is shown.
            DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_ACEPTAR));
        }
    }

    /**
     * ANALYTICS
     **/

    private void sendAnalyticsEvent() {

        // Email flag
        if (!StringUtils.isEmpty(mInitialEmail)) {
            if (mInitialEmail.equals(etEmail.getText().toString().trim()))
                mReportEventEmail = "yes";
            else
                mReportEventEmail = "updated";
        } else {
            // With no initial email, any email the user enters counts as an update.
            mReportEventEmail = "updated";
        }
        // Event Info
        HashMap<String, String> eventDetails = new HashMap<>();
        // Sends the club count as a string from GolfClubPlayerTable's current instance, along with
        // the email flag.
        eventDetails.put("clubs_activated", GolfClubPlayerTable.getCurrent().getGolfClubsOnAccountsBeforeCountAsString());
        eventDetails.put("email", mReportEventEmail);
        // Sent before the request result is known, so the event is recorded whether or not the SMS
        // request later succeeds.
        AnalyticsUtils.trackEvent("activation_sms_requested", eventDetails);
    }

    /**
     * ANALYTICS - END
     **/

    /**
     * RESPONSES - VALIDATIONKEY - VALIDATE KEY SERVICE
     */

    @Override
    public void onRequestActivationKeyServiceFinished(RequestActivationKeyServiceResponse data) {

        // Quitar diálogo de espera
        dismissBaseDialog();

        // Response received
        if (data != null) {
            // Response available and ok
            if (data.isSuccess()) {
                // The success path only. The next screen is started in a message posted through
                // mHandler, so it runs on the thread that created the activity, after this
                // callback returns. A failed response shows the service's own error text, or a
                // generic message when that text is empty. A null response also shows the generic
                // message.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // ACTIVATE
                        ActivateActivity.start(CheckIdentityActivity.this, mReportEventEmail);
                    }
                });
            }
            // Si la respuesta no es correcta, mostrar el error
            else {
                // Error message returned by the service
                if (!StringUtils.isEmpty(data.getErrorMessage()))
                    showClappHouseInfoMessage(data.getErrorMessage(), false);
                    // Response not ok
                else
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_SERVICE_ERROR), false);
            }
        }
        // Request with error
        else {
            // Response raw not received
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_SERVICE_ERROR), false);
        }
    }

}
