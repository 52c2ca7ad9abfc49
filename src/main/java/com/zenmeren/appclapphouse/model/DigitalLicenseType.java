/*
 * License type model whose JSON constructor fills inherited fields through
 * JSONMDFUtils.parseJSONObject and passes on parse and runtime exceptions.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.json.JSONMDFUtils;

import java.text.ParseException;

import org.json.JSONObject;

public class DigitalLicenseType extends BaseDigitalLicenseType {
    public DigitalLicenseType() {
    }

    public DigitalLicenseType(JSONObject object) throws ParseException, RuntimeException {
        JSONMDFUtils.parseJSONObject(this, object);
    }
}
