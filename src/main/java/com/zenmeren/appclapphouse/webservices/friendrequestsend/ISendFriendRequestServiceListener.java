/*
 * Callback that receives the wrapped result of a send-friend-request call.
 */
package com.zenmeren.appclapphouse.webservices.friendrequestsend;

public interface ISendFriendRequestServiceListener {
	public void onSendFriendRequestServiceFinished(SendFriendRequestServiceResponse response);
}
