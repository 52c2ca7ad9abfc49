/*
 * Copies the generic service response into the typed result handed to the bookings listener.
 */
package com.zenmeren.appclapphouse.webservices.bookingscurrent;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class BookingsCurrentServiceResponse extends BaseAppClappHouseResponse {

    public BookingsCurrentServiceResponse(BaseAppClappHouseResponse baseAppClappHouseResponse) {
        // A null input gives a failed result with no error message or data set.
        if (baseAppClappHouseResponse == null) {
            setSuccess(false);

        } else {
            setSuccess(baseAppClappHouseResponse.isSuccess());
            setErrorMessage(baseAppClappHouseResponse.getErrorMessage());
            // Data is kept only when it is a JSONObject. A JSONArray or other payload is dropped,
            // while success and the error message are still copied.
            if (baseAppClappHouseResponse.getData() instanceof JSONObject)
                setData((JSONObject) baseAppClappHouseResponse.getData());
        }
    }
}
