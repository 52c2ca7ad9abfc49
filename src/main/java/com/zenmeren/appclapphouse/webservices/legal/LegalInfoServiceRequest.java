/*
 * Request for the legal links call: it sets no header, and its body and parameter list are both
 * empty.
 */
package com.zenmeren.appclapphouse.webservices.legal;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class LegalInfoServiceRequest extends BaseAppClappHouseRequest {

	@Override
	public JSONObject getJSONObject() {
		return new JSONObject();
	}

	@Override
	public ArrayList<NameValuePair> getParams() {
		return new ArrayList<NameValuePair>();
	}
}
