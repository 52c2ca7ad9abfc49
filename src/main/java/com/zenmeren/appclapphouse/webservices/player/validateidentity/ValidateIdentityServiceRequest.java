/*
 * Holds the fields for identity validation and serialises them as a JSON body, while getParams
 * returns an empty list. No auth header is set here, unlike the notification requests.
 */
package com.zenmeren.appclapphouse.webservices.player.validateidentity;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ValidateIdentityServiceRequest extends BaseAppClappHouseRequest {
   private String mClientCode;
   private String mLastName;
   private Long mClubId;
   private String mDeviceId;

   public ValidateIdentityServiceRequest(Long clubId,String playerCode, String playerLastName, String deviceId) {
      mClubId = clubId;
      mClientCode = playerCode;
      mLastName = playerLastName;
      mDeviceId = deviceId;
   }

   @Override
   public JSONObject getJSONObject() {
      JSONObject json = new JSONObject();

      try {
         json.put("club_id" , mClubId);
         json.put("client_code", mClientCode);
         json.put("last_name", mLastName);
         // device_id is left out when StringUtils.isEmpty reports it empty, and app_type is always
         // sent as the fixed value app_clapphouse.
         if (!StringUtils.isEmpty(mDeviceId)) {
            json.put("device_id", mDeviceId);
         }
         json.put("app_type", "app_clapphouse");

      } catch (JSONException e) {
         e.printStackTrace();
      }

      return json;
   }

   @Override
   public ArrayList<NameValuePair> getParams() {
      return new ArrayList<NameValuePair>();
   }

}
