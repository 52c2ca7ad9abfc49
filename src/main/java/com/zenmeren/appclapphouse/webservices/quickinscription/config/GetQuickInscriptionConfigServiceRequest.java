/*
 * Builds the request for the configuration fetch: the constructor sets an AUTH header made of the
 * device id and the MD5Utils digest of the SMS code, and neither the body nor the parameters carry
 * data.
 */
package com.zenmeren.appclapphouse.webservices.quickinscription.config;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class GetQuickInscriptionConfigServiceRequest extends BaseAppClappHouseRequest {

    public GetQuickInscriptionConfigServiceRequest(String smsCode, String deviceId) {
        super();

        String authString = String.format("device_id=%s,sms_code=%s", deviceId, MD5Utils.calculateMD5(smsCode));
        setHeader(new HttpHeader("AUTH", authString));
    }

    @Override
    public JSONObject getJSONObject() {
        // A new empty object on each call, since the GET needs only the URL and the header.
        return new JSONObject();
    }

    @Override
    public ArrayList<NameValuePair> getParams() {
        return new ArrayList<>();
    }
}
