/*
 * Carries a player's profile as the JSON body of the profile post, plus an AUTH header made from
 * the device id and the MD5 of the SMS code. The profile object is kept as passed in and is
 * converted again on each getJSONObject call.
 */
package com.zenmeren.appclapphouse.webservices.postprofile;

import com.zenmeren.appclapphouse.model.PlayerClub;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PostProfileServiceRequest extends BaseAppClappHouseRequest {

	// =================================================================
	// Constructor.
	// =================================================================

	public PostProfileServiceRequest(String userSmsCode, String userDeviceId, PlayerClub profileData) {
		// The header set below reads like "device_id=abc,sms_code=" followed by the hash. Through
		// String.format, a null device id is written as the text "null".
		super();
		
		// Asignamos los datos.
		this.playerClub = profileData;
		
		// Obtenemos el valor para el campo AUTH de la cabecera.
		String authValue = String.format("device_id=%s,sms_code=%s", userDeviceId, MD5Utils.calculateMD5(userSmsCode));
		
		// Asignamos la cabecera.
		this.setHeader(new HttpHeader("AUTH", authValue));
	}
	
	// =================================================================
	// Attributes.
	// =================================================================

	private PlayerClub playerClub;
	
	// =================================================================
	// Metodos.
	// =================================================================

	@Override
	public JSONObject getJSONObject() {
		// A null profile and a JSONException from toJson both fall through to an empty JSONObject,
		// so the body is "{}" and never null.
		if (playerClub != null) {
			try {
				return playerClub.toJson();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return new JSONObject();
	}
	

	@Override
	public ArrayList<NameValuePair> getParams() {
		// Returns a new empty list on every call, so this request adds no name/value params.
		return new ArrayList<NameValuePair>();
	}
}
