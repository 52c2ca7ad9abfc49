/*
 * Builds a voucher from JSON: the constructor fills its fields, calls linkIfExists and saves,
 * throwing a RuntimeException carrying the save message if saving fails.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.mdf.QueryResult;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class Voucher extends BaseVoucher {

    /**
     * Leaves the object empty, without parsing or saving.
     */
    public Voucher() {
    }

    public Voucher(JSONObject voucherObject) throws JSONException, ParseException, RuntimeException {
        JSONMDFUtils.parseJSONObject(this, voucherObject);
        linkIfExists();
        QueryResult result = save();
        if (!result.isSuccess()) {
            throw new RuntimeException(result.getMessage());
        }
    }
}
