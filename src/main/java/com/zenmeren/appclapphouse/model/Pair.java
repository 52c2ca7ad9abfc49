/*
 * Pair model with a constructor that fills its fields from JSON; unlike NotificationType, it is
 * not saved.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.json.JSONMDFUtils;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class Pair extends BasePair {

    public Pair() {

    }

    public Pair(JSONObject json) throws JSONException, ParseException, RuntimeException {
        JSONMDFUtils.parseJSONObject(this, json);
    }

}
