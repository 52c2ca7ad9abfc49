/*
 * Builds a wizard image from JSON: the constructor fills its fields, calls linkIfExists and saves,
 * throwing a RuntimeException carrying the save message if saving fails.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.mdf.QueryResult;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class WizardImage extends BaseWizardImage {

    /**
     * Leaves the object empty, without parsing or saving.
     */
    public WizardImage() {
    }

    public WizardImage(JSONObject wizardImageObject) throws JSONException, ParseException, RuntimeException {
        JSONMDFUtils.parseJSONObject(this, wizardImageObject);
        linkIfExists();
        QueryResult result = save();
        if (!result.isSuccess()) {
            throw new RuntimeException(result.getMessage());
        }
    }
}
