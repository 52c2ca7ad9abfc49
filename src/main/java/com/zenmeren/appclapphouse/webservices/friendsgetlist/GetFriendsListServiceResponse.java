/*
 * Turns a generic reply into the typed friends-list result, copying success, error message and any
 * JSONObject data.
 */
package com.zenmeren.appclapphouse.webservices.friendsgetlist;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class GetFriendsListServiceResponse extends BaseAppClappHouseResponse {

	public GetFriendsListServiceResponse(BaseAppClappHouseResponse response) {
		super();

		// A null reply yields a failed result with no message or data set here.
		if (response == null) {
			this.setSuccess(false);
		} else {
			this.setSuccess(response.isSuccess());
			this.setErrorMessage(response.getErrorMessage());

			// Array or null data fails this check and is not copied.
			if (response.getData() instanceof JSONObject) {
				this.setData((JSONObject) response.getData());
			}
		}
	}
}
