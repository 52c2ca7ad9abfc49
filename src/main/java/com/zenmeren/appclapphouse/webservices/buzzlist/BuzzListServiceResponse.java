/*
 * Copies the success flag and error message from the raw reply, keeps its data only if it is a
 * JSONObject, and marks a null reply as failed.
 */
package com.zenmeren.appclapphouse.webservices.buzzlist;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class BuzzListServiceResponse extends BaseAppClappHouseResponse {

	public BuzzListServiceResponse(BaseAppClappHouseResponse response) {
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
