/*
 * A points entry parsed from JSON with JSONMDFUtils, then linked and saved during construction. A
 * failed save throws RuntimeException with the store's message.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.mdf.QueryResult;

import java.text.ParseException;

import org.json.JSONObject;

public class UserPointEntry extends BaseUserPointEntry {

    public UserPointEntry() {

    }

    public UserPointEntry(JSONObject jsonObject) throws ParseException, RuntimeException {
        JSONMDFUtils.parseJSONObject(this, jsonObject);
        linkIfExists();
        QueryResult result = save();
        if (!result.isSuccess()) {
            throw new RuntimeException(result.getMessage());
        }
    }

}
