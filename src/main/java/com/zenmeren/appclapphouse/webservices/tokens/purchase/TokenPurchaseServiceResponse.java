/*
 * Wraps a base purchase response by copying its success flag, error message and data when that
 * data is a JSONObject. A null response yields success false and leaves the message and data
 * unset.
 */
package com.zenmeren.appclapphouse.webservices.tokens.purchase;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class TokenPurchaseServiceResponse extends BaseAppClappHouseResponse {

    public TokenPurchaseServiceResponse(BaseAppClappHouseResponse response) {
        if (null == response) {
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
