/*
 * Copies the success flag and error message from the raw reply and keeps its data only when that
 * data is a JSONObject. A null reply gives failure with no message and no data.
 */
package com.zenmeren.appclapphouse.webservices.bookingavailability;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class BookingAvailabilityServiceResponse extends BaseAppClappHouseResponse {

    public BookingAvailabilityServiceResponse(BaseAppClappHouseResponse baseResponse) {
        if (baseResponse == null) {
            setSuccess(false);
        } else {
            setSuccess(baseResponse.isSuccess());
            setErrorMessage(baseResponse.getErrorMessage());
            // Data of any other type, including null, is not copied, so the data of this response
            // stays unset.
            if(baseResponse.getData() instanceof JSONObject)
            setData((JSONObject) baseResponse.getData());
        }
    }
}
