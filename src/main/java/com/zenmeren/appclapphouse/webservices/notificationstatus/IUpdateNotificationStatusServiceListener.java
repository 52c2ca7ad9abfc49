package com.zenmeren.appclapphouse.webservices.notificationstatus;

/**
 * Interface to receive update notification status server call callback
 *
 */
public interface IUpdateNotificationStatusServiceListener {
	
	/**
	 * This method is called when the update notification status server call is finished
	 * 
	 * @param response The update notification status response data returned by the call to server
	 */
	public void onNotificationStatusServiceFinished(final UpdateNotificationStatusServiceResponse response);

}
