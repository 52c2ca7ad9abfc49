/*
 * Requests a player's service list from the second configured base URL and passes the wrapped
 * reply to a listener. The constructor fills the language and player club id into the path and
 * logs it. getLinks stores the listener, then starts the request that the base class completes
 * through processServiceResponse.
 */
package com.zenmeren.appclapphouse.webservices.links;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class LinksService extends BaseAppClappHouseService{

	private ILinksServiceListener listener; 
	
	public LinksService(String playerClubId) {
		super("LINKS_SERVICE", true);
		// For example, language "en" and id "42" give the V2 base URL followed by
		// "/en/services/42/getServiceList.json".
		String url = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2())
			.append("/").append("{_locale}/services/{player_club_id}/getServiceList.json".replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
					.replace("{player_club_id}", playerClubId))
			.toString();
		this.setServiceUrl(url);
		LogUtils.d("[LINKS_SERVICE] URL: " + url);
	}

	public void getLinks(LinksServiceRequest request, ILinksServiceListener listener){
		this.listener = listener;
		this.processServiceRequest(request);
	}	
	
	@Override
	public boolean isPost() {
		return false;
	}

	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		// When the base check reports an invalid user, the method returns and the listener is not
		// called.
		if (checkAndManageUserInvalid(response)) return;
		if(listener != null){
			LinksServiceResponse linksResponse = new LinksServiceResponse(response);
			listener.onLinksServiceFinished(linksResponse);;
		}
	}
}
