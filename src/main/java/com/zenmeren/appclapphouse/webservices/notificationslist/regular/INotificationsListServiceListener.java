package com.zenmeren.appclapphouse.webservices.notificationslist.regular;

/**
 * Interface to receive notification list server call callback
 *
 */
public interface INotificationsListServiceListener {
	
	/**
	 * This method is called when the get notifications list server call is finished
	 * 
	 * @param response The notifications list response data returned by the call to server
	 */
	public void onGetNotificationsServiceFinished(final NotificationsListServiceResponse response);

}
