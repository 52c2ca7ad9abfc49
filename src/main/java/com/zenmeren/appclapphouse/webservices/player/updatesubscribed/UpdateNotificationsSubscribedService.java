/*
 * Sends a player's chosen notification types to the server with a POST. It targets the same
 * notifications.json URL as the fetch service, built from the base URL, the app language and the
 * player club id, and is switched to POST by isPost. getUpdateNotificationsSubscribed stores the
 * listener in a field and submits the request, and processServiceResponse reads that field. A new
 * call therefore replaces the listener for any response still pending.
 */
package com.zenmeren.appclapphouse.webservices.player.updatesubscribed;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class UpdateNotificationsSubscribedService extends BaseAppClappHouseService {
   private IUpdateNotificationsSubscribedServiceListener notificationsSubscribedServiceListener;

   public UpdateNotificationsSubscribedService(String playerClubId) {
      super("UPDATE_NOTIFICATIONS_SUBSCRIBED_SERVICE", true);
      final StringBuilder wsURL = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL())
            .append("/")
            .append("{_locale}/player/{player_club_id}/notifications.json"
                  .replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
                  .replace("{player_club_id}", playerClubId));

      setServiceUrl(wsURL.toString());
      LogUtils.d("[UPDATE_NOTIFICATIONS_SUBSCRIBED_SERVICE] URL: " + wsURL);
   }

   public void getUpdateNotificationsSubscribed(UpdateNotificationsSubscribedServiceRequest request,
         IUpdateNotificationsSubscribedServiceListener notificationsSubscribedServiceListener) {

      this.notificationsSubscribedServiceListener = notificationsSubscribedServiceListener;
      processServiceRequest(request);
   }

   @Override
   public void processServiceResponse(BaseAppClappHouseResponse response) {

      // When checkAndManageUserInvalid reports true, the listener is not notified at all.
      if (!checkAndManageUserInvalid(response)) {

         if (notificationsSubscribedServiceListener != null) {
            notificationsSubscribedServiceListener.onUpdateNotificationsSubscribedServiceFinished(
                  new UpdateNotificationsSubscribedServiceResponse(response));
         }
      }
   }

   @Override
   public boolean isPost() {
      // Returning true is what separates this call from the fetch, which uses the same URL.
      return true;
   }

}
