/*
 * Callback through which the friends-results tournament service hands its wrapped response to
 * callers.
 */
package com.zenmeren.appclapphouse.webservices.tournamentslistfriendsresults;

public interface ITournamentsFriendsResultsServiceListener {
    void onTournamentsFriendsResultsServiceFinished(TournamentsFriendsResultsDataServiceResponse response);
}
