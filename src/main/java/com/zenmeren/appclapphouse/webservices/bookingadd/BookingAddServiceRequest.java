/*
 * Carries the date and route for a new booking and authenticates the call with an AUTH header. The
 * constructor builds that header from the device id and the MD5 digest of the pin. getParams
 * supplies no name-value parameters, so getJSONObject, which serializes the date and route, is the
 * whole request content.
 */
package com.zenmeren.appclapphouse.webservices.bookingadd;

import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clase que implementar la petición para el servicio que añade una reserva para
 * el usuario autenticado.
 */
public class BookingAddServiceRequest extends BaseAppClappHouseRequest {

	private Date date;
	private String mRoute;

	public BookingAddServiceRequest(Date date, String route, String deviceId,
			String pin) {
		super();
		this.date = date;
		this.mRoute = route;
		// The pin itself is not put in the header, only its MD5 digest, which fills the sms_code
		// part of "device_id=<deviceId>,sms_code=<digest>".
		String pinMD5 = MD5Utils.calculateMD5(pin);
		String auth = String.format("device_id=%s,sms_code=%s", deviceId,
				pinMD5);
		setHeader(new HttpHeader("AUTH", auth));

	}

	@Override
	public ArrayList<NameValuePair> getParams() {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		return params;

	}

	@Override
	public JSONObject getJSONObject() {
		JSONObject jContent = new JSONObject();
		try {
			Date d = date;
			// The date is written as text using the default-time-zone datetime format from
			// JSONMDFUtils.
			jContent.put("date", JSONMDFUtils
					.getJsonDatetimeFormatWithDefaultTimeZone().format(d));
			jContent.put("route", mRoute);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jContent;

	}

}
