/*
 * Carries the body and auth header for a booking update. The constructor keeps the date and route
 * and sets an AUTH header, getJSONObject writes both fields into a fresh object, and getParams
 * adds no parameters.
 */
package com.zenmeren.appclapphouse.webservices.bookingupdate;

import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingUpdateServiceRequest extends BaseAppClappHouseRequest {
	
	private Date date;
	private String mRoute;
	
	public BookingUpdateServiceRequest(Date date, String route, String deviceId, String smsCode) {
		this.date = date;
		this.mRoute = route;
		String format = "device_id=%s,sms_code=%s";
		String MD5smsCode = MD5Utils.calculateMD5(smsCode);
		// The header value has the form device_id=<deviceId>,sms_code=<MD5 of smsCode>, so the
		// plain SMS code is not put in the header.
		String authValue = String.format(format, deviceId, MD5smsCode);
		setHeader(new HttpHeader("AUTH", authValue));
    }
    
    @Override
    public JSONObject getJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("date", JSONMDFUtils.getJsonDatetimeFormatWithDefaultTimeZone().format(date));
            json.put("route", mRoute);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    
    @Override
    public ArrayList<NameValuePair> getParams() {
        return new ArrayList<NameValuePair>();
    }
}
