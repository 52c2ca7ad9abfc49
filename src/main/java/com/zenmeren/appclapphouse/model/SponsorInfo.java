/*
 * Sponsor info model that can be filled from JSON.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.json.JSONMDFUtils;

import java.text.ParseException;

import org.json.JSONObject;

public class SponsorInfo extends BaseSponsorInfo {

    public SponsorInfo(){

    }

    public SponsorInfo(JSONObject json){
        try {
            // Parse errors are only printed, so construction still succeeds.
            JSONMDFUtils.parseJSONObject(this, json);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

}
