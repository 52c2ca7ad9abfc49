/*
 * Builds the points-list URL for one player club id and hands the wrapped reply to a listener.
 * getPoints stores the listener and then starts the inherited processServiceRequest.
 * processServiceResponse turns the raw reply into a GetPointsServiceResponse.
 */
package com.zenmeren.appclapphouse.webservices.getpoints;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class GetPointsService extends BaseAppClappHouseService {

	private IGetPointsServiceListener getPointsServiceListener;

	public GetPointsService(String playerClubId) {
		// Unlike the other services in this document, this one passes false as the second
		// constructor argument.
		super("GET_POINTS_SERVICE", false);

		// For language en and id 12, the path appended after the base URL is
		// /en/points/12/list.json.
		StringBuilder sb =
				new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL()).append("/")
				.append("{_locale}/points/{player_club_id}/list.json".replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
						.replace("{player_club_id}", playerClubId));

		String apiUrl = sb.toString();
		this.setServiceUrl(apiUrl);

		LogUtils.d("[GET_POINTS_SERVICE] URL: " + apiUrl);
	}

	public void getPoints(GetPointsServiceRequest request, IGetPointsServiceListener getPointsServiceListener) {
		// A new call overwrites the stored listener, so only the latest listener is notified.
		this.getPointsServiceListener = getPointsServiceListener;

		this.processServiceRequest(request);
	}

	@Override
	public boolean isPost() {
		return false;
	}

	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		// Nothing is delivered if the listener is null or checkAndManageUserInvalid returns true.
		if (!checkAndManageUserInvalid(response) && getPointsServiceListener != null) {
			this.getPointsServiceListener.onGetPointsServiceFinished(new GetPointsServiceResponse(response));
		}
	}
}
