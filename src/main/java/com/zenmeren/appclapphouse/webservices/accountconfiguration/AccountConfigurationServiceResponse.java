/*
 * Wraps a raw response for the account configuration listener. A null response gives success
 * false. Otherwise success and error message are copied, and data only when it is a JSONObject.
 */
package com.zenmeren.appclapphouse.webservices.accountconfiguration;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class AccountConfigurationServiceResponse extends
		BaseAppClappHouseResponse {

	public AccountConfigurationServiceResponse(BaseAppClappHouseResponse response) {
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
