/*
 * Copies a generic service response into the recharge-options type. A null input gives success
 * false with nothing else set. Otherwise success and the error message are copied, and data only
 * when it is a JSONObject, so other data types are dropped.
 */
package com.zenmeren.appclapphouse.webservices.recharges.initiate;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class RechargeOptionsServiceResponse extends BaseAppClappHouseResponse {

    public RechargeOptionsServiceResponse(BaseAppClappHouseResponse response) {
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
