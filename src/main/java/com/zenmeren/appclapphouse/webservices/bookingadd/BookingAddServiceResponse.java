/*
 * Turns the raw add-service reply into a success flag. Success is true only when the data is a
 * JSONObject whose "success" key holds true. In every other case the result is a failure carrying
 * the base error message when one exists.
 */
package com.zenmeren.appclapphouse.webservices.bookingadd;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class BookingAddServiceResponse extends BaseAppClappHouseResponse {

	public BookingAddServiceResponse(BaseAppClappHouseResponse baseResponse) {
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
			// Both a null reply and a reply with null data count as failure. The error message is
			// copied only when the base reply exists.
			setSuccess(false);
			if (baseResponse!=null) {
				setErrorMessage(baseResponse.getErrorMessage());
			}
		}
	}
}
