/*
 * Authentication-only request for removing the user from a reservation. The constructor sets the
 * AUTH header as "device_id=<deviceId>,sms_code=<MD5 of pin>". getParams and getJSONObject return
 * empty containers, so everything the server needs comes from the URL and this header.
 */
package com.zenmeren.appclapphouse.webservices.bookingdelete;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Clase que implementar la petición para el servicio que elimina al usuario
 * autenticado de una reserva.
 */
public class BookingDeleteServiceRequest extends BaseAppClappHouseRequest {

	/**
	 * The arguments are (deviceId, pin), the opposite order from
	 * BookingAvailabilityServiceRequest.
	 */
	public BookingDeleteServiceRequest(String deviceId, String pin) {
		super();
		String pinMD5 = MD5Utils.calculateMD5(pin);
		String auth = String.format("device_id=%s,sms_code=%s", deviceId, pinMD5);
		setHeader(new HttpHeader("AUTH", auth));

	}

	@Override
	public ArrayList<NameValuePair> getParams() {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		return params;

	}

	@Override
	public JSONObject getJSONObject() {
		return new JSONObject();
	}

}
