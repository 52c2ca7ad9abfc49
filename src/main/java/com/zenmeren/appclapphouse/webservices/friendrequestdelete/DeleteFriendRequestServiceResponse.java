/*
 * Copies the success flag, error message and JSONObject data from a generic reply; a null reply
 * becomes a failed response with no message or data.
 */
package com.zenmeren.appclapphouse.webservices.friendrequestdelete;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class DeleteFriendRequestServiceResponse extends BaseAppClappHouseResponse {

	public DeleteFriendRequestServiceResponse(BaseAppClappHouseResponse response) {

		if(response == null) {
			setSuccess(false);
		}
		else {
			this.setSuccess(response.isSuccess());
			this.setErrorMessage(response.getErrorMessage());
			// Data that is not a JSONObject is left out, so the caller sees none.
			if(response.getData() instanceof JSONObject)
				this.setData((JSONObject)response.getData());
		}
	}
	
}
