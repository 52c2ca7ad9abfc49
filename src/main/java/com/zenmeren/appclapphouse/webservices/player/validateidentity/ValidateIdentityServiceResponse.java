/*
 * Copies the success flag, error message and JSON-object data from a generic response into the
 * identity-validation response type. A null input yields an unsuccessful response.
 */
package com.zenmeren.appclapphouse.webservices.player.validateidentity;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class ValidateIdentityServiceResponse extends BaseAppClappHouseResponse {

   public ValidateIdentityServiceResponse(BaseAppClappHouseResponse response) {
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
