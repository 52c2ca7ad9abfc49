/*
 * Copies the success flag, error message and JSON-object data from a generic response into the
 * subscribed-notifications response type. A null input yields an unsuccessful response with
 * nothing else set.
 */
package com.zenmeren.appclapphouse.webservices.player.subscribed;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class NotificationsSubscribedServiceResponse extends BaseAppClappHouseResponse {

   public NotificationsSubscribedServiceResponse(BaseAppClappHouseResponse response) {
      if (response == null) {
         setSuccess(false);
      } else {
         setSuccess(response.isSuccess());
         setErrorMessage(response.getErrorMessage());

         // Data of any other type, including null, is left unset.
         if (response.getData() instanceof JSONObject) {
            JSONObject jsonData = (JSONObject) response.getData();
            setData(jsonData);
         }
      }
   }

}
