package com.zenmeren.appclapphouse.webservices.notificationsenabled;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

/**
 * Manages the call to the notifications enabled service.
 *
 */
public class NotificationsEnabledService extends BaseAppClappHouseService {
	
	/**
	 * Listener to inform when the service call has finished
	 */
	private INotificationsEnabledServiceListener getNotificationsEnabledServiceListener = null;
	
	/**
	 * Constructor.
	 * Builds the service URL for the given player
	 */
	public NotificationsEnabledService(String playerId) {
		super("NOTIFICATIONS_ENABLED_SERVICE", false);
    	// The URL is built once, when the service is created, so the current language and this
    	// playerId are fixed for this instance.
    	final StringBuilder notificationsEnabledURL = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL()).append("/");
    	// For example, language "es" and player "12" give "<base>/es/device/12/enable.json". The
    	// playerId is inserted exactly as passed, and a null playerId makes replace throw.
    	final String notificationsEnabledURLRequest = "{_locale}/device/{player_club_id}/enable.json"
    			.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
    			.replace("{player_club_id}", playerId);
    	notificationsEnabledURL.append(notificationsEnabledURLRequest);
    	setServiceUrl(notificationsEnabledURL.toString());
    	LogUtils.d("[NOTIFICATIONS_ENABLED_SERVICE] URL: " + notificationsEnabledURL);
	}
	
	/**
	 * Sends the notifications enabled state to the server
	 * with the given parameters
	 * 
	 * @param notificationRequestParams The notification enabled params
	 * @param notificationsEnabledServiceListener The listener to notify when the service has finished. 
	 */
	public void sendNotificationsEnabled(final NotificationsEnabledServiceRequest notificationRequestParams, final INotificationsEnabledServiceListener notificationsEnabledServiceListener) {
		// Only one listener is kept, so a second call on the same instance replaces it and only
		// the latest listener is told.
		this.getNotificationsEnabledServiceListener = notificationsEnabledServiceListener;
		processServiceRequest(notificationRequestParams);
	}

	@Override
	public void processServiceResponse(final BaseAppClappHouseResponse response) {
		// When this check returns true, the listener is not called at all.
		if (!checkAndManageUserInvalid(response)) {
			if (getNotificationsEnabledServiceListener != null) {
				final NotificationsEnabledServiceResponse notificationsEnabledServiceResponse = new NotificationsEnabledServiceResponse(response);
				getNotificationsEnabledServiceListener.onNotificationsEnabledServiceFinished(notificationsEnabledServiceResponse);
			}
		}
	}

	@Override
	public boolean isPost() {
		// This call is sent as POST, while the notification list services use GET.
		return true;
	}	
}
