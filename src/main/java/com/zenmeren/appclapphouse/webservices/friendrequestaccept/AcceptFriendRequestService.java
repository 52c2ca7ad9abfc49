/*
 * Builds a GET request that accepts one friend request for a player club and passes the reply to
 * one listener. The constructor fills the locale, club id and request id into a path under the
 * base URL, which is not the V2 one. acceptFriendRequest stores the listener and then starts the
 * request; processServiceResponse wraps the reply for it.
 */
package com.zenmeren.appclapphouse.webservices.friendrequestaccept;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class AcceptFriendRequestService extends BaseAppClappHouseService {

	private IAcceptFriendRequestServiceListener acceptFriendlistener;

	// Constructor
	public AcceptFriendRequestService(String playerClubId, String friendRequestId) {

		super("ACCEPT_FRIEND_REQUEST_SERVICE", true);

		// URL
		String sServiceURL = AppSettings.getInstance().getCOClappHouseWebserviceBaseURL() + "/" +
				"{_locale}/friends/{player_club_id}/accept/{player_club_friend_request_id}.json".replace("{_locale}",
						AppClappHouseApplication.getInstance().getLanguage()).replace("{player_club_id}", playerClubId).replace("{player_club_friend_request_id}", friendRequestId);

		// With language "en", club "7" and request "99" the URL ends in
		// "/en/friends/7/accept/99.json"; a null id makes replace throw before anything is sent.
		this.setServiceUrl(sServiceURL);

		LogUtils.d("[ACCEPT_FRIEND_REQUEST_SERVICE] URL: "+sServiceURL);

	}

	public void acceptFriendRequest(AcceptFriendRequestServiceRequest request, IAcceptFriendRequestServiceListener acceptFriendlistener) {
		// Set before processServiceRequest so the reply handler can find it; one field per
		// instance, so a later call overwrites it.
		this.acceptFriendlistener = acceptFriendlistener;
		this.processServiceRequest(request);

	}

	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {

		// If checkAndManageUserInvalid returns true, the listener gets no callback at all for this
		// reply.
		if(!this.checkAndManageUserInvalid(response)) {
			if(this.acceptFriendlistener != null) {
				this.acceptFriendlistener.onAcceptFriendRequestServiceFinished(new AcceptFriendRequestServiceResponse(response));
			}
		}
	}

	@Override
	public boolean isPost() {
		// False marks the accept call as not a POST even though it changes server state.
		return false;
	}

}
