package com.zenmeren.appclapphouse.webservices.notificationslist.regular;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

/**
 * Gets the full notifications list from the V1 base URL, unlike the by-date service, which uses V2
 * and a start date.
 */
public class NotificationsListService extends BaseAppClappHouseService {
	
	/**
	 * Listener to inform when the service call has finished
	 */
	private INotificationsListServiceListener notificationsListServiceListener = null;

	/**
	 * Constructor.
	 * Builds the service URL for the given player
	 */
	public NotificationsListService(final String playerId) {
		super("NOTIFICATIONS_LIST_SERVICE", true);
    	final StringBuilder notificationsSyncURL = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL()).append("/");
    	// For example, language "es" and player "12" give "<base>/es/notification/12/list.json".
    	// The playerId is inserted as passed.
    	final String notificationsSyncURLRequest = "{_locale}/notification/{player_club_id}/list.json"
    			.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
    			.replace("{player_club_id}", playerId);
    	notificationsSyncURL.append(notificationsSyncURLRequest);
    	setServiceUrl(notificationsSyncURL.toString());
    	LogUtils.d("[NOTIFICATIONS_LIST_SERVICE] URL: " + notificationsSyncURL);
	}
	
	/**
	 * Gets the given notifications list from the server
	 * with the given parameters
	 * 
	 * @param serviceRequest The network request object
	 * @param notificationsListServiceListener The listener to notify when the service has finished. 
	 */
	public void getNotificationsList(final NotificationsListServiceRequest serviceRequest, final INotificationsListServiceListener notificationsListServiceListener) {
		// Only one listener is kept per instance, so a later call replaces it.
		this.notificationsListServiceListener = notificationsListServiceListener;
		processServiceRequest(serviceRequest);
	}

	@Override
	public void processServiceResponse(final BaseAppClappHouseResponse response) {
		// When the user check returns true, the listener is not called.
		if (!checkAndManageUserInvalid(response)) {
			if (notificationsListServiceListener != null) {
				final NotificationsListServiceResponse notificationsListServiceResponse = new NotificationsListServiceResponse(response);
				notificationsListServiceListener.onGetNotificationsServiceFinished(notificationsListServiceResponse);
			}
		}
	}

	@Override
	public boolean isPost() {
		// Sent as GET, with an empty JSON body and no params.
		return false;
	}	
}
