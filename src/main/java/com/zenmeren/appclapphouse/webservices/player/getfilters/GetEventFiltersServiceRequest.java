/*
 * Request for reading event filters. It carries only an AUTH header, with an empty JSON body and
 * no parameters, because the player club id is already in the service URL.
 */
package com.zenmeren.appclapphouse.webservices.player.getfilters;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class GetEventFiltersServiceRequest extends BaseAppClappHouseRequest
{
    public GetEventFiltersServiceRequest(final String smsCode, final String deviceId)
    {
        // The SMS code is sent only as its MD5. Example: device id "abc" gives
        // "device_id=abc,sms_code=" followed by the hash; a null device id is formatted as "null".
        String authHeaderValue = String.format("device_id=%s,sms_code=%s", deviceId, MD5Utils.calculateMD5(smsCode));
        setHeader(new HttpHeader("AUTH", authHeaderValue));
    }

    @Override
    public JSONObject getJSONObject()
    {
        // A new empty object is built on each call, so nothing is stored in the request.
        return new JSONObject();
    }

    @Override
    public ArrayList<NameValuePair> getParams()
    {
        return new ArrayList<>();
    }
}
