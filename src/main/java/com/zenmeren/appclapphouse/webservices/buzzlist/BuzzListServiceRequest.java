/*
 * Request for the buzz list that carries only an AUTH header; its JSON body and its params are
 * both empty.
 */
package com.zenmeren.appclapphouse.webservices.buzzlist;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class BuzzListServiceRequest extends BaseAppClappHouseRequest {
	
	public BuzzListServiceRequest(String smsCode, String deviceId) {
		String format = "device_id=%s,sms_code=%s";
		String MD5smsCode = MD5Utils.calculateMD5(smsCode);
		// The header value is device_id=<deviceId>,sms_code=<MD5 of smsCode>. Note that this
		// constructor takes smsCode first and deviceId second.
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
