/*
 * Copies success, error message and data from the generic reply; a null reply becomes a failure.
 */
package com.zenmeren.appclapphouse.webservices.vouchers.detail;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class VoucherGetDetailServiceResponse extends BaseAppClappHouseResponse {

    public VoucherGetDetailServiceResponse(BaseAppClappHouseResponse baseAppClappHouseResponse) {
        if (baseAppClappHouseResponse == null){
            setSuccess(false);
        } else {
            setSuccess(baseAppClappHouseResponse.isSuccess());
            setErrorMessage(baseAppClappHouseResponse.getErrorMessage());

            // Data is kept only when it is a JSONObject; any other type, or null, leaves data
            // unset.
            if (baseAppClappHouseResponse.getData() instanceof JSONObject) {
                setData((JSONObject) baseAppClappHouseResponse.getData());
            }
        }
    }
}
