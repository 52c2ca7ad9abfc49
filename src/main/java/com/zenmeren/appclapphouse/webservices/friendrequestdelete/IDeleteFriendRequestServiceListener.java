/*
 * Callback that gets the wrapped delete result after a reply passes the user-validity check.
 */
package com.zenmeren.appclapphouse.webservices.friendrequestdelete;

public interface IDeleteFriendRequestServiceListener {

	void onDeleteFriendRequestServiceFinished(DeleteFriendRequestServiceResponse response);

}
