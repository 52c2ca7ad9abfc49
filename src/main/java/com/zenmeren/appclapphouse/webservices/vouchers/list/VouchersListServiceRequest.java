/*
 * Carries the credentials for the voucher list call in an AUTH header and sends no parameters or
 * JSON body.
 */
package com.zenmeren.appclapphouse.webservices.vouchers.list;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class VouchersListServiceRequest extends BaseAppClappHouseRequest
{
	
	public VouchersListServiceRequest(String smsCode, String deviceId)
	{
		// The header value has the form device_id=<deviceId>,sms_code=<MD5 of smsCode>, so only
		// the hash of the SMS code is placed in it.
		String auth = String.format("device_id=%s,sms_code=%s", deviceId, MD5Utils.calculateMD5(smsCode));
		
		setHeader(new HttpHeader("AUTH", auth));		
	}
	
	@Override
	public ArrayList<NameValuePair> getParams()
	{
		// Returns a new empty list, so the AUTH header is the only request data.
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		return params;		
	}

	@Override
	public JSONObject getJSONObject()
	{
		JSONObject jsonRequest = new JSONObject();		
		return jsonRequest;		
	}
	
}
