/*
 * Builds the link update request, which carries only an AUTH header, an empty JSON body and no
 * parameters.
 */
package com.zenmeren.appclapphouse.webservices.updatelink.links;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class UpdateLinkServiceRequest extends BaseAppClappHouseRequest {

    public UpdateLinkServiceRequest(String sms_code, String device_id) {
        // The header puts device_id first and then the MD5Utils.calculateMD5 value of sms_code, in
        // the opposite order to the constructor's parameters.
        HttpHeader header = new HttpHeader("AUTH", String.format("device_id=%s,sms_code=%s", device_id, MD5Utils.calculateMD5(sms_code)));
        this.setHeader(header);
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
