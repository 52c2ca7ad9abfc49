/*
 * Builds the request body and AUTH header for a payment confirmation: the constructor stores the
 * payment fields and sets the header, getJSONObject turns those fields into the JSON body, and the
 * form parameters stay empty.
 */
package com.zenmeren.appclapphouse.webservices.payment;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class PaymentServiceRequest extends BaseAppClappHouseRequest {

	/*
	 * Miembros
	 */
	private Integer paymentId;
	private String action;
	private String paymentMethod;
	private Integer mCreditCardId;
	private boolean mStoreCreditCard;

	/*
	 * Constructores
	 */
	public PaymentServiceRequest(String smsCode, String deviceId, Integer paymentId, String action, String paymentMethod, Integer creditCardId, boolean storeCreditCard) {
		this.paymentId = paymentId;
		this.action = action;
		this.paymentMethod = paymentMethod;
		this.mCreditCardId = creditCardId;
		this.mStoreCreditCard = storeCreditCard;

	    // The SMS code is sent only as its MD5 hash, joined with the raw device id into one
	    // comma-separated header value.
	    String headerValue = String.format("device_id=%s,sms_code=%s", deviceId, MD5Utils.calculateMD5(smsCode));
	    setHeader(new HttpHeader("AUTH", headerValue));
	}

	/*
	 * Métodos públicos. Se sobreescriben los de la superclase heredada
	 */
	@Override
	public JSONObject getJSONObject() {

		JSONObject jsonObject = new JSONObject();

		// Without a payment id the body is an empty JSON object.
		if(paymentId != null) {
			try {
	    		jsonObject.put("id", paymentId);
	    		jsonObject.put("action", StringUtils.getStringNullSafe(action));
	    		// An empty or null method becomes -1. A non-numeric one throws, the catch below
	    		// prints the stack trace, and the body keeps only "id" and "action".
	    		jsonObject.put("payment_method", (StringUtils.isEmpty(paymentMethod))? -1 : Integer.valueOf(paymentMethod).intValue());
	    		jsonObject.put("credit_card_id", mCreditCardId);
	    		jsonObject.put("store_credit_card", mStoreCreditCard);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return jsonObject;
	}

	@Override
	public ArrayList<NameValuePair> getParams() {
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		return nameValuePairs;
	}

}
