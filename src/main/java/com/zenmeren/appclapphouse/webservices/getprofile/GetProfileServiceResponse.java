/*
 * Copies the success flag, error message and data of a base response into the type the profile
 * listener receives.
 */
package com.zenmeren.appclapphouse.webservices.getprofile;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class GetProfileServiceResponse extends BaseAppClappHouseResponse{

	public GetProfileServiceResponse(BaseAppClappHouseResponse baseResponse) {
		// A null base response yields an unsuccessful result with nothing else set.
		if(baseResponse == null){
			setSuccess(false);
		}
		else{
			setSuccess(baseResponse.isSuccess());
			setErrorMessage(baseResponse.getErrorMessage());
			// Data that is not a JSONObject is not copied.
			if(baseResponse.getData() instanceof JSONObject){
				setData((JSONObject)baseResponse.getData());
			}
		}
	}

}
