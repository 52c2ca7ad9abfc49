package com.zenmeren.appclapphouse.webservices.digitalcard;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Carries only the AUTH header. The body and the query parameters are always empty.
 */
public class GetDigitalCardServiceRequest extends BaseAppClappHouseRequest {

    /**
     * Constructor
     * 
     */
    public GetDigitalCardServiceRequest(final String smsCode, final String deviceId) {

        // It must include the AUTH header
    	String headerAuth = String.format("device_id=%s,sms_code=%s", deviceId, MD5Utils.calculateMD5(smsCode));
        // The header value looks like "device_id=<deviceId>,sms_code=<md5>". Only the MD5 of the
        // SMS code is sent.
        HttpHeader authHeader = new HttpHeader("AUTH", headerAuth);
        setHeader(authHeader);        
    }
       
    /**
     * @return The JSON object with the post data
     */
    @Override
    public JSONObject getJSONObject() {
        // Empty body even though the service posts.
        return new JSONObject();
    }

    /**
     * @return The array list with the get parameters
     */
    @Override
    public ArrayList<NameValuePair> getParams() {
        // No query parameters. The club id travels in the URL path.
        return new ArrayList<NameValuePair>();
    }
}
