/*
 * Builds the request object passed to EventsService.getEventsData. The constructor turns the
 * caller's device id and SMS code into an AUTH header. The body and the parameter list stay empty,
 * so that header is all the request carries.
 */
package com.zenmeren.appclapphouse.webservices.event;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class EventsDataServiceRequest extends BaseAppClappHouseRequest {

	/**
	 * Constructor
	 * 
	 * @param sms_code
	 * @param device_id
	 */
	public EventsDataServiceRequest(String sms_code, String device_id) {
		// Only the digest from MD5Utils.calculateMD5 goes out, never the raw SMS code; device "d1"
		// yields "device_id=d1,sms_code=" followed by that digest.
		String authHeader = String.format("device_id=%s,sms_code=%s", device_id, MD5Utils.calculateMD5(sms_code));
		setHeader(new HttpHeader("AUTH", authHeader));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest#getJSONObject
	 * ()
	 */
	@Override
	public JSONObject getJSONObject() {
		JSONObject json = new JSONObject();
		return json;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest#getParams
	 * ()
	 */
	@Override
	public ArrayList<NameValuePair> getParams() {
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		return pairs;
	}

}
