/*
 * Supplies only an AUTH header for the friends-list call, with an empty JSON body and an empty
 * parameter list.
 */
package com.zenmeren.appclapphouse.webservices.friendsgetlist;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class GetFriendsListServiceRequest extends BaseAppClappHouseRequest {
	public GetFriendsListServiceRequest(String smsCode, String deviceId) {
		// The header value is device_id=<deviceId>,sms_code=<MD5 of smsCode>, so the SMS code
		// itself never appears in it.
		String requestHeader = String.format("device_id=%s,sms_code=%s", deviceId, MD5Utils.calculateMD5(smsCode));
		this.setHeader(new HttpHeader("AUTH", requestHeader));
	}

	@Override
	public JSONObject getJSONObject() {
		JSONObject requestJSON = new JSONObject();
		return requestJSON;
	}

	@Override
	public ArrayList<NameValuePair> getParams() {
		return new ArrayList<NameValuePair>();
	}
}
