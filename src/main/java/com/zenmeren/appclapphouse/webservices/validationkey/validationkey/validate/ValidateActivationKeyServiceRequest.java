/*
 * Carries the credentials and body for activation key validation. The constructor puts the device
 * id and the MD5 of the current SMS code into an AUTH header. getJSONObject sends the MD5 of the
 * new SMS code and the Firebase token. Query parameters are always empty.
 */
package com.zenmeren.appclapphouse.webservices.validationkey.validationkey.validate;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ValidateActivationKeyServiceRequest extends BaseAppClappHouseRequest {

    private String firebaseToken;
    private String smsCodeNew;

    public ValidateActivationKeyServiceRequest(String smsCode, String deviceId, String firebaseToken, String smsCodeNew) {
        // The header value has the form device_id=<id>,sms_code=<MD5 of the current code>, with a
        // null code first passed through getStringNullSafe.
        String auth = String.format("device_id=%s,sms_code=%s", deviceId, MD5Utils.calculateMD5(StringUtils.getStringNullSafe(smsCode)));
        setHeader(new HttpHeader("AUTH", auth));

        this.firebaseToken = firebaseToken;
        this.smsCodeNew = smsCodeNew;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject json = new JSONObject();

        try {
            //smsCode
            json.put("sms_code", MD5Utils.calculateMD5(StringUtils.getStringNullSafe(this.smsCodeNew)));
            //firebaseToken
            json.put("firebase_token", this.firebaseToken != null ? this.firebaseToken : JSONObject.NULL);
        } catch (JSONException e) {
            // The error is only printed; the partly filled object is still returned.
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public ArrayList<NameValuePair> getParams() {
        return new ArrayList<NameValuePair>();
    }
}
