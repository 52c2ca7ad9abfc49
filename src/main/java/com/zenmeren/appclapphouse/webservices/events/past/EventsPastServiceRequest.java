/*
 * Builds a request for the past-events call that carries only an AUTH header, pairing the device
 * id with the MD5 of the SMS code; body and parameters are empty.
 */
package com.zenmeren.appclapphouse.webservices.events.past;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class EventsPastServiceRequest extends BaseAppClappHouseRequest {

	public EventsPastServiceRequest(String smsCode, String deviceId) {

		// HttpHeader
		String sHeaderAUTHValue = String.format("device_id=%s,sms_code=%s", deviceId, MD5Utils.calculateMD5(smsCode));
		// With deviceId "abc" the value reads "device_id=abc,sms_code=" followed by
		// MD5Utils.calculateMD5 of the code, so the raw code itself is not placed in the header.
		HttpHeader header = new HttpHeader("AUTH", sHeaderAUTHValue);
		this.setHeader(header);

	}

	@Override
	public JSONObject getJSONObject()
	{
		// A new empty object on each call, since this call sends nothing in a body.
		return new JSONObject();
	}

	@Override
	public ArrayList<NameValuePair> getParams()
	{
		// Empty list: the club id travels in the URL path instead.
		return new ArrayList<NameValuePair>();
	}
}
