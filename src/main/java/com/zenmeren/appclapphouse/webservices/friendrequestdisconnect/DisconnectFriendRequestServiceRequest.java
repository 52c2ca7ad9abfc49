package com.zenmeren.appclapphouse.webservices.friendrequestdisconnect;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Request whose only content is the AUTH header, since both getters return empty results.
 */
public class DisconnectFriendRequestServiceRequest extends BaseAppClappHouseRequest {

	/**
	 * CONSTRUCTOR
	 * 
	 * @param smsCode code received by sms
	 * @param deviceId of the device
	 */
	public DisconnectFriendRequestServiceRequest (String smsCode, String deviceId) {
		
		// STEP 0 -> add the required header
		String formatValueString = "device_id=%s,sms_code=%s";
		// Gives, for example, "device_id=abc,sms_code=" followed by the MD5 of the code. A null
		// deviceId is formatted as "null".
		String headerValue = String.format(formatValueString, deviceId, MD5Utils.calculateMD5(smsCode));
		super.setHeader(new HttpHeader("AUTH", headerValue));
	}
	
	@Override
	public JSONObject getJSONObject () {
		
		// STEP 0 -> return the json object
		return new JSONObject();
	}
	
	@Override
	public ArrayList<NameValuePair> getParams() {
		
		// STEP 0 -> return the list of params
		return new ArrayList<NameValuePair>();
		
	}

}
