/*
 * Fetches the account's notifications sent after the latest cached sent date, reusing the regular
 * list request, response and listener types. The constructor fixes the URL,
 * getNotificationsByDateList stores the listener and starts the request, and
 * processServiceResponse later hands a wrapped result back to that listener.
 */
package com.zenmeren.appclapphouse.webservices.notificationslist.bydate;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.appclapphouse.webservices.notificationslist.regular.INotificationsListServiceListener;
import com.zenmeren.appclapphouse.webservices.notificationslist.regular.NotificationsListServiceRequest;
import com.zenmeren.appclapphouse.webservices.notificationslist.regular.NotificationsListServiceResponse;
import com.zenmeren.commons.utils.LogUtils;

public class NotificationsByDateListService extends BaseAppClappHouseService {
	
	/**Listener to inform when the service call has finished */
	private INotificationsListServiceListener notificationsListener = null;

	/**
	 * Constructor.
	 * Builds the service URL from the player and the latest cached sent date
	 */
	public NotificationsByDateListService(final String playerId) {
		super("NOTIFICATIONS_BY_DATE_LIST_SERVICE", true);
    	// Uses the V2 base URL, unlike the regular list service; the trailing slash joins it to
    	// the locale segment.
    	final StringBuilder notificationsSyncURL = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2()).append("/");
    	// The from_date is read from the cache only here, so a later change to the cached
    	// timestamp needs a new service instance to take effect.
    	final String notificationsSyncURLRequest = "{_locale}/notifications/{player_club_id}/getAccountNotifications/{from_date}.json"
    			.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
    			.replace("{player_club_id}", playerId)
    			.replace("{from_date}", String.valueOf(AppClappHouseApplicationCache.getInstance().getMaxSentDateTimestamp()));
    	notificationsSyncURL.append(notificationsSyncURLRequest);
    	setServiceUrl(notificationsSyncURL.toString());
    	LogUtils.d("[NOTIFICATIONS_BY_DATE_LIST_SERVICE] URL: " + notificationsSyncURL);
	}
	
	/**
	 * Gets the given notifications list from the server
	 * with the given parameters
	 * 
	 * @param serviceRequest The network request object
	 * @param notificationsListServiceListener The listener to notify when the service has finished. 
	 */
	public void getNotificationsByDateList(final NotificationsListServiceRequest serviceRequest, final INotificationsListServiceListener notificationsListServiceListener) {
		// Stored before the request starts so processServiceResponse can find it; a null listener
		// means the result is dropped.
		this.notificationsListener = notificationsListServiceListener;
		processServiceRequest(serviceRequest);
	}

	@Override
	public void processServiceResponse(final BaseAppClappHouseResponse response) {
		// When checkAndManageUserInvalid reports an invalid user, no callback is made.
		if (!checkAndManageUserInvalid(response)) {
			if (notificationsListener != null) {
				// Wrapped in the shared list response type, so listeners of both list services
				// handle results the same way.
				final NotificationsListServiceResponse notificationsListServiceResponse = new NotificationsListServiceResponse(response);
				notificationsListener.onGetNotificationsServiceFinished(notificationsListServiceResponse);
			}
		}
	}

	@Override
	public boolean isPost() {
		// Sent as GET, since the from date travels in the path.
		return false;
	}	
}
