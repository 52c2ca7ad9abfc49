/*
 * Holds a contact message, optional photos and an AUTH header for the create-contact call. The
 * constructor hashes the SMS code into the header. getJSONObject rebuilds the body on each call
 * and adds a contact_photos array only when a photo list was given. The three-argument constructor
 * sends the message alone, with no photos.
 */
package com.zenmeren.appclapphouse.webservices.createcontact;

import com.zenmeren.appclapphouse.utils.Base64Utils;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateContactServiceRequest extends BaseAppClappHouseRequest {

    private String message;
    /**
     * A null list means no contact_photos key at all, while an empty list sends an empty array.
     */
    private List<String> listImgBase64;

    public CreateContactServiceRequest(String message, List<String> listImgBase64, String deviceId, String smsCode) {
        this.message = message;
        this.listImgBase64 = listImgBase64;

        // The arguments here are ordered deviceId then smsCode, the reverse of the other requests,
        // so swapping them would hash the device id instead of the SMS code.
        String code = MD5Utils.calculateMD5(smsCode);
        String auth = String.format("device_id=%s,sms_code=%s", deviceId, code);
        this.setHeader(new HttpHeader("AUTH", auth));
    }

    public CreateContactServiceRequest(String message, String deviceId, String smsCode){
        // Passes null photos, so the body holds only the message.
        this(message, null, deviceId, smsCode);
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jsonRequest = new JSONObject();
        try {
            // A null message drops the key, because JSONObject.put removes it for null.
            jsonRequest.put("message", message);

            if (listImgBase64 != null) {
                JSONArray photos = new JSONArray();
                for (String base64 : listImgBase64) {
                    JSONObject photo = new JSONObject();
                    // Each string is passed through Base64Utils.encodeTobase64 and wrapped in its
                    // own object, so two entries give [{"file":a'},{"file":b'}].
                    photo.put("file", Base64Utils.encodeTobase64(base64));
                    photos.put(photo);
                }
                jsonRequest.put("contact_photos", photos);
            }

        } catch (JSONException e) {
            // The error is only printed, and the object built so far is returned, possibly without
            // its photos.
            e.printStackTrace();
        }
        return jsonRequest;
    }

    @Override
    public ArrayList<NameValuePair> getParams() {
        return new ArrayList<>();
    }
}
