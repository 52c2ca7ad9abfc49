/*
 * Carries only authentication: the constructor puts the device id and the MD5 hash of the SMS code
 * into an AUTH header, and the JSON body and form parameters are always empty.
 */
package com.zenmeren.appclapphouse.webservices.player.delete;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class DeleteAccountServiceRequest extends BaseAppClappHouseRequest {
	/*
	 * Constructores
	 */
	public DeleteAccountServiceRequest(String smsCode, String deviceId) {
	    // Uses the same header layout as the payment request, "device_id=...,sms_code=<md5>".
	    String headerValue = String.format("device_id=%s,sms_code=%s", deviceId, MD5Utils.calculateMD5(smsCode));
	    setHeader(new HttpHeader("AUTH", headerValue));
	}

	/*
	 * Métodos públicos. Se sobreescriben los de la superclase heredada
	 */
	@Override
	public JSONObject getJSONObject() {
		 return new JSONObject();
	}

	@Override
	public ArrayList<NameValuePair> getParams() {
		return new ArrayList<NameValuePair>();
	}
}
