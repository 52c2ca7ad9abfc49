/*
 * Sends one buzz of a given type to a club with a GET. The constructor puts the club id and the
 * type's numeric value into the URL and logs it, sendBuzz stores the listener and starts the
 * request, and processServiceResponse wraps the reply for that listener.
 */
package com.zenmeren.appclapphouse.webservices.buzzsend;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.model.Buzz;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class BuzzSendService extends BaseAppClappHouseService {

	private IBuzzSendServiceListener buzzSendListener;

	public BuzzSendService(String playerClubId, Buzz.Type type) {
		super("BUZZ_SEND_SERVICE", true);

		String urlService = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL()).append("/")
				.append("{_locale}/buzzes/{player_club_id}/send-buzz/{buzz_type_id}.json").toString();
		// For example, playerClubId "42" and a type whose getValue() is 3 give base + "/" +
		// language + "/buzzes/42/send-buzz/3.json".
		urlService = urlService.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
				.replace("{player_club_id}", playerClubId).replace("{buzz_type_id}", String.valueOf(type.getValue()));
		setServiceUrl(urlService);
		
		LogUtils.d("[BUZZ_SEND_SERVICE] URL: " + urlService);
	}

	@Override
	public boolean isPost() {
		// The club and buzz type travel in the URL, and the request's JSON body is empty.
		return false;
	}

	public void sendBuzz(BuzzSendServiceRequest request, IBuzzSendServiceListener buzzSendListener) {
		this.buzzSendListener = buzzSendListener;
		processServiceRequest(request);
	}

	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		if (!checkAndManageUserInvalid(response)) {
			if (buzzSendListener != null) {
				buzzSendListener.onBuzzSendServiceFinished(new BuzzSendServiceResponse(response));
			}
		}
	}
}
