/*
 * Request for the friends' tournaments service. It carries only an AUTH header, built from the
 * device id and the pin run through MD5Utils.calculateMD5; the body and the parameter list are
 * empty.
 */
package com.zenmeren.appclapphouse.webservices.tournamentslistfriends;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class TournamentsFriendsDataServiceRequest extends BaseAppClappHouseRequest
{

	public TournamentsFriendsDataServiceRequest(String pin, String deviceId)
	{
		super();
		// Header value: "device_id=<id>,sms_code=<hash of pin>".
		String authHeader = String.format("device_id=%s,sms_code=%s", deviceId, MD5Utils.calculateMD5(pin));
		setHeader(new HttpHeader("AUTH", authHeader));
	}
	
	@Override
	public JSONObject getJSONObject()
	{
		// Always empty; the player club id travels in the URL.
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
