package com.zenmeren.appclapphouse.webservices.payment;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

/**
 * Servicio de confirmación de pagos de un usuario.
 */
public class PaymentService extends BaseAppClappHouseService {

	/*
	 * Miembros
	 */
	private IPaymentServiceListener listener;

	/*
	 * Constructores
	 */
	public PaymentService(String playerClubId) {
		super("PAYMENT_SERVICE", true);
		
		// The replace calls bind to the literal before the concatenation, so only the path
		// template is filled and the base URL is never touched. A null playerClubId throws here.
		String serviceUrl = AppSettings.getInstance().getCOClappHouseWebserviceBaseURL() + "/" + "{_locale}/payment/accept/{player_club_id}/create.json"
							.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
		                    .replace("{player_club_id}", playerClubId);

		setServiceUrl(serviceUrl);

		LogUtils.d("[PAYMENT_SERVICE] URL: " + serviceUrl);
	}

	/*
	 * Métodos públicos
	 */
	public void doPayment(PaymentServiceRequest request, IPaymentServiceListener listener) {
		// Only the latest listener is kept; another doPayment on the same instance replaces it.
		this.listener = listener;

		this.processServiceRequest(request);
	}

	/*
	 * Métodos sobreescritos de la superclase heredada
	 */
	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		// Comprobar si la respuesta ha sido por que la autentificación del usuario ha expirado y tenemos autentificación
		if (!this.checkAndManageUserInvalid(response)) {
			// This is skipped when checkAndManageUserInvalid returns true, and the listener then
			// hears nothing.
			if (listener != null)
				listener.onPaymentServiceFinished(new PaymentServiceResponse(response));
		}
	}

	@Override
	public boolean isPost() {
		return true;
	}

}
