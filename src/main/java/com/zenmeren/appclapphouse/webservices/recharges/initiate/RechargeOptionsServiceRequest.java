/*
 * Carries the AUTH header for the recharge-options call and sends an empty JSON body and no
 * parameters.
 */
package com.zenmeren.appclapphouse.webservices.recharges.initiate;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class RechargeOptionsServiceRequest extends BaseAppClappHouseRequest {

    public RechargeOptionsServiceRequest(String smsCode, String uniqueIdentifier) {
        // The header value has the form
        // device_id=<uniqueIdentifier>,sms_code=<MD5Utils.calculateMD5(smsCode)>, and this request
        // carries no other data.
        String requestHash = String.format("device_id=%s,sms_code=%s", uniqueIdentifier,
                MD5Utils.calculateMD5(smsCode));
        setHeader(new HttpHeader("AUTH", requestHash));
    }

    @Override
    public JSONObject getJSONObject() {
        // Returns a new empty object each time; the call-specific values live only in the URL and
        // the header.
        return new JSONObject();
    }

    @Override
    public ArrayList<NameValuePair> getParams() {
        return new ArrayList<NameValuePair>();
    }

}
