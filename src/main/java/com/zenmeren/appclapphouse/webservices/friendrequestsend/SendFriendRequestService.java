/*
 * Builds the endpoint URL for sending a friend request from one player club id to another, and
 * passes the server reply to a listener the caller supplies. The constructor fixes the URL.
 * sendFriendRequest stores the listener and then starts the inherited request flow.
 * processServiceResponse wraps the raw reply for that listener.
 */
package com.zenmeren.appclapphouse.webservices.friendrequestsend;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class SendFriendRequestService extends BaseAppClappHouseService {

	private ISendFriendRequestServiceListener sendFriendRequestServiceListener;

	public SendFriendRequestService(String playerClubId, String targetPlayerClubId) {
		super("SEND_FRIEND_REQUEST_SERVICE", true);

		// With language en and ids 12 and 34, the URL becomes
		// <base>/en/friends/12/send-request/34.json, with the ids inserted exactly as passed.
		StringBuilder sb =
				new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL()).append("/")
				.append("{_locale}/friends/{player_club_id}/send-request/{target_player_club_id}.json"
						.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
						.replace("{player_club_id}", playerClubId)
						.replace("{target_player_club_id}", targetPlayerClubId));

		String apiUrl = sb.toString();
		this.setServiceUrl(apiUrl);

		LogUtils.d("[SEND_FRIEND_REQUEST_SERVICE] URL: " + apiUrl);
	}
	
	public void sendFriendRequest(SendFriendRequestServiceRequest request, ISendFriendRequestServiceListener sendFriendRequestServiceListener) {
		// The listener is stored before processing so it is in place when the reply is handled; a
		// later call replaces it, so one instance serves one listener at a time.
		this.sendFriendRequestServiceListener = sendFriendRequestServiceListener;
		
		this.processServiceRequest(request);
	}

	@Override
	public boolean isPost() {
		return false;
	}

	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		// A null listener means the reply is dropped, and the listener is also skipped whenever
		// checkAndManageUserInvalid returns true.
		if (!checkAndManageUserInvalid(response) && sendFriendRequestServiceListener != null) {
			this.sendFriendRequestServiceListener.onSendFriendRequestServiceFinished(new SendFriendRequestServiceResponse(response));
		}
	}
}
