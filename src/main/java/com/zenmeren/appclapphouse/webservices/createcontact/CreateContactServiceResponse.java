/*
 * Copies a response's success flag, error message and JSON object data into the create-contact
 * result; a null response becomes a failure with no message.
 */
package com.zenmeren.appclapphouse.webservices.createcontact;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class CreateContactServiceResponse extends BaseAppClappHouseResponse {

    public CreateContactServiceResponse(BaseAppClappHouseResponse response) {
        if(response == null){
            this.setSuccess(false);
        }else {
            this.setSuccess(response.isSuccess());
            this.setErrorMessage(response.getErrorMessage());
            // Data of any other type, such as an array or null, is left unset.
            if (response.getData() instanceof JSONObject) {
                this.setData((JSONObject)response.getData());
            }
        }
    }
}
