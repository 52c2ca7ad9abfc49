/*
 * Copies the success flag, the error message and any JSON-object data from a generic service reply
 * into this typed result, and treats a null input as a failure.
 */
package com.zenmeren.appclapphouse.webservices.qrcodes;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class UnlockQRContentServiceResponse extends BaseAppClappHouseResponse {

    public UnlockQRContentServiceResponse(BaseAppClappHouseResponse response){
        super();
        if (response == null) {
            setSuccess(false);
        } else {
            setSuccess(response.isSuccess());
            setErrorMessage(response.getErrorMessage());
            // Data of any other type, such as a JSONArray, is not set on this result.
            if (response.getData() instanceof JSONObject) {
                setData((JSONObject) response.getData());
            }
        }
    }
}
