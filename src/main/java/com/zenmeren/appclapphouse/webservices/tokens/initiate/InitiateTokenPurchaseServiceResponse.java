/*
 * Wraps a base response by copying its success flag, error message and any JSONObject data. A null
 * input gives success false with no message and no data, and data of any other type is not copied.
 */
package com.zenmeren.appclapphouse.webservices.tokens.initiate;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class InitiateTokenPurchaseServiceResponse extends BaseAppClappHouseResponse {

    public InitiateTokenPurchaseServiceResponse(BaseAppClappHouseResponse response) {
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
