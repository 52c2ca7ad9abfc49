/*
 * Fetches a player's subscribed notifications with a GET request. The constructor builds the
 * endpoint URL from the configured base URL, the app language and the player club id.
 * getNotificationsSubscribed stores the listener in a field and submits the request, and
 * processServiceResponse later wraps the response for that listener. Because the listener lives in
 * a field, a second call before the response arrives replaces the first listener.
 */
package com.zenmeren.appclapphouse.webservices.player.subscribed;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class NotificationsSubscribedService extends BaseAppClappHouseService {
   private INotificationsSubscribedServiceListener notificationsSubscribedServiceListener;

   public NotificationsSubscribedService(String playerClubId) {
      super("NOTIFICATIONS_SUBSCRIBED_SERVICE", true);
      // Both placeholders are replaced before appending. For example, language "en" and club id
      // "42" give base + "/en/player/42/notifications.json".
      final StringBuilder wsURL = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL())
            .append("/")
            .append("{_locale}/player/{player_club_id}/notifications.json"
                  .replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
                  .replace("{player_club_id}", playerClubId));

      setServiceUrl(wsURL.toString());
      LogUtils.d("[NOTIFICATIONS_SUBSCRIBED_SERVICE] URL: " + wsURL);
   }

   public void getNotificationsSubscribed(NotificationsSubscribedServiceRequest request,
         INotificationsSubscribedServiceListener notificationsSubscribedServiceListener) {

      this.notificationsSubscribedServiceListener = notificationsSubscribedServiceListener;
      processServiceRequest(request);
   }

   @Override
   public void processServiceResponse(BaseAppClappHouseResponse response) {

      // The listener is called only when checkAndManageUserInvalid returns false. Otherwise this
      // method drops the response without notifying anyone.
      if (!checkAndManageUserInvalid(response)) {

         if (notificationsSubscribedServiceListener != null) {
            notificationsSubscribedServiceListener.onGetNotificationsSubscribedServiceFinished(
                  new NotificationsSubscribedServiceResponse(response));
         }
      }
   }

   @Override
   public boolean isPost() {
      return false;
   }

}
