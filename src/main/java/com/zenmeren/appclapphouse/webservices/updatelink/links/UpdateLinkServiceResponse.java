/*
 * Converts a generic response into the link update response, keeping its success flag and error
 * message.
 */
package com.zenmeren.appclapphouse.webservices.updatelink.links;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class UpdateLinkServiceResponse extends BaseAppClappHouseResponse {

    public UpdateLinkServiceResponse(BaseAppClappHouseResponse response) {
        // A null response yields a failure with nothing else set.
        if (response == null) {
            this.setSuccess(false);
        } else {
            this.setSuccess(response.isSuccess());
            this.setErrorMessage(response.getErrorMessage());
            // Only JSONObject data is kept; data of any other type is dropped.
            if (response.getData() instanceof JSONObject) {
                this.setData((JSONObject) response.getData());
            }
        }
    }

}
