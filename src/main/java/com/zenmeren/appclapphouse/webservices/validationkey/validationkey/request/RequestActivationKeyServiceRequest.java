/*
 * Builds the activation key request: an AUTH header fixed at construction, and a JSON body read
 * from the player each time getJSONObject is called.
 */
package com.zenmeren.appclapphouse.webservices.validationkey.validationkey.request;

import com.zenmeren.appclapphouse.account.utils.Player;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestActivationKeyServiceRequest extends BaseAppClappHouseRequest {

    /**
     * Kept by reference, so changes made to the player after construction show up in the body; it
     * must not be null when getJSONObject runs.
     */
    private Player player;

    public RequestActivationKeyServiceRequest(Player player, String playerId, String smsCode) {
        this.player = player;

        HttpHeader header = new HttpHeader("AUTH", String.format("device_id=%s,sms_code=%s", playerId, MD5Utils.calculateMD5(smsCode)));
        this.setHeader(header);
    }

    @Override
    public JSONObject getJSONObject() {
        // The body has the shape {mobile, player:{name, last_name, email}}. org.json drops a key
        // whose value is null, so missing fields are left out rather than sent as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", player.getPhone());
            JSONObject playerJSONObject = new JSONObject();
            playerJSONObject.put("name", player.getName());
            playerJSONObject.put("last_name", player.getLastName());
            playerJSONObject.put("email", player.getEmail());
            jsonObject.put("player", playerJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public ArrayList<NameValuePair> getParams() {
        return new ArrayList<NameValuePair>();
    }

}
