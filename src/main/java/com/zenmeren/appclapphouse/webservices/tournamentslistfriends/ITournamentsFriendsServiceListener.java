/*
 * Callback that receives the wrapped result of TournamentsFriendsService.
 */
package com.zenmeren.appclapphouse.webservices.tournamentslistfriends;

public interface ITournamentsFriendsServiceListener
{

	public void onTournamentsFriendsServiceFinished(TournamentsFriendsDataServiceResponse tournamentsServiceResponse);
	
}
