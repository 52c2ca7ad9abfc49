/*
 * Posts a player's club id, client code and last name to the validateIdentity endpoint, under the
 * V2 base URL and the app language. validateIdentity stores the listener in a field and submits
 * the request. processServiceResponse passes each response to that listener when one is set, with
 * no checkAndManageUserInvalid step, unlike the notification services.
 */
package com.zenmeren.appclapphouse.webservices.player.validateidentity;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;

public class ValidateIdentityService extends BaseAppClappHouseService  {
   private IValidateIdentityServiceListener createPlayerListener;

   public ValidateIdentityService() {
      super("VALIDATE_IDENTITY_SERVICE", true);
      // Only the locale placeholder is filled in, and no player id appears in this URL. For
      // example, language "fr" gives base + "/fr/customers/validateIdentity.json".
      final StringBuilder wsURL = new StringBuilder(
            AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2()).append(
            "/").append("{_locale}/customers/validateIdentity.json".replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage()));

      setServiceUrl(wsURL.toString());
   }

   public void validateIdentity(ValidateIdentityServiceRequest request, IValidateIdentityServiceListener createPlayerListener) {
      this.createPlayerListener = createPlayerListener;

      processServiceRequest(request);
   }

   @Override
   public void processServiceResponse(BaseAppClappHouseResponse response) {
      if (createPlayerListener != null) {
         this.createPlayerListener.onValidateIdentityServiceFinished(new ValidateIdentityServiceResponse(response));
      }
   }

   @Override
   public boolean isPost() {

      return true;
   }

}
