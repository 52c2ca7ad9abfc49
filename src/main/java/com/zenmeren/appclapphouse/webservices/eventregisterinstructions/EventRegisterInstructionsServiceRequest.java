/*
 * Sets up the request for the register-instructions call. Its only content is an AUTH header built
 * from the device id and a hashed SMS code.
 */
package com.zenmeren.appclapphouse.webservices.eventregisterinstructions;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class EventRegisterInstructionsServiceRequest extends BaseAppClappHouseRequest {

    public EventRegisterInstructionsServiceRequest(String smsCode, String deviceId) {
        // For device "abc", the value is "device_id=abc,sms_code=" followed by whatever MD5Utils
        // returns for the SMS code. The raw code is never put in the header.
        String authValue = String.format("device_id=%s,sms_code=%s", deviceId, MD5Utils.calculateMD5(smsCode));
        setHeader(new HttpHeader("AUTH", authValue));
    }

    //region BaseClappHouseRequest
    @Override
    public ArrayList<NameValuePair> getParams() {
        // Returns a new, empty list on each call, so there are no query parameters.
        return new ArrayList<>();
    }

    @Override
    public JSONObject getJSONObject() {
        // The body is an empty JSON object.
        return new JSONObject();
    }
    //endregion
}
