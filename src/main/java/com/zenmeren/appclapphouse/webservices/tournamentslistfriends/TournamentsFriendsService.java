/*
 * Gets, by GET, the tournaments of a player club's friends. The URL is fixed in the constructor.
 * getTournamentsData stores the listener and starts the request, and processServiceResponse wraps
 * the raw result and passes it to that listener.
 */
package com.zenmeren.appclapphouse.webservices.tournamentslistfriends;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class TournamentsFriendsService extends BaseAppClappHouseService
{
	
	private ITournamentsFriendsServiceListener tournamentsDataServiceListener;
	
	public TournamentsFriendsService(String playerClubId)
	{
		super("TOURNAMENTS_FRIENDS_SERVICE", true);
		StringBuilder sbServiceUrl = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL()).append("/");
		// Example: language "es" and club "12" give base + "/es/tournaments/12/friends.json"; a
		// null club id makes replace throw.
		String url = "{_locale}/tournaments/{player_club_id}/friends.json";
		url = url.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage());
		url = url.replace("{player_club_id}", playerClubId);
		sbServiceUrl.append(url);
		setServiceUrl(sbServiceUrl.toString());
		
		LogUtils.d("[TOURNAMENTS_FRIENDS_SERVICE] URL: " + sbServiceUrl.toString());
	}
	
	public void getTournamentsData(TournamentsFriendsDataServiceRequest userTournamentsDataServiceRequest, ITournamentsFriendsServiceListener userTournamentsServiceListener)
	{
		// Stored before the request starts; a later call replaces it.
		tournamentsDataServiceListener = userTournamentsServiceListener;
		processServiceRequest(userTournamentsDataServiceRequest);
	}
	
	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response)
	{
		// When checkAndManageUserInvalid returns true, no listener is called.
		if (!checkAndManageUserInvalid(response)) {
			if (tournamentsDataServiceListener != null) {
				tournamentsDataServiceListener.onTournamentsFriendsServiceFinished(new TournamentsFriendsDataServiceResponse(response));
			}
		}
	}
	
	@Override
	public boolean isPost()
	{
		return false;
	}
}
