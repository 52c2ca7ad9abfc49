/*
 * Builds the request shared by both notification list services, which carries only an AUTH header
 * and sends no body fields and no params.
 */
package com.zenmeren.appclapphouse.webservices.notificationslist.regular;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class NotificationsListServiceRequest extends BaseAppClappHouseRequest {

	public NotificationsListServiceRequest(final String smsValidationCode, final String deviceId) {
		// The header pairs the device id with an MD5 hash of the SMS code rather than the code
		// itself.
		final String authHeaderValue = String.format("device_id=%s,sms_code=%s",
				deviceId,
				MD5Utils.calculateMD5(smsValidationCode));
		setHeader(new HttpHeader("AUTH",
				authHeaderValue));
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
