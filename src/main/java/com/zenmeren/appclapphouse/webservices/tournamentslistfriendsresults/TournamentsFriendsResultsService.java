/*
 * Calls the tournament friends-results endpoint for one club player and passes the result to a
 * listener. The constructor fixes the URL. getTournamentsData stores the listener and then starts
 * the request. processServiceResponse later wraps the generic response and hands it to that stored
 * listener, so the listener must be set before processServiceRequest runs.
 */
package com.zenmeren.appclapphouse.webservices.tournamentslistfriendsresults;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class TournamentsFriendsResultsService extends BaseAppClappHouseService {

    /**
     * Holds the listener from the latest getTournamentsData call; a second call replaces it.
     */
    private ITournamentsFriendsResultsServiceListener tournamentsDataServiceListener;

    public TournamentsFriendsResultsService(String clubPlayerId) {
        super("TOURNAMENTS_FRIENDS_RESULTS_SERVICE", true);

        String partialPath = "{_locale}/tournaments/{player_club_id}/friends/results.json";
        partialPath = partialPath.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage());
        // clubPlayerId must not be null, because String.replace throws on a null replacement. With
        // locale es and id 42 the path is es/tournaments/42/friends/results.json.
        partialPath = partialPath.replace("{player_club_id}", clubPlayerId);

        String serviceUrl = AppSettings.getInstance().getCOClappHouseWebserviceBaseURL() + "/" + partialPath;
        this.setServiceUrl(serviceUrl);
        LogUtils.d("[TOURNAMENTS_FRIENDS_RESULTS_SERVICE] URL: " + serviceUrl);
    }

    public void getTournamentsData(final TournamentsFriendsResultsDataServiceRequest request,
                                   ITournamentsFriendsResultsServiceListener tournamentsDataServiceListener) {

        this.tournamentsDataServiceListener = tournamentsDataServiceListener;

        this.processServiceRequest(request);
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse response) {
        // When checkAndManageUserInvalid returns true, the listener is not called.
        if (!checkAndManageUserInvalid(response)) {
            if (this.tournamentsDataServiceListener != null) {
                this.tournamentsDataServiceListener.onTournamentsFriendsResultsServiceFinished(new TournamentsFriendsResultsDataServiceResponse(response));
            }
        }
    }

    @Override
    public boolean isPost() {
        return false;
    }

}
