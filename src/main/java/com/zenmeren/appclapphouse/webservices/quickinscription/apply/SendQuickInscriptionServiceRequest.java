/*
 * Wraps a caller-built JSON body for the quick inscription submission and attaches an AUTH header
 * made of the device id and the MD5Utils digest of the SMS code.
 */
package com.zenmeren.appclapphouse.webservices.quickinscription.apply;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class SendQuickInscriptionServiceRequest extends BaseAppClappHouseRequest {

    private JSONObject requestData;

    public SendQuickInscriptionServiceRequest(String smsCode, String deviceId, JSONObject requestData) {
        super();

        // The reference is kept as given, so changes the caller makes to the object before sending
        // show up in the body.
        this.requestData = requestData;
        String authString = String.format("device_id=%s,sms_code=%s", deviceId, MD5Utils.calculateMD5(smsCode));
        setHeader(new HttpHeader("AUTH", authString));
    }

    @Override
    public JSONObject getJSONObject() {
        // A null requestData yields a fresh empty object on every call rather than null.
        return (requestData != null) ? requestData : new JSONObject();
    }

    @Override
    public ArrayList<NameValuePair> getParams() {
        return new ArrayList<>();
    }
}
