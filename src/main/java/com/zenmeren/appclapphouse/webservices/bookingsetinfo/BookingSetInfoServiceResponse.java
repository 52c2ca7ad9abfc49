/*
 * Turns the raw set-info reply into a typed result. Whenever the returned data is a JSON object,
 * success comes from that object's "success" field rather than from the base response.
 */
package com.zenmeren.appclapphouse.webservices.bookingsetinfo;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class BookingSetInfoServiceResponse extends BaseAppClappHouseResponse {

    public BookingSetInfoServiceResponse(BaseAppClappHouseResponse baseAppClappHouseResponse) {
        // A missing response or missing data counts as failure, and the base error message is kept
        // whenever there is a response to take it from.
        if (baseAppClappHouseResponse == null || baseAppClappHouseResponse.getData() == null) {
            setSuccess(false);
            if (baseAppClappHouseResponse != null)
                setErrorMessage(baseAppClappHouseResponse.getErrorMessage());

        } else {
            if (baseAppClappHouseResponse.getData() instanceof JSONObject) {
                try {
                    JSONObject jsonObject = (JSONObject) baseAppClappHouseResponse.getData();
                    // A JSON object without "success" counts as failure and keeps the base error
                    // message. For example, {"message":"x"} gives success false and error "x",
                    // because the message check below runs afterwards.
                    if (jsonObject.has("success")) {
                        setSuccess(jsonObject.optBoolean("success"));
                    } else {
                        setSuccess(false);
                        setErrorMessage(baseAppClappHouseResponse.getErrorMessage());
                    }
                    // A present, non-null "message" overrides any error message set above, even
                    // when success is true.
                    if (jsonObject.has("message") && !jsonObject.isNull("message")) {
                        setErrorMessage(jsonObject.getString("message"));
                    }
                    setData(jsonObject);

                } catch(Exception e) {
                    // On an exception, the base success flag and error message are used instead.
                    setSuccess(baseAppClappHouseResponse.isSuccess());
                    setErrorMessage(baseAppClappHouseResponse.getErrorMessage());
                }
            } else {
                // Non-object data such as a JSONArray falls back to the base success flag and
                // error message, and no data is stored.
                setSuccess(baseAppClappHouseResponse.isSuccess());
                setErrorMessage(baseAppClappHouseResponse.getErrorMessage());
            }
        }
    }
}
