/*
 * Request for sending a buzz. It carries only an AUTH header, with an empty JSON body and no
 * params.
 */
package com.zenmeren.appclapphouse.webservices.buzzsend;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class BuzzSendServiceRequest extends BaseAppClappHouseRequest {
	
	public BuzzSendServiceRequest(String smsCode, String deviceId) {
		String format = "device_id=%s,sms_code=%s";
		String MD5smsCode = MD5Utils.calculateMD5(smsCode);
		// The header value is device_id=<deviceId>,sms_code=<MD5 of smsCode>, built the same way
		// as in the other requests.
		String authValue = String.format(format, deviceId, MD5smsCode);
		setHeader(new HttpHeader("AUTH", authValue));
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
