/*
 * Builds an AUTH header from the device id and the MD5 of the SMS code. Body and params stay
 * empty, because the offer and location travel in the URL path.
 */
package com.zenmeren.appclapphouse.webservices.vouchers.generate;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class GenerateVoucherServiceRequest extends BaseAppClappHouseRequest {

    public GenerateVoucherServiceRequest(String smsCode, String deviceId) {
        String auth = String.format("device_id=%s,sms_code=%s", deviceId, MD5Utils.calculateMD5(smsCode));
        setHeader(new HttpHeader("AUTH", auth));
    }

    @Override
    public JSONObject getJSONObject() {
        return new JSONObject();
    }

    @Override
    public ArrayList<NameValuePair> getParams() {
        return new ArrayList<NameValuePair>();
    }
}
