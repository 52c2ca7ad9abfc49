/*
 * Builds the GET request for subscribed notifications: authentication travels only in an AUTH
 * header, and the JSON body and parameter list are both empty.
 */
package com.zenmeren.appclapphouse.webservices.player.subscribed;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class NotificationsSubscribedServiceRequest extends BaseAppClappHouseRequest {

   public NotificationsSubscribedServiceRequest(String smsCode, String deviceId) {

      // The SMS code is sent only as its MD5 digest, paired with the raw device id, giving a
      // header value of the form device_id=<id>,sms_code=<md5>.
      String md5 = MD5Utils.calculateMD5(smsCode);
      final String authValue = String.format("device_id=%s,sms_code=%s", deviceId, md5);

      setHeader(new HttpHeader("AUTH", authValue));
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
