package com.zenmeren.appclapphouse.webservices.notificationstatus;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

/**
 * Manages the call to the update notification status service.
 *
 */
public class UpdateNotificationStatusService extends BaseAppClappHouseService {
	
	/**
	 * Listener to inform when the service call has finished
	 */
	private IUpdateNotificationStatusServiceListener getNotificationsEnabledServiceListener = null;
	
	/**
	 * Constructor.
	 * Builds the service URL for the given player
	 */
	public UpdateNotificationStatusService(String playerId) {
		super("NOTIFICATIONS_UPDATE_STATUS_SERVICE", true);
    	// Uses the V2 base URL. For example, language "es" and player "12" give "<base
    	// V2>/es/notifications/12/updateNotificationStatus.json".
    	final StringBuilder notificationsEnabledURL = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2()).append("/");
    	final String notificationsEnabledURLRequest = "{_locale}/notifications/{player_club_id}/updateNotificationStatus.json"
    			.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
    			.replace("{player_club_id}", playerId);
    	notificationsEnabledURL.append(notificationsEnabledURLRequest);
    	setServiceUrl(notificationsEnabledURL.toString());
    	LogUtils.d("[NOTIFICATIONS_UPDATE_STATUS_SERVICE] URL: " + notificationsEnabledURL);
	}
	
	/**
	 * Sends the read status of the given notifications to the server
	 * 
	 * @param notificationRequestParams The update notification status params
	 * @param notificationsEnabledServiceListener The listener to notify when the service has finished. 
	 */
	public void updateNotificationStatus(final UpdateNotificationStatusServiceRequest notificationRequestParams, final IUpdateNotificationStatusServiceListener notificationsEnabledServiceListener) {
		// Only one listener is kept, so a later call replaces it and only the latest listener is
		// told.
		this.getNotificationsEnabledServiceListener = notificationsEnabledServiceListener;
		processServiceRequest(notificationRequestParams);
	}

	@Override
	public void processServiceResponse(final BaseAppClappHouseResponse response) {
		// When the user check returns true, the listener is not called.
		if (!checkAndManageUserInvalid(response)) {
			if (getNotificationsEnabledServiceListener != null) {
				final UpdateNotificationStatusServiceResponse updateNotificationStatusServiceResponse = new UpdateNotificationStatusServiceResponse(response);
				getNotificationsEnabledServiceListener.onNotificationStatusServiceFinished(updateNotificationStatusServiceResponse);
			}
		}
	}

	@Override
	public boolean isPost() {
		// Sent as POST, and the body holds the IDs to mark as read.
		return true;
	}	
}
