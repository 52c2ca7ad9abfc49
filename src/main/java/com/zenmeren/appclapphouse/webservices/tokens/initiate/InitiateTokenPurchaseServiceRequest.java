/*
 * Initiate-token-purchase request whose only payload is an AUTH header; its body object and
 * parameter list are always empty.
 */
package com.zenmeren.appclapphouse.webservices.tokens.initiate;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class InitiateTokenPurchaseServiceRequest extends BaseAppClappHouseRequest {

    public InitiateTokenPurchaseServiceRequest(String logoutPin, String deviceUuid) {
        // AUTH header carries the device id and the MD5 of the PIN
        String auth = String.format("device_id=%s,sms_code=%s", deviceUuid, MD5Utils.calculateMD5(logoutPin));
        HttpHeader httpHeader = new HttpHeader("AUTH", auth);
        setHeader(httpHeader);
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject object = new JSONObject();
        return object;
    }

    @Override
    public ArrayList<NameValuePair> getParams() {
        ArrayList<NameValuePair> list = new ArrayList<>();
        return list;
    }
}
