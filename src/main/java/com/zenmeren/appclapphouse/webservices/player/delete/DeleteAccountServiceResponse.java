/*
 * Copies success, error message and JSON data from the raw response. A null response gives
 * failure, and data that is not a JSONObject is dropped.
 */
package com.zenmeren.appclapphouse.webservices.player.delete;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class DeleteAccountServiceResponse extends BaseAppClappHouseResponse {

	/*
	 * Constructor
	 */
	public DeleteAccountServiceResponse(BaseAppClappHouseResponse response) {
		if(response == null)
			setSuccess(false);
		else{
			setSuccess(response.isSuccess());
			setErrorMessage(response.getErrorMessage());
			if(response.getData() instanceof JSONObject)
				setData(((JSONObject) response.getData()));
		}
	}
	
}
