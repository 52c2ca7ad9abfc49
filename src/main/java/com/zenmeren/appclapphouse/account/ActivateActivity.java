package com.zenmeren.appclapphouse.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.account.utils.Player;
import com.zenmeren.appclapphouse.account.utils.RegistryDataContainer;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.custom.ContainerActivity;
import com.zenmeren.appclapphouse.model.GolfClubPlayerTable;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.appclapphouse.webservices.validationkey.validationkey.request.IRequestActivationKeyServiceListener;
import com.zenmeren.appclapphouse.webservices.validationkey.validationkey.request.RequestActivationKeyService;
import com.zenmeren.appclapphouse.webservices.validationkey.validationkey.request.RequestActivationKeyServiceRequest;
import com.zenmeren.appclapphouse.webservices.validationkey.validationkey.request.RequestActivationKeyServiceResponse;
import com.zenmeren.appclapphouse.webservices.validationkey.validationkey.validate.IValidateActivationKeyServiceListener;
import com.zenmeren.appclapphouse.webservices.validationkey.validationkey.validate.ValidateActivationKeyService;
import com.zenmeren.appclapphouse.webservices.validationkey.validationkey.validate.ValidateActivationKeyServiceRequest;
import com.zenmeren.appclapphouse.webservices.validationkey.validationkey.validate.ValidateActivationKeyServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;

/**
 *
 *	Vista con la pantalla de activación de la cuenta del jugador
 */
public class ActivateActivity extends AppClappHouseBaseActivity implements IValidateActivationKeyServiceListener, IRequestActivationKeyServiceListener {
	
	/**
	 * Vistas
	 **/
	private Toolbar mToolbar;
	private TextView tvDescription;
	private EditText etCode;
	private FrameLayout mflActivateAppButton;
	private TextView tvResend;
	// Used only to report analytics events
	private String mReportEventEmail;
	/**
	 * Created on the thread that constructs the activity, which is the main thread, so every
	 * Runnable posted here runs on the UI thread.
	 */
	private Handler mHandler = new Handler();

	public static void start(Context context, String reportEventEmail) {
		Intent starter = new Intent(context, ActivateActivity.class);
		starter.putExtra("EXTRA_KEY_FIREBASE_EMAIL_VALUE", reportEventEmail);
		context.startActivity(starter);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activate);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("EXTRA_KEY_FIREBASE_EMAIL_VALUE")) {
			// The "" default applies only to a missing value. If the key is absent, this line is
			// skipped and the field stays null.
			mReportEventEmail = bundle.getString("EXTRA_KEY_FIREBASE_EMAIL_VALUE", "");
		}

		configureToolbar();
		initGraphicalElements();
	}

	/**
	 * Configura la Action Bar con un estilo específico
	 */
	private void configureToolbar(){
		// Quitar la ActionBar que aparece por defecto
		hideCustomActionBar();
		// Colocar el toolbar como action bar
		mToolbar = findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);

		// Poner el título personalizado
		TextView mTextViewTitle = mToolbar.findViewById(R.id.toolbar_layout_center_label);
		mTextViewTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		// toUpperCase() with no argument uses the device's default locale.
		mTextViewTitle.setText(I18nUtils.getTranslatedResource(com.zenmeren.appclapphouse.R.string.TR_ACTIVATE_ACTIVACION_TITULO).toUpperCase());

		// Poner el botón de volver atrás en la toolbar y ocultar el resto de elementos
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
	}
	
	/**
	 * Inicializa todos los componentes gráficos
	 */
	private void initGraphicalElements(){
		// Descripción del proceso
		tvDescription = findViewById(com.zenmeren.appclapphouse.R.id.tv_activate_description);
		tvDescription.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
		tvDescription.setText(I18nUtils.getTranslatedResource(com.zenmeren.appclapphouse.R.string.TR_ACTIVATE_DESCRIPTION));
		// Input para el código de activación
		etCode = findViewById(com.zenmeren.appclapphouse.R.id.et_activate_code);
		etCode.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
		etCode.setHint(I18nUtils.getTranslatedResource(com.zenmeren.appclapphouse.R.string.TR_ACTIVATE_COIDO_PLACEHOLDER));
		// Botón para activar la app
		mflActivateAppButton = findViewById(com.zenmeren.appclapphouse.R.id.act_activate_activate_app);
		mflActivateAppButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The keyboard is hidden only when the code passed validation, so it stays open
				// while the empty-code dialog is shown.
				if(checkParameters()){
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(etCode.getWindowToken(), 0);
					doCheckSmsCode();
				}
			}
		});
		TextView mButtonView = (TextView) mflActivateAppButton.findViewById(R.id.lay_main_button_text);
		mButtonView.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		mButtonView.setText(I18nUtils.getTranslatedResource(com.zenmeren.appclapphouse.R.string.TR_ACTIVATE_ACTIVAR_APP).toUpperCase());
		// Texto para volver a pedir el código de activación
		tvResend = findViewById(com.zenmeren.appclapphouse.R.id.tv_activate_send_code);
		tvResend.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
		SpannableString linkText = new SpannableString(I18nUtils.getTranslatedResource(com.zenmeren.appclapphouse.R.string.TR_ACTIVATE_VOLVER_A_ENVIAR_EL_CODIGO_DE_VERIFICACION));
		// The underline covers the whole string, from 0 to its length, so the entire resend text
		// looks like a link.
		linkText.setSpan(new UnderlineSpan(), 0, linkText.length(), 0);
		tvResend.setText(linkText);
		tvResend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				doRequestSms();
			}
		});
	}
	
	/**
	 * Comprueba que los datos introducidos por el usuario son correctos
	 */
	private boolean checkParameters(){
		// El código es obligatorio
		if(StringUtils.isEmpty(etCode.getText().toString())){
			DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(com.zenmeren.appclapphouse.R.string.TR_ACTIVATE_ERROR_INTRODUCE_EL_CODIGO), I18nUtils.getTranslatedResource(com.zenmeren.appclapphouse.R.string.TR_CREATE_ACCOUNT_ACEPTAR));
			return false;
		}
		return true;
	}
	
	/**
	 * Método que se lanza al volver a la pantalla
	 */
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Método que se ejecuta cuando se tapa la pantalla
	 */
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Validates the typed code against the server. Without network it only shows an info dialog
	 * and makes no request.
	 */
	private void doCheckSmsCode(){
		// Comprobar si existe conexión a red
		if(NetworkUtils.isNetworkAvailable(this)){
			// Mostrar diálogo de carga informando del proceso que está en marcha
			showBaseDialogWithText("", I18nUtils.getTranslatedResource(com.zenmeren.appclapphouse.R.string.TR_ACTIVATE_COMPROBANDO_CODIGO), false);

			// The loading dialog stays up while the token is fetched; the validation call is made
			// whether or not the fetch succeeds.
			FirebaseMessaging.getInstance().getToken()
					.addOnCompleteListener(new OnCompleteListener<String>() {
						@Override
						public void onComplete(Task<String> task) {
							if (!task.isSuccessful()) {
								LogUtils.d("FIREBASE TOKEN (Refresh): error fetching FCM token");
							}

							// Get new FCM registration token
							String token = "";
							// On a failed fetch the token stays empty and validation still goes
							// ahead with an empty token rather than being aborted.
							if(task.isSuccessful()) {
								token = task.getResult();
							}
							// Comprobar el código introducido por el usuario llamando al webservice
							new ValidateActivationKeyService(StringUtils.getStringNullSafe(RegistryDataContainer.getInstance().getPlayerClubId())).changeSmsCode(new ValidateActivationKeyServiceRequest(RegistryDataContainer.getInstance().getSmsCode(), RegistryDataContainer.getInstance().getDeviceId(), StringUtils.getStringNullSafe(token), etCode.getText().toString()), ActivateActivity.this);
						}
					});
		}else{
			// Informar de que no hay red disponible
			DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(com.zenmeren.appclapphouse.R.string.TR_ACTIVATE_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(com.zenmeren.appclapphouse.R.string.TR_ACTIVATE_ACEPTAR));
		}
	}
	
	/**
	 * On success the dialog is dismissed inside the posted Runnable, together with the navigation.
	 * On failure or a null result it is dismissed at once.
	 */
	@Override
	public void onValidateActivationKeyServiceFinished(final ValidateActivationKeyServiceResponse result) {
		if(result != null){
			if(result.isSuccess()){
				// The entered code is stored before the analytics event and before navigation, so
				// the next screen already sees the account as active.
				LoginUtils.setCurrentActiveInfo(etCode.getText().toString());
				sendAnalyticsEvent(true, "");
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						dismissBaseDialog();
						// Set analytics user ID
						AnalyticsUtils.setUserId();
						// Continuar con el proceso
						final Intent intent = ContainerActivity.getIntent(ActivateActivity.this, StaticResources.CP_MENU_SECTION_PROFILE);
						intent.putExtra("EXTRA_LAUNCH_FROM_MENU", false);
						intent.putExtra("EXTRA_KEY_ADDING_NEW_CLUB", false);
						// NEW_TASK with CLEAR_TASK empties the back stack, so Back from the next
						// screen cannot return to activation.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
					}
				});
			}else{
				dismissBaseDialog();
				if(!StringUtils.isEmpty(result.getErrorMessage())){
					//error en la respuesta del servicio
					showClappHouseInfoMessage(result.getErrorMessage(), false);
					sendAnalyticsEvent(false, result.getErrorMessage());
				}else{
					//Error genérico del servicio
					showClappHouseInfoMessage(I18nUtils.getTranslatedResource(com.zenmeren.appclapphouse.R.string.TR_ACTIVATE_SERVICE_ERROR), false);
					sendAnalyticsEvent(false, "");
				}
				// When the server asks for a restart, the error is shown first and a new SMS is
				// then requested on the UI thread.
				if(result.isRestartProcess()){
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							doRequestSms();
						}
					});
				}
			}
		}else{
			dismissBaseDialog();
			//error inesperado
			showClappHouseInfoMessage(I18nUtils.getTranslatedResource(com.zenmeren.appclapphouse.R.string.TR_ACTIVATE_SERVICE_ERROR), false);
			sendAnalyticsEvent(false, "");
		}
	}

	/**
	 * Send request status analytics event
	 * @param requestSuccessful Whether the request has been successful or not
	 * @param errorMessage The error message. Will be ignored if requestSuccessful is true
	 */
	private void sendAnalyticsEvent(boolean requestSuccessful, String errorMessage) {
		HashMap<String, String> map = new HashMap<>();
		map.put("clubs_activated", GolfClubPlayerTable.getCurrent().getGolfClubsOnAccountsBeforeCountAsString());
		map.put("request_outcome", requestSuccessful ? "success" : "failure");
		if (!requestSuccessful) {
			// The key is added only on failure, so success events never carry an outcome_message.
			map.put("outcome_message", errorMessage);
		}
		AnalyticsUtils.trackEvent("activation_code_validation", map);
	}

	/**
	 * Pedir el SMS de activación de la app al usuario llamando al webservice
	 */
	private void doRequestSms(){
		// Comprobar si existe conexión a red
		if(NetworkUtils.isNetworkAvailable(this)){
			Player player = RegistryDataContainer.getInstance().getPlayer();
			if(player != null){
				// Mostrar diálogo de carga informando del proceso que está en marcha
				showBaseDialogWithText("", I18nUtils.getTranslatedResource(com.zenmeren.appclapphouse.R.string.TR_ACTIVATE_ENVIANDO_SMS), false);

				// Pedir el envío del SMS llamando al webservice
				RequestActivationKeyService service = new RequestActivationKeyService(RegistryDataContainer.getInstance().getPlayerClubId());
				player.setName(player.getName());
				player.setLastName(player.getLastName());
				player.setEmail(player.getEmail());
				player.setPhone(player.getPhone());
				service.requestSms(new RequestActivationKeyServiceRequest(player, RegistryDataContainer.getInstance().getDeviceId(), RegistryDataContainer.getInstance().getSmsCode()), ActivateActivity.this);
			}else{
				//error inesperado
				showClappHouseInfoMessage(I18nUtils.getTranslatedResource(com.zenmeren.appclapphouse.R.string.TR_ACTIVATE_SERVICE_ERROR), false);
			}

			// This event is tracked on every call made with network available, including when the
			// player is null and no SMS request is sent.
			HashMap<String, String> map = new HashMap<>();
			map.put("clubs_activated", GolfClubPlayerTable.getCurrent().getGolfClubsOnAccountsBeforeCountAsString());
			// Holds null when the activity was started without the extra, since the field is only
			// set in onCreate when the key is present.
			map.put("email", mReportEventEmail);
			AnalyticsUtils.trackEvent("activation_sms_requested", map);
		}else{
			// Informar de que no hay red disponible
			DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(com.zenmeren.appclapphouse.R.string.TR_ACTIVATE_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(com.zenmeren.appclapphouse.R.string.TR_ACTIVATE_ACEPTAR));
		}
	}
	
	@Override
	public void onRequestActivationKeyServiceFinished(final RequestActivationKeyServiceResponse result) {
		// The loading dialog is dismissed first, for every outcome including a null result.
		dismissBaseDialog();
		if(result != null){
			if(result.isSuccess()){
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Informar del envío del SMS
						DialogUtils.showInfoDialog(ActivateActivity.this, I18nUtils.getTranslatedResource(com.zenmeren.appclapphouse.R.string.TR_ACTIVATE_SMS_ENVIADO_CORRECTAMENTE), I18nUtils.getTranslatedResource(com.zenmeren.appclapphouse.R.string.TR_ACTIVATE_ACEPTAR));
					}
				});
			}else{
				if(!StringUtils.isEmpty(result.getErrorMessage())){
					//error en la respuesta del servicio
					showClappHouseInfoMessage(result.getErrorMessage(), false);
				}else{
					//Error genérico del servicio
					showClappHouseInfoMessage(I18nUtils.getTranslatedResource(com.zenmeren.appclapphouse.R.string.TR_ACTIVATE_SERVICE_ERROR), false);
				}
			}
		}else{
			//error inesperado
			showClappHouseInfoMessage(I18nUtils.getTranslatedResource(com.zenmeren.appclapphouse.R.string.TR_ACTIVATE_SERVICE_ERROR), false);
		}
	}
}
