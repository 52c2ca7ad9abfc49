/*
 * Describes a wallet recharge bundle read from JSON: its id, the amount it adds and its price.
 */
package com.zenmeren.appclapphouse.model;

import org.json.JSONObject;

public class RechargeWalletPackageInfo {
    private int id;
    private int rechargeAmount;
    private double packagePrice;

    public RechargeWalletPackageInfo(JSONObject packageObj) {
        // These defaults of -1, 0 and 0.0 stay when the JSON is null or a key is missing.
        id = -1;
        rechargeAmount = 0;
        packagePrice = 0.0;

        if (packageObj == null) {
            return;
        }

        try {
            if (packageObj.has("id")) {
                // The id is read as a string and then parsed, so both 12 and "12" give 12. A
                // non-numeric id throws and is caught below, which also skips the amount and price
                // that follow.
                id = Integer.valueOf(packageObj.optString("id", "-1"));
            }

            if (packageObj.has("recharge_bundle_amount")) {
                rechargeAmount = packageObj.optInt("recharge_bundle_amount", 0);
            }

            if (packageObj.has("recharge_bundle_price")) {
                packagePrice = packageObj.optDouble("recharge_bundle_price", 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The int price widens to double, so 5 is stored as 5.0.
     */
    public RechargeWalletPackageInfo(int id, int amount, int price) {
        this.id = id;
        rechargeAmount = amount;
        packagePrice = price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(int amount) {
        rechargeAmount = amount;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    /**
     * Accepts only whole prices, although the field holds a double.
     */
    public void setPackagePrice(int price) {
        packagePrice = price;
    }
}
