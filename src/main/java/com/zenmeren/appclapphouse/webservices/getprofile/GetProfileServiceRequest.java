/*
 * Builds the profile request, which has an empty body and parameter list and carries only an AUTH
 * header built from the device id and an MD5 hash of the SMS code.
 */
package com.zenmeren.appclapphouse.webservices.getprofile;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class GetProfileServiceRequest extends BaseAppClappHouseRequest {

	public GetProfileServiceRequest(String smsCode, String deviceId) {
		// The value reads "device_id=<id>,sms_code=<md5>", so only the hash of the SMS code goes
		// into the header.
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
