/*
 * Adapts the base service's response for IEventCancelInscriptionServiceListener, copying its
 * success flag, error message and JSON object data.
 */
package com.zenmeren.appclapphouse.webservices.eventcancelinscription;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class EventCancelInscriptionServiceResponse extends BaseAppClappHouseResponse {

	/**
	 * Constructor
	 * 
	 * @param response
	 */
	public EventCancelInscriptionServiceResponse(BaseAppClappHouseResponse response) {
		// A null response becomes a failure, and this constructor sets no error message or data
		// for it.
		if (response == null) {
			// - Error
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
