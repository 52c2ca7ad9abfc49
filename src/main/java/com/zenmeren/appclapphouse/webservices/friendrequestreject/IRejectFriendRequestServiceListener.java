package com.zenmeren.appclapphouse.webservices.friendrequestreject;

/**
 * Called at most once per processed response, and only if user-invalid handling did not stop it.
 */
public interface IRejectFriendRequestServiceListener {
	
	/**
	 * This method is called after the reject friend request service has finished its
	 * processing
	 * 
	 * @param response
	 *            Response of the reject friend request service
	 */
	public void onRejectFriendRequestServiceFinished(
			RejectFriendRequestServiceResponse response);
}
