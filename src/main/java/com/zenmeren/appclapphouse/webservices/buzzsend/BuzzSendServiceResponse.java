/*
 * Copies the success flag and error message from the raw reply, keeps its data only when it is a
 * JSONObject, and treats a null reply as a failure.
 */
package com.zenmeren.appclapphouse.webservices.buzzsend;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class BuzzSendServiceResponse extends BaseAppClappHouseResponse {

	public BuzzSendServiceResponse(BaseAppClappHouseResponse response) {
		if (response == null) {
			setSuccess(false);
		} else {
			setSuccess(response.isSuccess());
			setErrorMessage(response.getErrorMessage());
			if (response.getData() instanceof JSONObject) {
				setData((JSONObject) response.getData());
			}
		}
	}
}
