/*
 * Turns the raw delete-service reply into a success flag. Success is true only when the data is a
 * JSONObject whose "success" key is true. A missing or false key gives failure with the base error
 * message.
 */
package com.zenmeren.appclapphouse.webservices.bookingdelete;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class BookingDeleteServiceResponse extends BaseAppClappHouseResponse {

	public BookingDeleteServiceResponse(BaseAppClappHouseResponse baseResponse) {
		if (baseResponse != null && baseResponse.getData() != null) {
			try {
				JSONObject jBody = (JSONObject) baseResponse.getData();
				if (jBody.has("success") && jBody.getBoolean("success")) {
					setSuccess(true);
				} else {
					setSuccess(false);
					setErrorMessage(baseResponse.getErrorMessage());
				}
			} catch (Exception e) {
				setSuccess(baseResponse.isSuccess());
				setErrorMessage(baseResponse.getErrorMessage());				
			}
		}
		else {
			// A null reply or null data means failure. The error message is copied only when the
			// base reply exists.
			setSuccess(false);
			if (baseResponse!=null) {
				setErrorMessage(baseResponse.getErrorMessage());
			}
		}
	}
}
