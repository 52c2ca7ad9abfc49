package com.zenmeren.appclapphouse.webservices.notificationsenabled;

/**
 * Interface to receive notifications enabled server call callback
 *
 */
public interface INotificationsEnabledServiceListener {
	
	/**
	 * This method is called when the notifications enabled server call is finished
	 * 
	 * @param response The notifications enabled response data returned by the call to server
	 */
	public void onNotificationsEnabledServiceFinished(final NotificationsEnabledServiceResponse response);

}
