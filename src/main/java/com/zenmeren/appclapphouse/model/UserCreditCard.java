/*
 * Builds a credit card entity from JSON by hand, key by key. Unlike the other models here, the
 * constructor does not save.
 */
package com.zenmeren.appclapphouse.model;

import org.json.JSONObject;

public class UserCreditCard extends BaseUserCreditCard {

    public UserCreditCard() {

    }

    /**
     * A null object yields an empty card. Each key is applied only when present and not JSON null,
     * so missing keys keep whatever the base class starts with. "id" feeds both the card id (as
     * int) and the oid (as long), e.g. {"id": 17} sets both to 17.
     */
    public UserCreditCard(JSONObject jsonObject) {
        if (jsonObject != null) {
            if (jsonObject.has("id") && !jsonObject.isNull("id"))
                setCreditCardId(jsonObject.optInt("id"));
            if (jsonObject.has("id") && !jsonObject.isNull("id"))
                setOid(jsonObject.optLong("id"));
            if (jsonObject.has("brand") && !jsonObject.isNull("brand"))
                setBrand(jsonObject.optString("brand", ""));
            if (jsonObject.has("last4") && !jsonObject.isNull("last4"))
                setLast4(jsonObject.optString("last4", ""));
            if (jsonObject.has("bin") && !jsonObject.isNull("bin"))
                setBin(jsonObject.optString("bin", ""));
            if (jsonObject.has("expire_month") && !jsonObject.isNull("expire_month"))
                setExpireMonth(jsonObject.optString("expire_month", ""));
            if (jsonObject.has("expire_year") && !jsonObject.isNull("expire_year"))
                setExpireYear(jsonObject.optString("expire_year", ""));
            if (jsonObject.has("prefered") && !jsonObject.isNull("prefered"))
                setPrefered(jsonObject.optBoolean("prefered", false));

        }

    }

}
