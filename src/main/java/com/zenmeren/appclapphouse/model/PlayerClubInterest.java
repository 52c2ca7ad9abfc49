/*
 * One interest entry for a player in a club, read from and written to JSON. In that JSON,
 * interested is an integer flag and interest is a nested object that carries only its id.
 */
package com.zenmeren.appclapphouse.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerClubInterest {
    private long id;
    /**
     * Boxed so it can hold three states: true, false, or null when the key is absent, null or not
     * an integer.
     */
    private Boolean interested;
    private int interest;

    public PlayerClubInterest() {

    }

    public PlayerClubInterest(JSONObject json) {
        if (json != null) {
            id = json.optLong("id");
            if (json.has("interested") && !json.isNull("interested")) {
                try {
                    // Only the value 1 counts as interested; 0, 2 or -1 all give false. A
                    // non-integer value throws, is printed, and leaves the field null.
                    interested = json.getInt("interested") == 1;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                interested = null;
            }
            JSONObject interestJson = json.optJSONObject("interest");
            if (interestJson != null) {
                interest = interestJson.optInt("id");
            }
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Boolean getInterested() {
        return interested;
    }

    public void setInterested(Boolean interested) {
        this.interested = interested;
    }

    public int getInterest() {
        return interest;
    }

    public void setInterest(int interest) {
        this.interest = interest;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            // Writes 1 only for TRUE; false and null both become 0, so a null value comes back as
            // false after a round trip.
            if (Boolean.TRUE.equals(interested)) {
                json.put("interested", 1);
            } else {
                json.put("interested", 0);
            }
            JSONObject interestJson = new JSONObject();
            // Wraps the id back into an object so the output has the same shape the constructor
            // reads.
            interestJson.put("id", interest);
            json.put("interest", interestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
