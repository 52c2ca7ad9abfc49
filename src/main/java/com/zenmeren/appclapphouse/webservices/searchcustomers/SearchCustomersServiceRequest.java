/*
 * Carries the AUTH header and an optional search term for the customer search call, sent as a
 * small JSON body.
 */
package com.zenmeren.appclapphouse.webservices.searchcustomers;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchCustomersServiceRequest extends BaseAppClappHouseRequest {

    private String mSearch;


    public SearchCustomersServiceRequest(String smsCode, String uniqueIdentifier, String search) {
        mSearch = search;
        // The header value has the form
        // device_id=<uniqueIdentifier>,sms_code=<MD5Utils.calculateMD5(smsCode)>.
        String requestHash = String.format("device_id=%s,sms_code=%s", uniqueIdentifier,
                MD5Utils.calculateMD5(smsCode));
        setHeader(new HttpHeader("AUTH", requestHash));

    }

    @Override
    public JSONObject getJSONObject() {
        // A null search gives an empty body. Any non-null value, including an empty string, is
        // sent as a search field; for example "ana" gives {"search":"ana"}.
        if (mSearch != null) {
            try {
                JSONObject sObject = new JSONObject();
                sObject.put("search", mSearch);
                return sObject;
            }
            catch (JSONException e) {
                // After a JSONException it falls through and returns the empty object below.
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    @Override
    public ArrayList<NameValuePair> getParams() {
        return new ArrayList<NameValuePair>();
    }

}
