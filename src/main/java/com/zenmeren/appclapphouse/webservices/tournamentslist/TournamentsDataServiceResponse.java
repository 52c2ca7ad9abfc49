/*
 * Copies success, error message and data from a raw tournament list response; a null response
 * becomes a failure.
 */
package com.zenmeren.appclapphouse.webservices.tournamentslist;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class TournamentsDataServiceResponse extends BaseAppClappHouseResponse {

	public TournamentsDataServiceResponse(BaseAppClappHouseResponse response) {
		if (response == null) {
			setSuccess(false);
		} else {
			setSuccess(response.isSuccess());
			setErrorMessage(response.getErrorMessage());
			// Data of any other type, such as an array, is dropped and leaves the data unset.
			if (response.getData() instanceof JSONObject) {
				setData((JSONObject) response.getData());
			}
		}
	}
	
}
