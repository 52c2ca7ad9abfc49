package com.zenmeren.appclapphouse.webservices.friendrequestdisconnect;

/**
 * Called at most once per processed response, and only if user-invalid handling did not stop it.
 */
public interface IDisconnectFriendRequestServiceListener {
	
	/**
	 * This method is called after the disconnect friend request service has finished its
	 * processing
	 * 
	 * @param response
	 *            Response of the disconnect friend request service
	 */
	public void onDisconnectFriendRequestServiceFinished(
			DisconnectFriendRequestServiceResponse response);
}
