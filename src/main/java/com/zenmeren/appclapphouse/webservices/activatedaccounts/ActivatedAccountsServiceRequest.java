/*
 * Request for the activated accounts call that carries only an AUTH header. The body and parameter
 * list are empty.
 */
package com.zenmeren.appclapphouse.webservices.activatedaccounts;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class ActivatedAccountsServiceRequest extends BaseAppClappHouseRequest {

    public ActivatedAccountsServiceRequest(String deviceId, String smsCode) {
        super();

        HttpHeader header;

        // Example: device id "abc" and SMS code "1234" give "device_id=abc,sms_code=" followed by
        // the MD5Utils.calculateMD5 result for "1234". The raw code is never placed in the header.
        String authValue = String.format("device_id=%s,sms_code=%s", deviceId, MD5Utils.calculateMD5(smsCode));

        header = new HttpHeader("AUTH", authValue);

        setHeader(header);
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jObjectData = new JSONObject();
        return jObjectData;
    }

    @Override
    public ArrayList<NameValuePair> getParams() {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        return params;
    }

}
