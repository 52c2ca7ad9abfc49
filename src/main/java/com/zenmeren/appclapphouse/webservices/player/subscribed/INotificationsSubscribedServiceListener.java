/*
 * Callback that receives the wrapped result of the subscribed-notifications fetch request.
 */
package com.zenmeren.appclapphouse.webservices.player.subscribed;

public interface INotificationsSubscribedServiceListener {
   public void onGetNotificationsSubscribedServiceFinished(NotificationsSubscribedServiceResponse response);
}
