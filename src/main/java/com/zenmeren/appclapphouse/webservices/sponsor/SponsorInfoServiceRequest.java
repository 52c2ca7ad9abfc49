/*
 * Request for sponsor info with no header, an empty JSON body and an empty parameter list, each
 * built fresh on every call.
 */
package com.zenmeren.appclapphouse.webservices.sponsor;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class SponsorInfoServiceRequest extends BaseAppClappHouseRequest {

	@Override
	public JSONObject getJSONObject() {
		final JSONObject json = new JSONObject();
		return json;
	}

	@Override
	public ArrayList<NameValuePair> getParams() {
		return new ArrayList<NameValuePair>();
	}
	
}
