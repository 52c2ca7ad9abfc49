/*
 * Builds the friends-reservations request, which carries only an AUTH header. The body is an empty
 * JSON object and there are no name-value parameters.
 */
package com.zenmeren.appclapphouse.webservices.bookingsfriends;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class GetFriendsReservationsServiceRequest extends BaseAppClappHouseRequest {

    public GetFriendsReservationsServiceRequest(String smsCode, String deviceId) {
        // Same header format as the other reservation requests: the device id as given, and the
        // SMS code passed through MD5Utils.calculateMD5.
        String authHeader = String.format("device_id=%s,sms_code=%s",
                deviceId, MD5Utils.calculateMD5(smsCode));
        setHeader(new HttpHeader("AUTH", authHeader));
    }

    @Override
    public JSONObject getJSONObject() {
        return new JSONObject();
    }

    @Override
    public ArrayList<NameValuePair> getParams() {
        return new ArrayList<>();
    }
}
