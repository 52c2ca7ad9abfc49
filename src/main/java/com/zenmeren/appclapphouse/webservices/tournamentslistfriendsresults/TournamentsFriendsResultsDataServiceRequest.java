/*
 * Builds the request for the tournament friends-results call, which carries only an AUTH header,
 * an empty JSON body and no parameters.
 */
package com.zenmeren.appclapphouse.webservices.tournamentslistfriendsresults;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class TournamentsFriendsResultsDataServiceRequest extends BaseAppClappHouseRequest {

    public TournamentsFriendsResultsDataServiceRequest(String smsCode, String playerId) {
        // The header value is device_id=<playerId>,sms_code=<the MD5Utils.calculateMD5 value of
        // smsCode>, so the raw sms code never goes into the header.
        HttpHeader header = new HttpHeader("AUTH", String.format("device_id=%s,sms_code=%s", playerId, MD5Utils.calculateMD5(smsCode)));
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
