/*
 * Copies the generic response into the typed friends-reservations result. A null input gives a
 * failed result with nothing else set.
 */
package com.zenmeren.appclapphouse.webservices.bookingsfriends;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class GetFriendsReservationsServiceResponse extends BaseAppClappHouseResponse {

    public GetFriendsReservationsServiceResponse(BaseAppClappHouseResponse baseAppClappHouseResponse) {
        if (baseAppClappHouseResponse == null) {
            setSuccess(false);
        } else {
            setSuccess(baseAppClappHouseResponse.isSuccess());
            setErrorMessage(baseAppClappHouseResponse.getErrorMessage());
            // Only a JSONObject payload is kept as data, while success and the error message are
            // copied either way.
            if (baseAppClappHouseResponse.getData() instanceof JSONObject)
                setData((JSONObject) baseAppClappHouseResponse.getData());
        }
    }
}
