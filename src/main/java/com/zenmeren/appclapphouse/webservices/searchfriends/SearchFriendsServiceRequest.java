/*
 * Carries a friend-search term and an AUTH header built from the device id and the MD5 of the SMS
 * code. The term is sent as the JSON body, and there are no form parameters.
 */
package com.zenmeren.appclapphouse.webservices.searchfriends;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFriendsServiceRequest extends BaseAppClappHouseRequest {

	private String mSearch;

	public SearchFriendsServiceRequest(final String smsCode, final String deviceId, final String search) {
		
		this.mSearch = search;
		
		// Only the MD5 hash of the SMS code goes into the header, formatted as
		// device_id=<deviceId>,sms_code=<hash>.
		final String auth = String.format("device_id=%s,sms_code=%s",
				deviceId,
				MD5Utils.calculateMD5(smsCode));
		
		this.setHeader(new HttpHeader("AUTH", auth));
	}

	@Override
	public JSONObject getJSONObject() {
		
		JSONObject json = null;

		// A null term skips the put, so the body has no search key.
		if(this.mSearch != null) {
			try {
				json = new JSONObject();
				json.put("search", this.mSearch);
			} catch (JSONException e) {
				e.printStackTrace();
				json = null;
			}
		}
		
		// Never returns null: a null term or a JSON failure both yield an empty object.
		return (json != null ? json : new JSONObject());
	}

	@Override
	public ArrayList<NameValuePair> getParams() {
		return new ArrayList<NameValuePair>();
	}
	
}
