/*
 * Copies success, error message and JSON data from the generic reply, treating a null reply as
 * failure.
 */
package com.zenmeren.appclapphouse.webservices.vouchers.generate;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class GenerateVoucherServiceResponse extends BaseAppClappHouseResponse {

    public GenerateVoucherServiceResponse(BaseAppClappHouseResponse baseAppClappHouseResponse) {
        if (baseAppClappHouseResponse == null){
            setSuccess(false);
        } else {
            setSuccess(baseAppClappHouseResponse.isSuccess());
            setErrorMessage(baseAppClappHouseResponse.getErrorMessage());

            // Non-JSONObject data, including null, is dropped and data stays unset.
            if (baseAppClappHouseResponse.getData() instanceof JSONObject) {
                setData((JSONObject) baseAppClappHouseResponse.getData());
            }
        }
    }
}
