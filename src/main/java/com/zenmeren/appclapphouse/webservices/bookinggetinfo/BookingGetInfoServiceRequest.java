/*
 * Carries only an AUTH header for the booking info call; the body JSON and the parameter list are
 * both empty.
 */
package com.zenmeren.appclapphouse.webservices.bookinggetinfo;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class BookingGetInfoServiceRequest extends BaseAppClappHouseRequest
{
	// CONSTRUCTOR
	// ***********	
	public BookingGetInfoServiceRequest(String token, String deviceId)
	{
		super();
		
		// The header value is "device_id=<deviceId>,sms_code=<MD5 of token>", so deviceId "d1"
		// gives "device_id=d1,sms_code=" followed by the hash.
		String authData = String.format("device_id=%s,sms_code=%s", deviceId, MD5Utils.calculateMD5(token));		
		setHeader(new HttpHeader("AUTH", authData));
	}
	
	// METHODS
	// *******	
	@Override
	public JSONObject getJSONObject()
	{
		// A new empty object is built on each call.
		JSONObject jsonObject = new JSONObject();

		return jsonObject;
	}

	@Override
	public ArrayList<NameValuePair> getParams()
	{
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		
		return params;
	}
}
