/*
 * Purchase request that sends an AUTH header built from the device id and the PIN. It also sends a
 * JSON body with the package, the amount, the payment method, an optional card id and whether to
 * store the card. The values are captured in the constructor and serialized on each getJSONObject
 * call, and getParams is always empty.
 */
package com.zenmeren.appclapphouse.webservices.tokens.purchase;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TokenPurchaseServiceRequest extends BaseAppClappHouseRequest {

    private Integer packageId;
    private double totalAmount;
    private Integer paymentMethod;
    private boolean storeCreditCard;
    private Integer creditCardId;

    public TokenPurchaseServiceRequest(String logoutPin,
                                       String deviceUuid,
                                       Integer packageId,
                                       double totalAmount,
                                       int paymentMethod,
                                       Integer creditCardId,
                                       boolean storeCreditCard) {
        // AUTH header carries the device id and the MD5 of the PIN
        String auth = String.format("device_id=%s,sms_code=%s", deviceUuid, MD5Utils.calculateMD5(logoutPin));
        HttpHeader httpHeader = new HttpHeader("AUTH", auth);
        setHeader(httpHeader);

        this.packageId = packageId;
        this.totalAmount = totalAmount;
        this.paymentMethod = paymentMethod;
        this.creditCardId = creditCardId;
        this.storeCreditCard = storeCreditCard;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject object = new JSONObject();
        try {
            // A null packageId is sent as an empty string instead of being omitted.
            object.put("package_id", null == packageId ? "" : packageId);
            // org.json rejects NaN or infinite doubles with JSONException. The catch below then
            // returns an object that holds only package_id.
            object.put("amount", totalAmount);
            object.put("payment_method", null == paymentMethod ? "" : paymentMethod);
            // The credit_card_id key is left out entirely when no card id is given.
            if (null != creditCardId)
                object.put("credit_card_id", creditCardId);
            object.put("store_credit_card", storeCreditCard);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    @Override
    public ArrayList<NameValuePair> getParams() {
        ArrayList<NameValuePair> list = new ArrayList<>();
        return list;
    }
}
