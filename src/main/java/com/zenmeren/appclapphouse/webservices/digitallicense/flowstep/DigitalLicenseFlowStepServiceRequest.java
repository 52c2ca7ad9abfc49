/*
 * Prepares the flow step call: an AUTH header from the device id and the calculateMD5 result of
 * the SMS code, an optional location as the JSON body, and an empty parameter list.
 */
package com.zenmeren.appclapphouse.webservices.digitallicense.flowstep;

import android.location.Location;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DigitalLicenseFlowStepServiceRequest extends BaseAppClappHouseRequest {

	private Location mLocation;

	public DigitalLicenseFlowStepServiceRequest(String smsCode, String devideId, Location location) {
		super();
		mLocation = location;
		// Example header value: device_id=abc,sms_code=<calculateMD5 of smsCode>. A null devideId
		// appears as the text null.
		String authParams = String.format("device_id=%s,sms_code=%s", devideId, MD5Utils.calculateMD5(smsCode));
		setHeader(new HttpHeader("AUTH", authParams));
	}

	@Override
	public JSONObject getJSONObject() {
		JSONObject result = new JSONObject();

		// A null location gives the empty body {}.
		if (mLocation != null) {
			try {
				result.put("latitude", mLocation.getLatitude());
				result.put("longitude", mLocation.getLongitude());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	@Override
	public ArrayList<NameValuePair> getParams() {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		return params;
	}

}
