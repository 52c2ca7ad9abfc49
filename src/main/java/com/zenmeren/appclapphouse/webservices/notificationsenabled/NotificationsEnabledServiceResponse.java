package com.zenmeren.appclapphouse.webservices.notificationsenabled;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

/**
 * Class with the response data send by the 
 * notifications enabled service call
 *
 */
public class NotificationsEnabledServiceResponse extends
		BaseAppClappHouseResponse {

	/**
	 * Constructor.
	 * Initialize the response data. If the reply has been correct, success will be true
	 * or false if it has not
	 * 
	 * @param response The server data
	 */
	public NotificationsEnabledServiceResponse(final BaseAppClappHouseResponse response) {
		super();
		// A null response still gives a response object, with success false and no message or
		// data.
		if (response == null) {
			setSuccess(false);
		} else {
			setSuccess(response.isSuccess());
			setErrorMessage(response.getErrorMessage());
			// Data is copied only when it is a JSONObject, and any other type leaves the data
			// unset.
			if (response.getData() instanceof JSONObject) {
				setData((JSONObject) response.getData());
			}
		}
	}
}
