/*
 * Cancels one event inscription for a player club through a call that isPost marks as not a POST.
 * The constructor builds the cancel URL from the base URL, the app language and both ids.
 * cancelEventInscription stores the listener and starts the request. processServiceResponse then
 * either lets checkAndManageUserInvalid consume the result or passes it on wrapped in
 * EventCancelInscriptionServiceResponse.
 */
package com.zenmeren.appclapphouse.webservices.eventcancelinscription;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class EventCancelInscriptionService extends BaseAppClappHouseService {

	// - Properties
	private IEventCancelInscriptionServiceListener listener;

	/**
	 * Constructor
	 * 
	 * @param player_club_id
	 * @param inscription_id
	 */
	public EventCancelInscriptionService(String player_club_id, String inscription_id) {
		super("EVENT_CANCEL_INSCRIPTION_SERVICE", true);

		String url;
		// Base "B", language "es", club "7" and inscription "12" give
		// "B/es/event/7/12/cancel_inscription.json"; ids go in unencoded, and a null id makes
		// replace throw NullPointerException.
		url = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL()).append("/")
				.append("{_locale}/event/{player_club_id}/{inscription_id}/cancel_inscription.json".replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
								.replace("{player_club_id}", player_club_id).replace("{inscription_id}", inscription_id))
				.toString();
		setServiceUrl(url);
		LogUtils.d("[EVENT_CANCEL_INSCRIPTION_SERVICE] URL: " + url);
	}

	/**
	 * Get Event Cancel Inscription data
	 * 
	 * @param request
	 * @param listener
	 */
	public void cancelEventInscription(EventCancelInscriptionServiceRequest request, IEventCancelInscriptionServiceListener listener) {
		// Overwrites any earlier listener, and when no listener is set, processServiceResponse
		// does nothing with the result.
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
			this.listener.onEventCancelInscriptionServiceFinished(new EventCancelInscriptionServiceResponse(response));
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
