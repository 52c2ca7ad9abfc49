/*
 * Carries the body and header for the QR unlock call: the constructor sets an AUTH header from the
 * device id and the hashed SMS code, and getJSONObject supplies a body holding qr_code_id.
 */
package com.zenmeren.appclapphouse.webservices.qrcodes;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UnlockQRContentServiceRequest extends BaseAppClappHouseRequest {

    private String qrCodeId;

    public UnlockQRContentServiceRequest(String smsCode, String deviceId, String qrCodeId) {
        // With deviceId "d1", the header value is "device_id=d1,sms_code=" followed by MD5Utils'
        // digest of smsCode; a null deviceId is formatted as the text "null".
        String authString = String.format("device_id=%s,sms_code=%s", deviceId, MD5Utils.calculateMD5(smsCode));
        setHeader(new HttpHeader("AUTH", authString));
        this.qrCodeId = qrCodeId;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject result = new JSONObject();
        try {
            result.put("qr_code_id", StringUtils.getStringNullSafe(qrCodeId));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public ArrayList<NameValuePair> getParams() {
        // A new empty list each time, so no name/value parameters go with the JSON body.
        return new ArrayList<>();
    }
}
