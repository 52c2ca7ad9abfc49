/*
 * Fetches tournament data with a GET request. The constructor picks one of two URLs: an event list
 * for a single tournament when a tournament id is given, or else the tournament list of a player
 * club, with a flag for old tournaments. getTournamentsData stores the listener and starts the
 * request, and processServiceResponse wraps the result for that listener.
 */
package com.zenmeren.appclapphouse.webservices.tournamentslist;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;

public class TournamentsService extends BaseAppClappHouseService {

	private ITournamentsServiceListener tournamentsDataServiceListener;
	
	public TournamentsService(String playerClubId, String tournamentId, boolean showOld)
	{
		super("TOURNAMENTS_SERVICE", true);
		String url;
		// An empty or null id selects the club-wide list, and showOld then applies.
		boolean hasTournamentId = !StringUtils.isEmpty(tournamentId);
		if (hasTournamentId) {
			// Example: language "es", club "12", tournament "34" gives "es/event/12/34/list.json".
			url = "{_locale}/event/{player_club_id}/{tournament_id}/list.json";
		} else {
			// Example: language "es", club "12", showOld true gives
			// "es/tournament/12/list/1.json".
			url = "{_locale}/tournament/{player_club_id}/list/{show_old}.json";
		}
		StringBuilder sbServiceUrl = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL()).append("/");
		url = url.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage());
		url = url.replace("{player_club_id}", playerClubId);
		if (hasTournamentId) url = url.replace("{tournament_id}", tournamentId);
		else url = url.replace("{show_old}", showOld? "1" : "0");
		sbServiceUrl.append(url);
		setServiceUrl(sbServiceUrl.toString());
		LogUtils.d("[TOURNAMENTS_DATA_SERVICE] URL: " + sbServiceUrl.toString());
	}
	
	public void getTournamentsData(TournamentsDataServiceRequest tournamentsDataServiceRequest, ITournamentsServiceListener tournamentsServiceListener) {
		// Each call replaces the stored listener before the request starts.
		tournamentsDataServiceListener = tournamentsServiceListener;
		processServiceRequest(tournamentsDataServiceRequest);
	}
	
	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		// When checkAndManageUserInvalid returns true, no listener is called.
		if (!checkAndManageUserInvalid(response)) {
			if (tournamentsDataServiceListener != null) {
				tournamentsDataServiceListener.onTournamentsServiceFinished(new TournamentsDataServiceResponse(response));
			}
		}
	}
	
	@Override
	public boolean isPost() {
		return false;
	}
}
