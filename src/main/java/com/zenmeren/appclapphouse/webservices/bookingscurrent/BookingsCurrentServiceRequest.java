/*
 * Builds the request for the current or past reservations call. It carries only an AUTH header,
 * with an empty JSON body and no name-value parameters.
 */
package com.zenmeren.appclapphouse.webservices.bookingscurrent;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class BookingsCurrentServiceRequest extends BaseAppClappHouseRequest {

    public BookingsCurrentServiceRequest(String theSmsCode, String theDeviceId) {
        // The header value is "device_id=<id>,sms_code=<digest>". The device id goes in as given,
        // and the SMS code is first passed through MD5Utils.calculateMD5.
        String authHeader = String.format("device_id=%s,sms_code=%s",
                theDeviceId, MD5Utils.calculateMD5(theSmsCode));
        setHeader(new HttpHeader("AUTH", authHeader));
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        return jsonObject;
    }

    @Override
    public ArrayList<NameValuePair> getParams() {
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        return nameValuePairs;
    }
}
