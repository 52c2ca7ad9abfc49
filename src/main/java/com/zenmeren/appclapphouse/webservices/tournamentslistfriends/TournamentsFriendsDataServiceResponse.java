/*
 * Copies success, error message and data from a raw friends' tournaments response; a null response
 * becomes a failure.
 */
package com.zenmeren.appclapphouse.webservices.tournamentslistfriends;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class TournamentsFriendsDataServiceResponse extends BaseAppClappHouseResponse
{
	
	public TournamentsFriendsDataServiceResponse(BaseAppClappHouseResponse response) {
		if (response == null) {
			setSuccess(false);
		} else {
			setSuccess(response.isSuccess());
			setErrorMessage(response.getErrorMessage());
			// Data that is not a JSONObject is dropped and leaves the data unset.
			if (response.getData() instanceof JSONObject) {
				setData((JSONObject) response.getData());
			}
		}
	}
	
}
