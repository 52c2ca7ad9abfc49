/*
 * Builds a GET request for a player's information list and passes the wrapped reply to a listener.
 * The constructor fills the app language and player club id into a path under the configured base
 * URL and logs the result. getInformations stores the listener and then starts the request through
 * the base class, which later hands the reply to processServiceResponse.
 */
package com.zenmeren.appclapphouse.webservices.information;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class InformationService extends BaseAppClappHouseService{

	/**
	 * Set by getInformations before the request starts and read when the reply arrives, so a later
	 * call replaces it.
	 */
	private IInformationServiceListener informationsServiceListener; 
	
	public InformationService(String playerClubId) {
		super("INFORMATIONS_SERVICE", true);
		// For example, language "es" and id "7" give the base URL followed by
		// "/es/information/7/list.json".
		String url = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL())
		.append("/").append("{_locale}/information/{player_club_id}/list.json".replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
				.replace("{player_club_id}", playerClubId))
		.toString();
		this.setServiceUrl(url);
		LogUtils.d("[INFORMATIONS_SERVICE] URL: " + url);
	}

	public void getInformations(InformationServiceRequest request, IInformationServiceListener listener){
		this.informationsServiceListener = listener;
		this.processServiceRequest(request);
	}	
	
	@Override
	public boolean isPost() {
		return false;
	}

	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		// An invalid user, as reported by the base check, ends the method before the listener is
		// reached.
		if (checkAndManageUserInvalid(response)) return;
		if(informationsServiceListener != null){
			InformationServiceResponse informationResponse = new InformationServiceResponse(response);
			informationsServiceListener.onInformationsServiceFinished(informationResponse);
		}
	}
}
