/*
 * Asks the web service, as a POST to a per-player URL, to generate a pro inscription, and passes
 * the outcome to a listener. The constructor fixes the URL. getProInscription stores the listener
 * and hands the request to the inherited processServiceRequest. The overridden
 * processServiceResponse wraps the raw response in GetInscriptionProServiceResponse. Build one
 * instance per player id and then call getProInscription.
 */
package com.zenmeren.appclapphouse.webservices.proinscription;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class GetInscriptionProService extends BaseAppClappHouseService {
	
	// =================================================================
	// Constructor.
	// =================================================================

	public GetInscriptionProService(String playerClubId) {
		super("GET_PRO_INSCRIPTION_SERVICE", true);
		
		// Construimos la URL del servicio.
		StringBuilder serviceURL = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL())
										.append("/")
										.append("{_locale}/pro-inscription/{player_club_id}/generate.json"
												.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
												.replace("{player_club_id}", playerClubId));
		// Example: with language "en" and id "7", the URL is the base URL plus
		// "/en/pro-inscription/7/generate.json". A null id or language makes replace throw
		// NullPointerException.
		setServiceUrl(serviceURL.toString());
		LogUtils.d("[GET_PRO_INSCRIPTION_SERVICE] URL: " + serviceURL);
	}

	// =================================================================
	// Atributos.
	// =================================================================

	private IGetInscriptionProServiceListener mListener;
	
	// =================================================================
	// Metodos.
	// =================================================================

	public void getProInscription(GetInscriptionProServiceRequest request, IGetInscriptionProServiceListener listener) {
		// The listener is set before the request is processed. Calling this again swaps the
		// listener, so only the last one set is notified.
		this.mListener = listener;
		this.processServiceRequest(request);
	}
	
	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		
		// Comprobamos si el usuario es inválido.
		if (!this.checkAndManageUserInvalid(response)) {
			
			// This runs only when checkAndManageUserInvalid returns false; an invalid user gets no
			// callback.
			if (mListener != null) {
				mListener.onGetInscriptionProServiceFinished(new GetInscriptionProServiceResponse(response));
			}
		}
	}

	@Override
	public boolean isPost() {
		return true;
	}
}
