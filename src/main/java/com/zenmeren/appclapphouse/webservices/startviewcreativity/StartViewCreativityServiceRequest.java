/*
 * Request for the start-view creativity call with no body and no parameters: getJSONObject and
 * getParams return fresh empty containers on every call.
 */
package com.zenmeren.appclapphouse.webservices.startviewcreativity;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class StartViewCreativityServiceRequest extends BaseAppClappHouseRequest {
    @Override
    public JSONObject getJSONObject() {
        return new JSONObject();
    }

    @Override
    public ArrayList<NameValuePair> getParams() {
        return new ArrayList<>();
    }
}
