/*
 * Receives the friends-list result once the service has wrapped the reply.
 */
package com.zenmeren.appclapphouse.webservices.friendsgetlist;

public interface IGetFriendsListServiceListener {
	public void onGetFriendsListServiceFinished(GetFriendsListServiceResponse response);
}
