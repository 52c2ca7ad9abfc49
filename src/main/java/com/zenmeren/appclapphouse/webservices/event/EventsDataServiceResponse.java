/*
 * Wraps the raw response handed to EventsService listeners, copying its success flag, error
 * message and JSON object data.
 */
package com.zenmeren.appclapphouse.webservices.event;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class EventsDataServiceResponse extends BaseAppClappHouseResponse {

	/**
	 * Constructor
	 * 
	 * @param response
	 */
	public EventsDataServiceResponse(BaseAppClappHouseResponse response) {
		if (response == null) {
			// - Error
			setSuccess(false);
		} else {
			setSuccess(response.isSuccess());
			setErrorMessage(response.getErrorMessage());
			// Data of any type other than JSONObject is dropped, which leaves this response's data
			// unset.
			if (response.getData() instanceof JSONObject) {
				setData((JSONObject) response.getData());
			}
		}
	}

}
