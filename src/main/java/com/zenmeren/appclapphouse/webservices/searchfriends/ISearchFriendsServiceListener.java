/*
 * Callback that receives the wrapped result once a friend search request completes.
 */
package com.zenmeren.appclapphouse.webservices.searchfriends;

public interface ISearchFriendsServiceListener {

	public void onSearchFriendsServiceFinished(SearchFriendsServiceResponse response);
	
}
