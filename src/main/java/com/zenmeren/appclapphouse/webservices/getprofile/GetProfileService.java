/*
 * Builds a GET request for one player's profile and passes the wrapped reply to a listener. The
 * constructor fills the app language and player club id into a path under the configured base URL.
 * getProfile stores the listener and then starts the request through the base class, which later
 * hands the reply to processServiceResponse.
 */
package com.zenmeren.appclapphouse.webservices.getprofile;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class GetProfileService extends BaseAppClappHouseService{

	/**
	 * Set by getProfile just before the request starts and read when the reply arrives, so a later
	 * getProfile call replaces it.
	 */
	private IGetProfileServiceListener getProfileServiceListener; 
	
	public GetProfileService(String playerClubId) {
		super("GET_PROFILE_SERVICE", true);
		// For example, language "en" and id "42" give the base URL followed by
		// "/en/player/42/profile.json".
		String url = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL())
			.append("/").append("{_locale}/player/{player_club_id}/profile.json".replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
					.replace("{player_club_id}", playerClubId))
			.toString();
		this.setServiceUrl(url);
		LogUtils.d("[GET_PROFILE_SERVICE] URL: " + url);
	}

	public void getProfile(GetProfileServiceRequest request, IGetProfileServiceListener listener){
		this.getProfileServiceListener = listener;
		this.processServiceRequest(request);
	}	
	
	@Override
	public boolean isPost() {
		return false;
	}

	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		// When the base check reports an invalid user, the method returns early and the listener
		// is not called.
		if (checkAndManageUserInvalid(response)) return;
		if(getProfileServiceListener != null){
			GetProfileServiceResponse informationResponse = new GetProfileServiceResponse(response);
			getProfileServiceListener.onGetProfileServiceFinished(informationResponse);;
		}
	}
}
