/*
 * Callback that receives the wrapped result of the subscribed-notifications update POST request.
 */
package com.zenmeren.appclapphouse.webservices.player.updatesubscribed;

public interface IUpdateNotificationsSubscribedServiceListener {
   public void onUpdateNotificationsSubscribedServiceFinished(
         UpdateNotificationsSubscribedServiceResponse response);
}
