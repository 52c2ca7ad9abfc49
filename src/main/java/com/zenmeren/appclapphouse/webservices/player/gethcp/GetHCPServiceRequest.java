/*
 * Request for the hcp lookup. It uses the same AUTH header scheme as the other player requests
 * (device id plus an MD5 of the SMS code), and its body is a JSON object holding the player's
 * license number. No form parameters are sent.
 */
package com.zenmeren.appclapphouse.webservices.player.gethcp;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetHCPServiceRequest extends BaseAppClappHouseRequest
{
    /**
     * Stored as given and read on each `getJSONObject` call.
     */
    private String mLicense;

    public GetHCPServiceRequest(final String smsCode, final String deviceId, String license)
    {
        // Example: device id "d1" yields "device_id=d1,sms_code=" followed by the MD5 of the SMS
        // code, so the plain code is never put in the header.
        String authHeaderValue = String.format("device_id=%s,sms_code=%s", deviceId, MD5Utils.calculateMD5(smsCode));
        setHeader(new HttpHeader("AUTH", authHeaderValue));

        this.mLicense = license;
    }

    @Override
    public JSONObject getJSONObject()
    {
        JSONObject jsonObject = new JSONObject();

        try
        {
            // Under org.json, putting a null value removes the key, so a null license gives an
            // empty body.
            jsonObject.put("license_number", mLicense);
        }
        catch (JSONException e)
        {
            // The exception is only printed, and the object is returned in whatever state it
            // reached.
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public ArrayList<NameValuePair> getParams()
    {
        return new ArrayList<>();
    }
}
