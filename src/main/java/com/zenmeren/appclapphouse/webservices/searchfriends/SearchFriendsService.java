/*
 * Builds the friend-search endpoint for one player club and the app language, sends the request as
 * a POST through the base service, and passes the result to the listener that searchFriends
 * stored. The listener is set before processServiceRequest runs, so processServiceResponse can
 * find it when the response arrives. Responses for which checkAndManageUserInvalid returns true
 * are not forwarded.
 */
package com.zenmeren.appclapphouse.webservices.searchfriends;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class SearchFriendsService extends BaseAppClappHouseService {
	
	/**
	 * Holds the callback for the latest searchFriends call; a later call replaces it.
	 */
	private ISearchFriendsServiceListener postProfileServiceListener;

	public SearchFriendsService(String playerClubId) {
		super(
				"SEARCH_FRIENDS_SERVICE",
				true);
		
		String sUrl = AppSettings.getInstance().getCOClappHouseWebserviceBaseURL();
		sUrl += "/";
		// playerClubId must not be null, because String.replace throws on a null replacement; with
		// language "en" and club id "42" the path appended after the base URL is
		// en/friends/42/search.json.
		sUrl += "{_locale}/friends/{player_club_id}/search.json"
				.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
				.replace("{player_club_id}", playerClubId);
		
		setServiceUrl(sUrl);
		
		LogUtils.d("[SEARCH_FRIENDS_SERVICE] URL: " + sUrl);
	}
	
	public void searchFriends(SearchFriendsServiceRequest request, ISearchFriendsServiceListener searchFriendsServiceListener) {
		this.postProfileServiceListener = searchFriendsServiceListener;
		processServiceRequest(request);
	}

	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		// If checkAndManageUserInvalid returns true, the listener gets no callback at all.
		if(!this.checkAndManageUserInvalid(response)) {
			if(this.postProfileServiceListener != null)
				this.postProfileServiceListener.onSearchFriendsServiceFinished(new SearchFriendsServiceResponse(response));
		}
	}

	@Override
	public boolean isPost() {
		return true;
	}
}
