/*
 * Carries only an AUTH header made from the device id and the calculateMD5 result of the SMS code.
 * The JSON body is always an empty object and the parameter list is always empty.
 */
package com.zenmeren.appclapphouse.webservices.digitallicense.list;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class DigitalLicenseListServiceRequest extends BaseAppClappHouseRequest {

	public DigitalLicenseListServiceRequest(String smsCode, String devideId) {
		super();

		// Example: device_id=abc,sms_code=<calculateMD5 of smsCode>. A null devideId becomes the
		// text null.
		String authParams = String.format("device_id=%s,sms_code=%s", devideId, MD5Utils.calculateMD5(smsCode));
		setHeader(new HttpHeader("AUTH", authParams));
	}

	@Override
	public JSONObject getJSONObject() {
		return new JSONObject();
	}

	@Override
	public ArrayList<NameValuePair> getParams() {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		return params;
	}

}
