/*
 * Requests the getCustomerRegistrations endpoint for one tournament of a player club, with isPost
 * reporting false. The constructor fixes the URL, and getEventInscriptionData records the listener
 * and starts the request. processServiceResponse filters out responses consumed by
 * checkAndManageUserInvalid before handing the rest to the listener as
 * EventInscriptionDataServiceResponse.
 */
package com.zenmeren.appclapphouse.webservices.eventinscription;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class EventInscriptionService extends BaseAppClappHouseService {

	// - Properties
	private IEventInscriptionServiceListener listener;

	/**
	 * Constructor
	 * 
	 * @param player_club_id
	 * @param tournament_id
	 */
	public EventInscriptionService(String player_club_id, String tournament_id) {
		super("CUSTOMER_REGISTRATIONS_SERVICE", true);

		// Uses getCOClappHouseWebserviceBaseURLV2, unlike the other event services here. Base "B",
		// language "es", club "7" and tournament "3" give
		// "B/es/event/7/3/getCustomerRegistrations.json", and null ids make replace throw
		// NullPointerException.
		String url = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2()).append("/")
				.append("{_locale}/event/{player_club_id}/{tournament_id}/getCustomerRegistrations.json".replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
								.replace("{player_club_id}", player_club_id).replace("{tournament_id}", tournament_id))
				.toString();
		setServiceUrl(url);
		LogUtils.d("[CUSTOMER_REGISTRATIONS_SERVICE] URL: " + url);
	}

	/**
	 * Get Event Inscription data
	 * 
	 * @param request
	 * @param listener
	 */
	public void getEventInscriptionData(EventInscriptionDataServiceRequest request, IEventInscriptionServiceListener listener) {
		// A later call replaces this listener, so only the newest one is notified.
		this.listener = listener;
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
		if (this.listener != null) {
			this.listener.onEventsServiceFinished(new EventInscriptionDataServiceResponse(response));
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
