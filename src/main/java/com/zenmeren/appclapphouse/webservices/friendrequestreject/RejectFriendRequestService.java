package com.zenmeren.appclapphouse.webservices.friendrequestreject;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

/**
 * GET call that rejects a friend request. Everything sent travels in the URL path and the AUTH
 * header, and the result reaches one listener.
 */
public class RejectFriendRequestService extends BaseAppClappHouseService {

	/**
	 * CONSTRUCTOR
	 * 
	 * @param playerClubId
	 *            player club id
	 * @param playerClubFriendRequestId
	 *            request ID
	 */
	public RejectFriendRequestService(String playerClubId,
			String playerClubFriendRequestId) {
		super("REJECT_FRIEND_REQUEST_SERVICE", true);

		// STEP 1 -> create the service url
		StringBuffer auxServiceUrl = new StringBuffer();
		auxServiceUrl.append(AppSettings.getInstance()
				.getCOClappHouseWebserviceBaseURL());
		// The base URL is joined with exactly one slash, so a base ending in "/" gives "//".
		auxServiceUrl.append("/");
		String auxServiceUrlString = "{_locale}/friends/{player_club_id}/reject/{player_club_friend_request_id}.json";
		// String.replace swaps every occurrence, and a null language or id throws
		// NullPointerException. With language "en" and ids "12" and "34", the result is
		// base/en/friends/12/reject/34.json.
		auxServiceUrlString = auxServiceUrlString.replace("{_locale}",
				AppClappHouseApplication.getInstance().getLanguage());
		auxServiceUrlString = auxServiceUrlString.replace("{player_club_id}",
				playerClubId);
		auxServiceUrlString = auxServiceUrlString.replace(
				"{player_club_friend_request_id}", playerClubFriendRequestId);
		auxServiceUrl.append(auxServiceUrlString);

		// STEP 2 -> set the service url
		super.setServiceUrl(auxServiceUrl.toString());
		LogUtils.d("[REJECT_FRIEND_REQUEST_SERVICE] URL: "
				+ auxServiceUrl.toString());
	}

	/**
	 * Perform a reject friend request call to service
	 * 
	 * @param serviceRequest
	 *            request parameter for the service call
	 * @param serviceListener
	 *            listener to communicate the response to the invoker
	 */
	public void rejectFriendRequest(
			RejectFriendRequestServiceRequest serviceRequest,
			IRejectFriendRequestServiceListener serviceListener) {

		// STEP 1 -> set the listener
		this.rejectFriendServiceListener = serviceListener;

		// STEP 2 -> process the service request
		super.processServiceRequest(serviceRequest);
	}

	/**
	 * rejectFriendRequest sets this before processing, and a later call replaces it. If it is
	 * null, or checkAndManageUserInvalid returns true, the response is dropped silently.
	 */
	private IRejectFriendRequestServiceListener rejectFriendServiceListener;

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
		if (this.rejectFriendServiceListener != null)
			this.rejectFriendServiceListener
					.onRejectFriendRequestServiceFinished(new RejectFriendRequestServiceResponse(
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
