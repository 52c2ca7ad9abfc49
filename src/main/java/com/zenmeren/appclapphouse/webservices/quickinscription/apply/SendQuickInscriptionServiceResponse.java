/*
 * Converts a generic reply into the quick inscription result. A null reply means failure;
 * otherwise the success flag and error message are copied, and data is kept only when it is a
 * JSONObject.
 */
package com.zenmeren.appclapphouse.webservices.quickinscription.apply;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class SendQuickInscriptionServiceResponse extends BaseAppClappHouseResponse {

    public SendQuickInscriptionServiceResponse(BaseAppClappHouseResponse response) {
        if (response == null) {
            setSuccess(false);
        } else {
            setSuccess(response.isSuccess());
            setErrorMessage(response.getErrorMessage());
            if (response.getData() instanceof JSONObject) {
                setData((JSONObject) response.getData());
            }
        }
    }
}
