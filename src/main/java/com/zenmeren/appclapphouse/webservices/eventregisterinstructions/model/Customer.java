/*
 * Builds one customer from a JSON object, with the id required and the other four values optional.
 * The id is read with getLong, so a missing or non-numeric id throws JSONException and no Customer
 * is made.
 */
package com.zenmeren.appclapphouse.webservices.eventregisterinstructions.model;

import com.zenmeren.appclapphouse.json.JSONResources;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A customer the player may register for an event: id is its player club id.
 */
public class Customer {

    private Long id;
    private Long relationshipId;
    private String name;
    private String lastName;
    private String icon;

    public Customer(JSONObject json) throws JSONException {
        id = json.getLong(JSONResources.CustomerRegistrations.Id);
        // A missing key and an explicit JSON null both leave relationshipId null. A present value
        // that is not a number throws JSONException.
        if (!json.isNull(JSONResources.CustomerRegistrations.RelationshipId))
            relationshipId = json.getLong(JSONResources.CustomerRegistrations.RelationshipId);
        // The isNull check gives null for a JSON null or an absent key. Any other value, a number
        // included, is kept in its string form.
        name = json.isNull(JSONResources.CustomerRegistrations.Name) ? null : json.optString(JSONResources.CustomerRegistrations.Name, null);
        lastName = json.isNull(JSONResources.CustomerRegistrations.LastName) ? null : json.optString(JSONResources.CustomerRegistrations.LastName, null);
        icon = json.isNull(JSONResources.CustomerRegistrations.Icon) ? null : json.optString(JSONResources.CustomerRegistrations.Icon, null);
    }

    public Long getId() {
        return id;
    }

    public Long getRelationshipId() {
        return relationshipId;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getIcon() {
        return icon;
    }
}
