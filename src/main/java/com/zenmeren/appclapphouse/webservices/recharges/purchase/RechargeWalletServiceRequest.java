/*
 * Holds the purchase details for a wallet recharge and sets the AUTH header at construction. Each
 * getJSONObject call turns the details into a fresh JSON body.
 */
package com.zenmeren.appclapphouse.webservices.recharges.purchase;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeWalletServiceRequest extends BaseAppClappHouseRequest {

    private Integer packageId;
    private double totalAmount;
    private Integer paymentMethod;
    private Integer creditCardId;
    private boolean storeCreditCard;

    public RechargeWalletServiceRequest(String smsCode, String uniqueIdentifier, Integer packageId,
                                        double totalAmount, int paymentMethod,
                                        Integer creditCardId, boolean storeCreditCard) {
        // The header has the same form as in the other requests:
        // device_id=<uniqueIdentifier>,sms_code=<MD5Utils.calculateMD5(smsCode)>.
        String requestHash = String.format("device_id=%s,sms_code=%s", uniqueIdentifier,
                MD5Utils.calculateMD5(smsCode));
        setHeader(new HttpHeader("AUTH", requestHash));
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
            // A null packageId is sent as an empty string rather than leaving the key out.
            object.put("recharge_bundle_id", packageId == null ? "" : packageId);
            // org.json rejects NaN or infinite doubles with a JSONException. The catch below then
            // returns the object with only recharge_bundle_id set.
            object.put("amount", totalAmount);
            object.put("payment_method", paymentMethod == null ? "" : paymentMethod);
            // credit_card_id is left out when null. For example, packageId 3, amount 25.5, method
            // 1, no card and storeCreditCard false give {recharge_bundle_id:3, amount:25.5,
            // payment_method:1, store_credit_card:false}.
            if (creditCardId != null) {
                object.put("credit_card_id", creditCardId);
            }
            object.put("store_credit_card", storeCreditCard);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public ArrayList<NameValuePair> getParams() {
        return new ArrayList<NameValuePair>();
    }

}
