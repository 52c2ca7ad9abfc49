/*
 * Carries only authentication for the contact-data fetch. The AUTH header is built from the device
 * id and the MD5 of the SMS code, while the body and parameters are empty.
 */
package com.zenmeren.appclapphouse.webservices.contactdata;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class ContactDataServiceRequest extends BaseAppClappHouseRequest {

    public ContactDataServiceRequest(String smsCode, String deviceId) {
        // Device id d1 gives the header value device_id=d1,sms_code= followed by the hash of the
        // code.
        String code = MD5Utils.calculateMD5(smsCode);
        String auth = String.format("device_id=%s,sms_code=%s", deviceId, code);
        this.setHeader(new HttpHeader("AUTH", auth));
    }

    @Override
    public JSONObject getJSONObject() {
        // A new empty object on each call, since nothing else goes in the body.
        return new JSONObject();
    }

    @Override
    public ArrayList<NameValuePair> getParams() {
        return new ArrayList<>();
    }
}
