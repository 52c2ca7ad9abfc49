/*
 * Sets up the future-events request. It sends only an AUTH header made from the device id and the
 * MD5 of the SMS code.
 */
package com.zenmeren.appclapphouse.webservices.events.future;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class EventsFutureServiceRequest extends BaseAppClappHouseRequest {

    public EventsFutureServiceRequest(String smsCode, String deviceId) {
        // For device "abc", the value reads "device_id=abc,sms_code=" followed by MD5Utils' result
        // for the code.
        String authValue = String.format("device_id=%s,sms_code=%s", deviceId, MD5Utils.calculateMD5(smsCode));
        setHeader(new HttpHeader("AUTH", authValue));
    }

    //region BaseClappHouseRequest
    @Override
    public ArrayList<NameValuePair> getParams() {
        // The list is always empty, so there are no query parameters.
        return new ArrayList<NameValuePair>();
    }

    @Override
    public JSONObject getJSONObject() {
        // The body is an empty JSON object, matching the GET call.
        return new JSONObject();
    }
    //endregion
}
