/*
 * Fetches the event list for a player club from the web service, and isPost reports false, so the
 * call is not a POST. The constructor fixes the URL once, choosing either a tournament-specific
 * path or a club-wide path. getEventsData stores the listener and hands the request to the base
 * service, which later calls processServiceResponse. There, responses consumed by
 * checkAndManageUserInvalid stop, and the rest reach the listener wrapped as
 * EventsDataServiceResponse.
 */
package com.zenmeren.appclapphouse.webservices.event;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;

public class EventsService extends BaseAppClappHouseService {

	// - Properties
	private IEventsServiceListener tournamentsDataServiceListener;

	/**
	 * Constructor
	 * 
	 * @param player_club_id
	 * @param tournament_id
	 * @param showOld
	 */
	public EventsService(String player_club_id, String tournament_id, boolean showOld) {
		super("EVENTS_SERVICE", true);

		String url;
		// With base "B", language "es" and club "7", tournament "3" gives
		// "B/es/event/7/3/list.json", while an empty tournament id with showOld true gives
		// "B/es/event/7/list/1.json".
		if (!StringUtils.isEmpty(tournament_id)) {
			// Ids are inserted without URL encoding, and a null player_club_id makes
			// String.replace throw NullPointerException.
			url = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL()).append("/")
					.append("{_locale}/event/{player_club_id}/{tournament_id}/list.json".replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
									.replace("{player_club_id}", player_club_id).replace("{tournament_id}", tournament_id))
					.toString();
		} else {
			url = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL()).append("/")
					.append("{_locale}/event/{player_club_id}/list/{show_old}.json".replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
									.replace("{player_club_id}", player_club_id).replace("{show_old}", showOld ? "1" : "0"))
					.toString();
		}
		setServiceUrl(url);
		LogUtils.d("[EVENTS_DATA_SERVICE] URL: " + url);
	}

	/**
	 * Get Events data
	 * 
	 * @param request
	 * @param listener
	 */
	public void getEventsData(EventsDataServiceRequest request, IEventsServiceListener listener) {
		// Each call replaces the stored listener, so only the most recently passed listener is
		// notified of later responses.
		this.tournamentsDataServiceListener = listener;
		processServiceRequest(request);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService#processServiceResponse
	 * (com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse)
	 */
	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {

		// - Check whether the user is invalid
		if (checkAndManageUserInvalid(response))
			return;

		// - Notify response
		if (this.tournamentsDataServiceListener != null) {
			this.tournamentsDataServiceListener.onEventsServiceFinished(new EventsDataServiceResponse(response));
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService#isPost
	 * ()
	 */
	@Override
	public boolean isPost() {
		return false;
	}

}
