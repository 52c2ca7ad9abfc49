/*
 * Describes a token package read from JSON: its id, its number of tokens and its price.
 */
package com.zenmeren.appclapphouse.model;

import org.json.JSONObject;

public class TokenPackageInfo {
    private int id;
    private int tokenAmount;
    private double packagePrice;

    public TokenPackageInfo(JSONObject packageObj) {
        // These defaults stay when the JSON is null or a key is absent, so a null input gives id
        // -1, 0 tokens and price 0.0.
        id = -1;
        tokenAmount = 0;
        packagePrice = 0.0;

        if (packageObj == null) {
            return;
        }

        try {
            if (packageObj.has("id")) {
                // Parsing the id through its string form accepts both 7 and "7". A non-numeric id
                // throws, and the catch then skips token_amount and package_price.
                id = Integer.valueOf(packageObj.optString("id", "-1"));
            }

            if (packageObj.has("token_amount")) {
                tokenAmount = packageObj.optInt("token_amount", 0);
            }

            if (packageObj.has("package_price")) {
                packagePrice = packageObj.optDouble("package_price", 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The int price widens to double; setPackagePrice likewise accepts only whole values.
     */
    public TokenPackageInfo(int id, int amount, int price) {
        this.id = id;
        tokenAmount = amount;
        packagePrice = price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTokenAmount() {
        return tokenAmount;
    }

    public void setTokenAmount(int amount) {
        tokenAmount = amount;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(int price) {
        packagePrice = price;
    }
}
