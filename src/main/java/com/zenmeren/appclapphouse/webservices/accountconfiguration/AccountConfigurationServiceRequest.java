/*
 * Request for the account configuration call with no body or parameters. getJSONObject and
 * getParams each return a new, empty container, so this class adds no fields of its own.
 */
package com.zenmeren.appclapphouse.webservices.accountconfiguration;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class AccountConfigurationServiceRequest extends BaseAppClappHouseRequest {

	public AccountConfigurationServiceRequest() {
        super();
	}

	@Override
	public JSONObject getJSONObject() {
		JSONObject jObjectData = new JSONObject();
		return jObjectData;
	}

	@Override
	public ArrayList<NameValuePair> getParams() {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		return params;
	}

}
