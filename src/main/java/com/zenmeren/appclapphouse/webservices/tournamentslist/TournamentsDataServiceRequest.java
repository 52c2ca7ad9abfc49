/*
 * Request for the tournament list services. It carries only an AUTH header, built from the device
 * id and the pin run through MD5Utils.calculateMD5, and sends neither a body nor parameters.
 */
package com.zenmeren.appclapphouse.webservices.tournamentslist;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class TournamentsDataServiceRequest extends BaseAppClappHouseRequest {

	public TournamentsDataServiceRequest(String pin, String deviceId)
	{
		super();
		// Same header format as the payment request: "device_id=<id>,sms_code=<hash of pin>".
		String authHeader = String.format("device_id=%s,sms_code=%s", deviceId, MD5Utils.calculateMD5(pin));
		setHeader(new HttpHeader("AUTH", authHeader));
	}
	
	@Override
	public JSONObject getJSONObject()
	{
		// Always an empty object; the query is fully described by the URL.
		JSONObject jObject = new JSONObject();
		
		return jObject;
	}
	
	@Override
	public ArrayList<NameValuePair> getParams()
	{
		ArrayList<NameValuePair> nvps = new ArrayList<NameValuePair>();
		return nvps;
	}
		
}
