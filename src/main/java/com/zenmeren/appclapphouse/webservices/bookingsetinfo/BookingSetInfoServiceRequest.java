/*
 * Builds the POST body for the set-info call. The constructor keeps the salida ids, amount,
 * payment method, card id and card-storing flag, and sets an AUTH header from the device id and
 * the MD5Utils digest of the SMS code. getJSONObject rebuilds the JSON body from these stored
 * values on every call, and getParams adds no form parameters.
 */
package com.zenmeren.appclapphouse.webservices.bookingsetinfo;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class BookingSetInfoServiceRequest extends BaseAppClappHouseRequest {

    /**
     * Pattern "0.00" always gives two fraction digits and no grouping separator, while the decimal
     * separator follows the default locale.
     */
    private DecimalFormat mDecimalFormat;
    private final ArrayList<Integer> mIdsSalidas;
    private final float mAmount;
    private final String mPaymentMethod;
    private final Integer mCreditCardId;
    private final boolean mStoreCreditCard;

    public BookingSetInfoServiceRequest(String theSmsCode,
                                        String theDeviceId,
                                        ArrayList<Integer> theIdsSalidas,
                                        float theAmount,
                                        String thePaymentMethod,
                                        Integer theCreditCardId,
                                        boolean theStoreCreditCard) {
        mDecimalFormat = new DecimalFormat("0.00");

        mIdsSalidas = theIdsSalidas;
        mAmount = theAmount;
        mPaymentMethod = thePaymentMethod;
        mCreditCardId = theCreditCardId;
        mStoreCreditCard = theStoreCreditCard;

        String authHeader = String.format("device_id=%s,sms_code=%s",
                theDeviceId, MD5Utils.calculateMD5(theSmsCode));
        setHeader(new HttpHeader("AUTH", authHeader));
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();

        JSONArray jsonSalidas = new JSONArray();
        // The loop runs outside the try, so mIdsSalidas must not be null. An empty list sends an
        // empty "id_salidas" array.
        for (Integer idSalida : mIdsSalidas) {
            jsonSalidas.put(idSalida);
        }

        try {
            jsonObject.put("id_salidas", jsonSalidas);
            // Rounds the amount to two decimals through text. For example, 12.5f formats as
            // "12.50", or "12,50" under a comma locale, which the replace turns into "12.50";
            // either way it parses to the number 12.5.
            jsonObject.put("amount", Double.parseDouble(mDecimalFormat.format(mAmount).replace(",", ".")));
            jsonObject.put("payment_method", mPaymentMethod);
            // A null mCreditCardId leaves the "credit_card_id" key absent rather than null,
            // because JSONObject.put with a null value removes the mapping.
            jsonObject.put("credit_card_id", mCreditCardId);
            jsonObject.put("store_credit_card", mStoreCreditCard);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public ArrayList<NameValuePair> getParams() {
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        return nameValuePairs;
    }
}
