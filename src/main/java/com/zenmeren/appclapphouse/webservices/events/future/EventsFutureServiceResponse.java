/*
 * Turns a generic service reply into a future-events reply. It keeps the success flag, the error
 * message and any JSON object data.
 */
package com.zenmeren.appclapphouse.webservices.events.future;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class EventsFutureServiceResponse extends BaseAppClappHouseResponse {

    public EventsFutureServiceResponse(BaseAppClappHouseResponse baseClappHouseResponse) {
        //Check
        if (baseClappHouseResponse == null) {
            // A null reply becomes a failure with no message or data.
            setSuccess(false);
            return;
        }

        //Init
        setSuccess(baseClappHouseResponse.isSuccess());
        setErrorMessage(baseClappHouseResponse.getErrorMessage());

        // Only JSONObject data is copied. Anything else is dropped.
        if (baseClappHouseResponse.getData() instanceof JSONObject) {
            setData((JSONObject) baseClappHouseResponse.getData());
        }
    }
}
