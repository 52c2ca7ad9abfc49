/*
 * Fetches a club's buzz list with a GET. The constructor fills the URL template and logs it,
 * getBuzzList stores the listener and then starts the request, and processServiceResponse passes a
 * BuzzListServiceResponse to that stored listener.
 */
package com.zenmeren.appclapphouse.webservices.buzzlist;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class BuzzListService extends BaseAppClappHouseService {

	private IBuzzListServiceListener buzzServiceListener;

	public BuzzListService(String playerClubId) {
		super("BUZZ_LIST_SERVICE", true);

		String urlService = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL()).append("/")
				.append("{_locale}/buzzes/{player_club_id}/list.json").toString();
		// For example, playerClubId "42" yields base + "/" + language + "/buzzes/42/list.json".
		urlService = urlService.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
				.replace("{player_club_id}", playerClubId);
		setServiceUrl(urlService);
		
		LogUtils.d("[BUZZ_LIST_SERVICE] URL: " + urlService);
	}

	@Override
	public boolean isPost() {
		return false;
	}
	
	public void getBuzzList(BuzzListServiceRequest request, IBuzzListServiceListener buzzServiceListener) {
		this.buzzServiceListener = buzzServiceListener;
		processServiceRequest(request);
	}

	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		// Nothing reaches the listener when checkAndManageUserInvalid returns true, nor when no
		// listener was given.
		if (!checkAndManageUserInvalid(response)) {
			if (buzzServiceListener != null) {
				buzzServiceListener.onBuzzListServiceFinished(new BuzzListServiceResponse(response));
			}
		}
	}
}
