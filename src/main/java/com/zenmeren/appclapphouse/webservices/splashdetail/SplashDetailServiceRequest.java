/*
 * Request for splash detail that sends an AUTH header of the device id and the MD5 of the SMS
 * code, with an empty JSON body and no parameters.
 */
package com.zenmeren.appclapphouse.webservices.splashdetail;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class SplashDetailServiceRequest extends BaseAppClappHouseRequest {

	public SplashDetailServiceRequest(final String smsCode, final String deviceId) {
		// Only the hash of the SMS code is sent, in the same device_id=...,sms_code=... format as
		// the friend search.
		final String auth = String.format("device_id=%s,sms_code=%s",
				deviceId,
				MD5Utils.calculateMD5(smsCode));

        this.setHeader(new HttpHeader("AUTH", auth));

	}

	@Override
	public JSONObject getJSONObject() {
        JSONObject json = new JSONObject();
		return json;
	}

	@Override
	public ArrayList<NameValuePair> getParams() {
		return new ArrayList<NameValuePair>();
	}
	
}
