/*
 * Reads a play option's id and name with optString, so a missing key gives an empty string instead
 * of an exception.
 */
package com.zenmeren.appclapphouse.webservices.quickinscription.config;

import com.zenmeren.appclapphouse.json.JSONResources;

import org.json.JSONObject;

/**
 * One play option of the quick inscription form.
 */
public class QuickInscriptionPlayOptionData {

    private String id;
    private String name;

    public QuickInscriptionPlayOptionData(JSONObject json) {
        id = json.optString(JSONResources.PlayOption.Id);
        name = json.optString(JSONResources.PlayOption.Name);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
