/*
 * Builds the body and the auth header for a tournament payment. The constructor copies the
 * inscriptions and payment options and sets an AUTH header from the device id and the pin run
 * through MD5Utils.calculateMD5. getJSONObject then writes the inscriptions array, the amount
 * rounded to two decimals, the payment method, the card id and the store flag.
 */
package com.zenmeren.appclapphouse.webservices.tournamentpayment;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class TournamentPaymentServiceRequest extends BaseAppClappHouseRequest
{
	
	/**
	 * Filled with addAll, so later changes to the caller's list do not reach this request; a null
	 * list throws at construction.
	 */
	private final ArrayList<PlayerClubInscription> mInscriptions = new ArrayList<PlayerClubInscription>();
	/**
	 * Created with the default locale, which may write a comma as the decimal separator; the
	 * pattern has no grouping, so the decimal mark is the only separator.
	 */
	private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
	private final float mAmount;
	private final String mPaymentMethod;
	private final Integer mCreditCardId;
	private final boolean mStoreCreditCard;
	
	
	public TournamentPaymentServiceRequest(String pin, String deviceId, ArrayList<PlayerClubInscription> inscriptions,             
            float amount, String paymentMethod, Integer creditCardId, boolean storeCreditCard) {
		super();
		
		mInscriptions.addAll(inscriptions);
		mAmount = amount;
		mPaymentMethod = paymentMethod;
		mCreditCardId = creditCardId;
		mStoreCreditCard = storeCreditCard;
		
		// Header value has the form "device_id=<id>,sms_code=<hash of pin>"; the pin itself is
		// never sent.
		String authHeader = String.format("device_id=%s,sms_code=%s", deviceId, MD5Utils.calculateMD5(pin));
		setHeader(new HttpHeader("AUTH", authHeader));
	}

	@Override
	public JSONObject getJSONObject()
	{
		JSONObject jsonRequest = new JSONObject();
		JSONArray jsonInscriptions = new JSONArray();
		for (PlayerClubInscription inscription : mInscriptions) {
			jsonInscriptions.put(inscription.getJSON());
		}
		try {
			jsonRequest.put("player_club_inscriptions", jsonInscriptions);
			// Locale-independent decimal separator
			jsonRequest.put("amount", Double.parseDouble(mDecimalFormat.format(mAmount).replace(",", ".")));
			jsonRequest.put("payment_method", mPaymentMethod);
			// A null card id is left out of the body rather than sent as JSON null.
			jsonRequest.put("credit_card_id", mCreditCardId);
			jsonRequest.put("store_credit_card", mStoreCreditCard);
		}
		catch (Exception e) {
			// Any failure keeps the keys already written and still returns the object.
			e.printStackTrace();
		}
		return jsonRequest;
	}
	
	@Override
	public ArrayList<NameValuePair> getParams()
	{
		// Always empty; every payment field is built in getJSONObject.
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		return params;
	}

}
