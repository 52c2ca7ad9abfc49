/*
 * Builds the friends-list URL for one player club id and delivers the reply to a stored listener.
 * getFriendList must be the entry point, because it stores the listener before the inherited
 * processServiceRequest runs. processServiceResponse then wraps the raw reply as a
 * GetFriendsListServiceResponse.
 */
package com.zenmeren.appclapphouse.webservices.friendsgetlist;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class GetFriendsListService extends BaseAppClappHouseService {

	private IGetFriendsListServiceListener getFriendsListServiceListener;

	public GetFriendsListService(String playerClubId) {
		super("GET_FRIENDS_SERVICE", true);

		// For language en and id 12, the URL ends in /en/friends/12/list.json after the base URL
		// and a slash.
		StringBuilder sb =
				new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL()).append("/")
				.append("{_locale}/friends/{player_club_id}/list.json".replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
						.replace("{player_club_id}", playerClubId));

		String apiUrl = sb.toString();
		this.setServiceUrl(apiUrl);

		LogUtils.d("[GET_FRIENDS_SERVICE] URL: " + apiUrl);
	}

	public void getFriendList(GetFriendsListServiceRequest request, IGetFriendsListServiceListener getFriendsListServiceListener) {
		// Replacing the field here means only the most recent caller's listener is notified.
		this.getFriendsListServiceListener = getFriendsListServiceListener;

		this.processServiceRequest(request);
	}

	@Override
	public boolean isPost() {
		return false;
	}

	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		// The reply is dropped when the listener is null or checkAndManageUserInvalid returns
		// true.
		if (!checkAndManageUserInvalid(response) && getFriendsListServiceListener != null) {
			this.getFriendsListServiceListener.onGetFriendsListServiceFinished(new GetFriendsListServiceResponse(response));
		}
	}
}
