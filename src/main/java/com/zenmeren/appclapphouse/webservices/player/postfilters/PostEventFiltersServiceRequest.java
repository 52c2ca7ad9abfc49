/*
 * Request that saves event filters. It sends the same AUTH header as the other player requests and
 * a JSON body listing the filter ids taken from the application cache at the moment the body is
 * built. Changes to the cached filters made before that moment are therefore included.
 */
package com.zenmeren.appclapphouse.webservices.player.postfilters;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostEventFiltersServiceRequest extends BaseAppClappHouseRequest
{
    public PostEventFiltersServiceRequest(final String smsCode, final String deviceId)
    {
        // Only the MD5 of the SMS code goes into the header, next to the raw device id.
        String authHeaderValue = String.format("device_id=%s,sms_code=%s", deviceId, MD5Utils.calculateMD5(smsCode));
        setHeader(new HttpHeader("AUTH", authHeaderValue));
    }

    @Override
    public JSONObject getJSONObject()
    {
        JSONObject jsonObject = new JSONObject();

        try
        {
            // Ids are added in the cache's iteration order. An empty cache gives an empty array,
            // not a missing key.
            JSONArray filters = new JSONArray();

            for (Long filter: AppClappHouseApplicationCache.getInstance().getCurrentEventFilters())
            {
                // Example: cached filters 3 and 7 produce {"tournament_type_parent":[3,7]}.
                filters.put(filter);
            }

            jsonObject.put("tournament_type_parent", filters);
        }
        catch (JSONException e)
        {
            // The error is only printed, and the object is returned as built so far.
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public ArrayList<NameValuePair> getParams()
    {
        // No form parameters; the filters travel in the JSON body only.
        return new ArrayList<>();
    }
}
