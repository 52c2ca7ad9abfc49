/*
 * Reduces a generic response to a success flag and an error message. When data is present, the
 * boolean "result" field of the body decides success rather than the base response's own flag.
 */
package com.zenmeren.appclapphouse.webservices.changefirebasetoken;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class ChangeFirebaseTokenServiceResponse extends BaseAppClappHouseResponse {


    public ChangeFirebaseTokenServiceResponse(BaseAppClappHouseResponse response) {
        // A missing response or missing data counts as failure; the error message is copied only
        // when a response exists.
        if (response == null || response.getData() == null) {
            this.setSuccess(false);
            if (response != null) {
                this.setErrorMessage(response.getErrorMessage());
            }
        } else {
            try {
                JSONObject data = (JSONObject) response.getData();
                // {"result":true} succeeds, while {"result":false} or {} fails and takes the base
                // error message.
                if (data.has("result") && data.getBoolean("result")) {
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
