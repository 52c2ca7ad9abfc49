/*
 * Turns the raw reply of the activation key request into success or failure, based on the result
 * field of the data.
 */
package com.zenmeren.appclapphouse.webservices.validationkey.validationkey.request;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class RequestActivationKeyServiceResponse extends BaseAppClappHouseResponse {

    public RequestActivationKeyServiceResponse(BaseAppClappHouseResponse response) {

        // No response or no data means failure; the error message is kept only when a response
        // exists.
        if (response == null || response.getData() == null) {

            this.setSuccess(false);
            if (response != null) {
                this.setErrorMessage(response.getErrorMessage());
            }

        } else {
            JSONObject jsonObject;
            try {
                jsonObject = (JSONObject) response.getData();
                // Success needs result to be true: {result:true} succeeds, while {result:false} or
                // {} fails with the base error message.
                if (jsonObject.has("result") && jsonObject.getBoolean("result")) {
                    this.setSuccess(true);
                } else {
                    this.setSuccess(false);
                    this.setErrorMessage(response.getErrorMessage());
                }
            } catch (Exception e) {
                this.setSuccess(response.isSuccess());
                this.setErrorMessage(response.getErrorMessage());
            }
        }
    }

}
