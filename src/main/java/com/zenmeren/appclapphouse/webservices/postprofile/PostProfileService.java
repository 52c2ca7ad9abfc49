/*
 * Sends a player's profile to the web service as a POST to a per-player URL and passes the outcome
 * to a listener. The constructor fixes the URL once. postProfile stores the listener and hands the
 * request to the inherited processServiceRequest. The overridden processServiceResponse wraps the
 * raw response in PostProfileServiceResponse for that listener. Build one instance per player id
 * and call postProfile; the listener is reached only through processServiceResponse.
 */
package com.zenmeren.appclapphouse.webservices.postprofile;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class PostProfileService extends BaseAppClappHouseService {
	
	// =================================================================
	// Constructor.
	// =================================================================

	public PostProfileService(String playerClubId) {
		super("POST_PROFILE_SERVICE", true);
		
		// Construimos la URL del servicio.
		StringBuilder serviceURL = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL())
										.append("/")
										.append("{_locale}/player/{player_club_id}/profile.json"
												.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
												.replace("{player_club_id}", playerClubId));
		// Example: with language "es" and id "42", the URL is the configured base URL plus
		// "/es/player/42/profile.json". A null id or language makes String.replace throw
		// NullPointerException before the URL is set.
		setServiceUrl(serviceURL.toString());
		LogUtils.d("[POST_PROFILE_SERVICE] URL: " + serviceURL);
	}

	// =================================================================
	// Atributos.
	// =================================================================

	private IPostProfileServiceListener postProfileServiceListener;
	
	// =================================================================
	// Metodos.
	// =================================================================

	public void postProfile(PostProfileServiceRequest request, IPostProfileServiceListener postProfileServiceListener) {
		// The listener is stored before the request starts, so it is in place when the response is
		// handled. A second call replaces it, so only the latest listener is notified.
		this.postProfileServiceListener = postProfileServiceListener;
		this.processServiceRequest(request);
	}
	
	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		
		// Comprobamos si el usuario es inválido.
		if (!this.checkAndManageUserInvalid(response)) {
			
			// This is skipped when checkAndManageUserInvalid returns true, so an invalid user
			// produces no callback at all.
			if (postProfileServiceListener != null) {
				postProfileServiceListener.onPostProfileServiceFinished(new PostProfileServiceResponse(response));
			}
		}
	}

	@Override
	public boolean isPost() {
		return true;
	}
}
