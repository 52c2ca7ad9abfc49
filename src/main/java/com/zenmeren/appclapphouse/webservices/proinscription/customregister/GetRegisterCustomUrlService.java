/*
 * Asks the web service, as a POST, to generate a custom registration URL for a player's event, and
 * passes the outcome to a listener. The URL uses the second base address from AppSettings, not the
 * one used by the other services. getCustomUrl stores the listener and hands the request to the
 * inherited processServiceRequest. The overridden processServiceResponse wraps the raw response in
 * GetRegisterCustomUrlServiceResponse.
 */
package com.zenmeren.appclapphouse.webservices.proinscription.customregister;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class GetRegisterCustomUrlService extends BaseAppClappHouseService {
	
	// =================================================================
	// Constructor.
	// =================================================================

	public GetRegisterCustomUrlService(String playerClubId) {
		super("GET_REGISTER_CUSTOM_URL_SERVICE", true);
		
		// Construimos la URL del servicio.
		StringBuilder serviceURL = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2())
										.append("/")
										.append("{_locale}/events/{player_club_id}/generateRegistrationCustomUrl.json"
												.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
												.replace("{player_club_id}", playerClubId));
		// Example: with language "es" and id "9", the URL is the V2 base URL plus
		// "/es/events/9/generateRegistrationCustomUrl.json". A null id or language makes replace
		// throw NullPointerException.
		setServiceUrl(serviceURL.toString());
		LogUtils.d("[GET_REGISTER_CUSTOM_URL_SERVICE] URL: " + serviceURL);
	}

	// =================================================================
	// Atributos.
	// =================================================================

	private IGetRegisterCustomUrlServiceListener mListener;
	
	// =================================================================
	// Metodos.
	// =================================================================

	public void getCustomUrl(GetRegisterCustomUrlServiceRequest request, IGetRegisterCustomUrlServiceListener listener) {
		// The listener is held in a field that each call overwrites, so only the most recent
		// listener hears the response.
		this.mListener = listener;
		this.processServiceRequest(request);
	}
	
	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		
		// Comprobamos si el usuario es inválido.
		if (!this.checkAndManageUserInvalid(response)) {
			
			// This is reached only when checkAndManageUserInvalid returns false, so an invalid
			// user gets no callback.
			if (mListener != null) {
				mListener.onGetRegisterCustomUrlServiceFinished(new GetRegisterCustomUrlServiceResponse(response));
			}
		}
	}

	@Override
	public boolean isPost() {
		return true;
	}
}
