package com.zenmeren.appclapphouse.webservices.friendrequesthide;

/**
 * Called at most once per processed response, unless user-invalid handling stopped it.
 */
public interface IHideFriendRequestServiceListener {
	
	/**
	 * This method is called after the hide friend request service has finished its
	 * processing
	 * 
	 * @param response
	 *            Response of the hide friend request service
	 */
	public void onHideFriendRequestServiceFinished(
			HideFriendRequestServiceResponse response);
}
