package com.zenmeren.appclapphouse.webservices.friendrequestdisconnect;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

/**
 * GET call that disconnects a friend request. Everything sent travels in the URL path and the
 * request's AUTH header, and the result reaches one listener.
 */
public class DisconnectFriendRequestService extends BaseAppClappHouseService {

	/**
	 * CONSTRUCTOR
	 * 
	 * @param playerClubId
	 *            player club id
	 * @param playerClubFriendRequestId
	 *            request ID
	 */
	public DisconnectFriendRequestService(String playerClubId,
			String playerClubFriendRequestId) {
		super("DISCONNECT_FRIEND_REQUEST_SERVICE", true);

		// STEP 1 -> create the service url
		StringBuffer auxServiceUrl = new StringBuffer();
		auxServiceUrl.append(AppSettings.getInstance()
				.getCOClappHouseWebserviceBaseURL());
		// The base URL is joined with exactly one slash, so a base that already ends in "/" gives
		// "//".
		auxServiceUrl.append("/");
		String auxServiceUrlString = "{_locale}/friends/{player_club_id}/disconnect/{player_club_friend_request_id}.json";
		// String.replace swaps every occurrence, and a null language or id throws
		// NullPointerException. With language "en" and ids "12" and "34", the result is
		// base/en/friends/12/disconnect/34.json.
		auxServiceUrlString = auxServiceUrlString.replace("{_locale}",
				AppClappHouseApplication.getInstance().getLanguage());
		auxServiceUrlString = auxServiceUrlString.replace("{player_club_id}",
				playerClubId);
		auxServiceUrlString = auxServiceUrlString.replace(
				"{player_club_friend_request_id}", playerClubFriendRequestId);
		auxServiceUrl.append(auxServiceUrlString);

		// STEP 2 -> set the service url
		super.setServiceUrl(auxServiceUrl.toString());
		LogUtils.d("[DISCONNECT_FRIEND_REQUEST_SERVICE] URL: "
				+ auxServiceUrl.toString());
	}

	/**
	 * Perform a disconnect friend request call to service
	 * 
	 * @param serviceRequest
	 *            request parameter for the service call
	 * @param serviceListener
	 *            listener to communicate the response to the invoker
	 */
	public void disconnectFriendRequest(
			DisconnectFriendRequestServiceRequest serviceRequest,
			IDisconnectFriendRequestServiceListener serviceListener) {

		// STEP 1 -> set the listener
		this.disconnectFriendListener = serviceListener;

		// STEP 2 -> process the service request
		super.processServiceRequest(serviceRequest);
	}

	/**
	 * disconnectFriendRequest sets this before processing, and a later call replaces it. If it is
	 * null, or checkAndManageUserInvalid returns true, the response is dropped silently.
	 */
	private IDisconnectFriendRequestServiceListener disconnectFriendListener;

	/**
	 * Process the response returned by the service and notify the invoker with
	 * the response
	 * 
	 * @param response The BaseAppClappHouseResponse object returned by the service call
	 */
	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {

		// STEP 0 -> check and manage user invalid
		if (this.checkAndManageUserInvalid(response))
			return;

		// STEP 1 -> notify the query response
		if (this.disconnectFriendListener != null)
			this.disconnectFriendListener
					.onDisconnectFriendRequestServiceFinished(new DisconnectFriendRequestServiceResponse(
							response));
	}

	/**
	 * Indicate whether the service is a POST o GET
	 * 
	 * @return true if the service is a POST, false o.w.
	 */
	@Override
	public boolean isPost() {
		// Always GET, because the request has neither body nor params.
		return false;
	}
}
