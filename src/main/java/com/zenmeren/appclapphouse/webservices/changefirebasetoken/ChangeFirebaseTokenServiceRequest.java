/*
 * Builds the token-change request. The constructor puts an AUTH header holding the device id and
 * the MD5 of the SMS code on the request and keeps the token. getJSONObject writes that token into
 * the body, and getParams returns no parameters.
 */
package com.zenmeren.appclapphouse.webservices.changefirebasetoken;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeFirebaseTokenServiceRequest extends BaseAppClappHouseRequest {

    private String firebaseToken;

    public ChangeFirebaseTokenServiceRequest(String smsCode, String deviceId, String fbToken) {
        // Only the hash of the SMS code is sent, so the header reads
        // device_id=<id>,sms_code=<hash>.
        String code = MD5Utils.calculateMD5(smsCode);
        String auth = String.format("device_id=%s,sms_code=%s", deviceId, code);
        this.setHeader(new HttpHeader("AUTH", auth));

        this.firebaseToken = fbToken;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jsonRequest = new JSONObject();
        try {
            // A null token is written as JSON null, which keeps the key present; JSONObject.put
            // with a Java null would remove the key.
            jsonRequest.put("firebase_token", firebaseToken == null ? JSONObject.NULL : firebaseToken);

        } catch (JSONException e) {
            // The error is only printed, and the object is still returned.
            e.printStackTrace();
        }
        return jsonRequest;
    }

    @Override
    public ArrayList<NameValuePair> getParams() {
        return new ArrayList<>();
    }
}
