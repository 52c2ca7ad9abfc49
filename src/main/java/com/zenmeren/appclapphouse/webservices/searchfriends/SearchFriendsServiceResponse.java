/*
 * Copies the success flag, error message and JSON data from a generic response into a
 * friend-search response.
 */
package com.zenmeren.appclapphouse.webservices.searchfriends;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class SearchFriendsServiceResponse extends BaseAppClappHouseResponse {

	public SearchFriendsServiceResponse(BaseAppClappHouseResponse baseResponse) {
		super();
		
		// A null input yields a failed response, and data that is not a JSONObject is left unset.
		if(baseResponse == null)
			this.setSuccess(false);
		else {
			this.setSuccess(baseResponse.isSuccess());
			this.setErrorMessage(baseResponse.getErrorMessage());
			if(baseResponse.getData() instanceof JSONObject)
				this.setData((JSONObject)baseResponse.getData());
		}
	}

}
