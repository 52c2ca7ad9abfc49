/*
 * Copies a generic service response into the wallet-recharge type. A null input gives success
 * false with nothing else set. Otherwise success and the error message are copied, and data only
 * when it is a JSONObject, so any other data type is dropped.
 */
package com.zenmeren.appclapphouse.webservices.recharges.purchase;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class RechargeWalletServiceResponse extends BaseAppClappHouseResponse {

    public RechargeWalletServiceResponse(BaseAppClappHouseResponse response) {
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
