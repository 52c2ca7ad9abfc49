package com.zenmeren.appclapphouse.webservices.bookingupdate;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class BookingUpdateServiceResponse extends BaseAppClappHouseResponse {

	public BookingUpdateServiceResponse(BaseAppClappHouseResponse response) {
		// A null response or null data counts as failure. The error message is copied whenever a
		// response exists.
		if (response != null && response.getData() != null) {
			boolean isSuccess = false;
			try {

				// Data that is not a JSONObject makes this cast throw. The catch then falls back
				// to the success flag of the raw response.
				JSONObject data = (JSONObject) response.getData();

				// If there is no success field returned by Webservice, it means is an Error
				if (data.has("success") && data.getBoolean("success")) { // Everything is ok
					isSuccess = true;
				}

				// Update values in the object response
				setSuccess(isSuccess);
				if (!isSuccess) {
					setErrorMessage(response.getErrorMessage());
				}
			} catch (Exception e) {
				setSuccess(response.isSuccess());
				setErrorMessage(response.getErrorMessage());
			}
		} else {
			setSuccess(false);
			if (response != null) {
				setErrorMessage(response.getErrorMessage());
			}
		}
	}
}
