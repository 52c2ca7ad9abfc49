/*
 * Copies the success flag, error message and JSON-object data from a base response. A null
 * response gives success false with nothing else set, and data that is not a JSONObject is
 * dropped.
 */
package com.zenmeren.appclapphouse.webservices.startviewcreativity;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class StartViewCreativityServiceResponse extends BaseAppClappHouseResponse {
    public StartViewCreativityServiceResponse(BaseAppClappHouseResponse response) {
        if (null == response) {
            setSuccess(false);
        } else {
            setSuccess(response.isSuccess());
            setErrorMessage(response.getErrorMessage());
            if (response.getData() instanceof JSONObject) {
                setData((JSONObject)response.getData());
            }
        }
    }
}
