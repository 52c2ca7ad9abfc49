/*
 * Builds the service list request: empty body and parameters, plus an AUTH header pairing the
 * device id with an MD5 hash of the SMS code.
 */
package com.zenmeren.appclapphouse.webservices.links;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class LinksServiceRequest extends BaseAppClappHouseRequest {

	public LinksServiceRequest(String smsCode, String deviceId) {
		// The value reads "device_id=<id>,sms_code=<md5>", so only the hash of the SMS code is
		// sent.
		String auth = String.format("device_id=%s,sms_code=%s",
				deviceId, 
				MD5Utils.calculateMD5(smsCode));
		
		this.setHeader(new HttpHeader("AUTH", auth));		
	}

	@Override
	public JSONObject getJSONObject() {
		return new JSONObject();
	}

	@Override
	public ArrayList<NameValuePair> getParams() {
		return new ArrayList<NameValuePair>();
	}
}
