/*
 * Locale record whose JSON constructor fills inherited fields through
 * JSONMDFUtils.parseJSONObject, passing on JSON, parse and runtime exceptions.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.json.JSONMDFUtils;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class CHLocale extends BaseCHLocale {
    public CHLocale() {
    }

    public CHLocale(JSONObject object) throws JSONException, ParseException, RuntimeException {
        JSONMDFUtils.parseJSONObject(this, object);
    }
}
