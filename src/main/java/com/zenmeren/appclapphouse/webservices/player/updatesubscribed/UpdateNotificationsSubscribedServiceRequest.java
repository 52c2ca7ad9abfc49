/*
 * Builds the POST body that sets which notification types a player is subscribed to. The
 * constructor adds the MD5-hashed SMS code and the device id as an AUTH header and copies the
 * given types. getJSONObject then turns those types into an array of their oids.
 */
package com.zenmeren.appclapphouse.webservices.player.updatesubscribed;

import com.zenmeren.appclapphouse.model.NotificationType;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateNotificationsSubscribedServiceRequest extends BaseAppClappHouseRequest {

   private ArrayList<NotificationType> mNotificationTypes = new ArrayList<>();

   public UpdateNotificationsSubscribedServiceRequest(String smsCode, String deviceId, ArrayList<NotificationType> notificationTypes) {

      String md5 = MD5Utils.calculateMD5(smsCode);
      final String authValue = String.format("device_id=%s,sms_code=%s", deviceId, md5);

      setHeader(new HttpHeader("AUTH", authValue));

      // addAll copies into this object's own list, so later changes to the caller's list don't
      // alter the body. A null list makes addAll throw a NullPointerException here.
      mNotificationTypes.clear();
      mNotificationTypes.addAll(notificationTypes);

   }

   @Override
   public JSONObject getJSONObject() {

      JSONObject resultObject = new JSONObject();
      try {

         JSONArray typeArray = new JSONArray();
         for (NotificationType notificationType : mNotificationTypes) {
            typeArray.put(notificationType.getOid());
         }

         resultObject.put("notification_type", typeArray);
         resultObject.put("skip_type_parent", false);

      } catch (Exception e) {
         e.printStackTrace();
      }

      return resultObject;
   }

   @Override
   public ArrayList<NameValuePair> getParams() {
      return new ArrayList<NameValuePair>();
   }

}
