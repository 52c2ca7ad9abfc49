/*
 * Authentication-only request for the availability service. The constructor sets the AUTH header
 * from the device id and the MD5 digest of the pin. getParams and getJSONObject both return empty
 * containers, so the request carries no payload.
 */
package com.zenmeren.appclapphouse.webservices.bookingavailability;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class BookingAvailabilityServiceRequest extends BaseAppClappHouseRequest {

    /**
     * The arguments come in the order (pin, deviceId), the reverse of BookingDeleteServiceRequest.
     * Since both are Strings, swapping them compiles and silently produces a wrong header.
     */
    public BookingAvailabilityServiceRequest(String pin, String deviceId) {
        super();
        String pinMD5 = MD5Utils.calculateMD5(pin);
        String auth = String.format("device_id=%s,sms_code=%s", deviceId, pinMD5);
        setHeader(new HttpHeader("AUTH", auth));
    }

    @Override
    public ArrayList<NameValuePair> getParams() {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        return params;
    }

    @Override
    public JSONObject getJSONObject() {
        return new JSONObject();
    }
}
