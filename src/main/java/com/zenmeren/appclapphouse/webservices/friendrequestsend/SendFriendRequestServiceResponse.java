/*
 * Copies the success flag, error message and JSON data from a generic reply into the typed result
 * that listeners receive.
 */
package com.zenmeren.appclapphouse.webservices.friendrequestsend;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class SendFriendRequestServiceResponse extends BaseAppClappHouseResponse {

	public SendFriendRequestServiceResponse(BaseAppClappHouseResponse response) {
		super();
		
		// A null reply becomes a failed result with nothing else copied.
		if (response == null) {
			this.setSuccess(false);
		} else {
			this.setSuccess(response.isSuccess());
			this.setErrorMessage(response.getErrorMessage());
			
			// Data that is not a JSONObject, including null, is not copied.
			if (response.getData() instanceof JSONObject) {
				this.setData((JSONObject) response.getData());
			}
		}
	}
}
