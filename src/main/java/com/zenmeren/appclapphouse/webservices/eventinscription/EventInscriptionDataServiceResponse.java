/*
 * Wraps the base response delivered to IEventInscriptionServiceListener, keeping its success flag,
 * error message and JSON object data.
 */
package com.zenmeren.appclapphouse.webservices.eventinscription;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class EventInscriptionDataServiceResponse extends BaseAppClappHouseResponse {

	/**
	 * Constructor
	 * 
	 * @param response
	 */
	public EventInscriptionDataServiceResponse(BaseAppClappHouseResponse response) {
		if (response == null) {
			// - Error
			setSuccess(false);
		} else {
			setSuccess(response.isSuccess());
			setErrorMessage(response.getErrorMessage());
			// Data that is not a JSONObject is dropped, so listeners see no data rather than a
			// value of another type.
			if (response.getData() instanceof JSONObject) {
				setData((JSONObject) response.getData());
			}
		}
	}

}
