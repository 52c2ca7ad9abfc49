package com.zenmeren.appclapphouse.webservices.notificationstatus;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that marks the given notifications as read
 *
 */
public class UpdateNotificationStatusServiceRequest extends BaseAppClappHouseRequest {

	/**
	 * The request keeps its own list, so changing the caller's list after construction does not
	 * change the body.
	 */
	private ArrayList<String> mNotificationsRead = new ArrayList<String>();
	
	/**
	 *  Constructor.
	 *  Save the notifications to mark as read and add to the
	 *  header the user data used to verify it in the server
	 *  
	 * @param smsValidationCode The user validation code
	 * @param deviceId The user device ID
	 * @param notifications The IDs of the notifications to mark as read
	 */
	public UpdateNotificationStatusServiceRequest(final String smsValidationCode, final String deviceId,
			final ArrayList<String> notifications) {
		// A null list throws here, and an empty list sends "id": [].
		mNotificationsRead.addAll(notifications);
		final String authHeaderValue = String.format("device_id=%s,sms_code=%s",
				deviceId,
				MD5Utils.calculateMD5(smsValidationCode));
		setHeader(new HttpHeader("AUTH",
				authHeaderValue));
	}

	@Override
	public JSONObject getJSONObject() {
		final JSONObject jsonObject = new JSONObject();
		try { 		
			// Add the notification IDs and the read flag as parameters
			JSONArray notificationsIds = new JSONArray();
			// The IDs keep their order, and duplicates are sent as they are.
			for (String notification : mNotificationsRead) {
				notificationsIds.put(notification);
			}
			jsonObject.put("id", notificationsIds);
			// The flag is always true, so this request can only mark notifications as read. For
			// example: {"id":["7","9"],"notification_read":true}.
			jsonObject.put("notification_read", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * No params are used in this request
	 */
	@Override
	public ArrayList<NameValuePair> getParams() {
		return new ArrayList<NameValuePair>();
	}
}
