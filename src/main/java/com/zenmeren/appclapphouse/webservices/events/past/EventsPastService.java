/*
 * Builds a GET request for a player club's past events and passes the server's reply to one
 * listener. The constructor fills the locale and club id into a path under the V2 base URL.
 * getEventsData stores the listener, then hands the request to the base class.
 * processServiceResponse wraps the reply for that listener.
 */
package com.zenmeren.appclapphouse.webservices.events.past;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class EventsPastService extends BaseAppClappHouseService {

	private IEventsPastServiceListener tournamentsDataServiceListener;

	public EventsPastService(String playerClubId) {

		super("EVENTS_PAST_SERVICE", true);

		// URL
		String sServiceURL = AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2() + "/" +
				"{_locale}/events/{player_club_id}/getPastEvents.json".replace("{_locale}",
						AppClappHouseApplication.getInstance().getLanguage()).replace("{player_club_id}", playerClubId);

		// The replace calls act only on the path literal, not on the base URL; with language "en"
		// and id "42" the result is base + "/en/events/42/getPastEvents.json".
		this.setServiceUrl(sServiceURL);
		LogUtils.d("[EVENTS_PAST_SERVICE] URL: " + sServiceURL);

	}

	public void getEventsData(EventsPastServiceRequest request, IEventsPastServiceListener tournamentsDataServiceListener) {
		// Stored before processing because the response callback reads this field; a second call
		// on the same instance replaces the previous listener.
		this.tournamentsDataServiceListener = tournamentsDataServiceListener;
		this.processServiceRequest(request);

	}

	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {

		// When checkAndManageUserInvalid returns true, the listener is never called for this
		// reply.
		if(!this.checkAndManageUserInvalid(response)) {
			if (this.tournamentsDataServiceListener != null) {
				this.tournamentsDataServiceListener.onEventsPastServiceFinished(new EventsPastServiceResponse(response));
			}
		}

	}

	@Override
	public boolean isPost() {
		// False marks this call as not a POST, so the empty body and parameters from the request
		// go unused.
		return false;
	}
	
}
