package com.zenmeren.appclapphouse.webservices.friendrequestreject;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

/**
 * Listener-facing copy of the base response. A new one is built for every notification, so it is
 * never null.
 */
public class RejectFriendRequestServiceResponse extends
		BaseAppClappHouseResponse {

	/**
	 * CONSTRUCTOR
	 * 
	 * @param serviceResponse
	 *            service response returned by the webservice call
	 */
	public RejectFriendRequestServiceResponse(
			BaseAppClappHouseResponse serviceResponse) {

		// STEP 0 -> check if the service response is null
		if (serviceResponse == null) {
			// With no response, success is false and the error message and data stay unset.
			this.setSuccess(false);
			return;
		}

		// STEP 1 -> get the basic info
		this.setSuccess(serviceResponse.isSuccess());
		this.setErrorMessage(serviceResponse.getErrorMessage());

		// STEP 2 -> get the data (for a JSONObject response)
		if (serviceResponse.getData() instanceof JSONObject) {
			// Data of any other type, such as a JSONArray, is discarded.
			this.setData((JSONObject) serviceResponse.getData());
		}
	}

}
