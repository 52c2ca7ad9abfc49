/*
 * Copies the success flag, error message and JSON data from a generic response; a null input
 * yields a failed response, and data that is not a JSONObject is left unset.
 */
package com.zenmeren.appclapphouse.webservices.sponsor;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class SponsorInfoServiceResponse extends BaseAppClappHouseResponse {

	public SponsorInfoServiceResponse(BaseAppClappHouseResponse baseResponse) {
		super();
		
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
