/*
 * Wraps a raw response for the directory listener. Null input gives success false. Otherwise
 * success and error message are copied, and data only if it is a JSONObject.
 */
package com.zenmeren.appclapphouse.webservices.accountdirectory;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class AccountDirectoryServiceResponse extends
		BaseAppClappHouseResponse {

	public AccountDirectoryServiceResponse(BaseAppClappHouseResponse response) {
		if (response == null){
			setSuccess(false);
		}else{
			setSuccess(response.isSuccess());
			setErrorMessage(response.getErrorMessage());
			if(response.getData() instanceof JSONObject) {
                setData((JSONObject) response.getData());
            }
		}
	}

}
