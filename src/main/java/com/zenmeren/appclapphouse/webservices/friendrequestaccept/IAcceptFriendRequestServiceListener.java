/*
 * Callback that gets the wrapped accept result after a reply passes the user-validity check.
 */
package com.zenmeren.appclapphouse.webservices.friendrequestaccept;

public interface IAcceptFriendRequestServiceListener {

	void onAcceptFriendRequestServiceFinished(AcceptFriendRequestServiceResponse response);

}
