/*
 * Wraps a raw service response for the notification list listeners, copying its success flag,
 * error message and JSON data.
 */
package com.zenmeren.appclapphouse.webservices.notificationslist.regular;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class NotificationsListServiceResponse extends
		BaseAppClappHouseResponse {

	/**
	 * Constructor.
	 */
	public NotificationsListServiceResponse(final BaseAppClappHouseResponse response) {
		super();
		if (response == null) {
			// A null response becomes a failure with no error message or data.
			setSuccess(false);
		} else {
			setSuccess(response.isSuccess());
			setErrorMessage(response.getErrorMessage());
			// Data that isn't a JSONObject is not copied.
			if (response.getData() instanceof JSONObject) {
				setData((JSONObject) response.getData());
			}
		}
	}
}
