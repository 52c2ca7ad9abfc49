package com.zenmeren.appclapphouse.webservices.notificationsenabled;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that mark the notifications as enabled or not
 *
 */
public class NotificationsEnabledServiceRequest extends BaseAppClappHouseRequest {

	/**
	 * Flag to see if the notifications are enabled or not
	 */
	private boolean mAreNotificationsEnabled;

	/**
	 *  Constructor.
	 *  Save the notifications enabled param and add to the
	 *  header the user data used to verify it in the server
	 *  
	 * @param smsValidationCode The user validation code
	 * @param deviceId The user device ID
	 * @param notificationsEnabled The notifications enabled param
	 */
	public NotificationsEnabledServiceRequest(final String smsValidationCode, final String deviceId,
			final boolean notificationsEnabled) {
		mAreNotificationsEnabled = notificationsEnabled;
		// The header reads "device_id=<id>,sms_code=<MD5 of code>", so only the MD5 of the SMS
		// code is sent, never the code itself. The other notification requests build the same
		// format.
		final String authHeaderValue = String.format("device_id=%s,sms_code=%s",
				deviceId,
				MD5Utils.calculateMD5(smsValidationCode));
		setHeader(new HttpHeader("AUTH",
				authHeaderValue));
	}

	/**
	 * The body is {"notifications_enabled": true} or {"notifications_enabled": false}.
	 */
	@Override
	public JSONObject getJSONObject() {
		final JSONObject jsonObject = new JSONObject();
		try { 
			// Add as parameter the boolean value of the flag
			jsonObject.put("notifications_enabled", mAreNotificationsEnabled);
		} catch (JSONException e) {
			// The error is only printed, and the object is still returned.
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
