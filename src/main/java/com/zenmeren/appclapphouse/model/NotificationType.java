/*
 * Notification type model that can be built from JSON and stored at once, plus a check for which
 * type ids count as social.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.mdf.QueryResult;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationType extends BaseNotificationType {

    public NotificationType() {

    }

    public NotificationType(JSONObject json) throws JSONException, ParseException, RuntimeException {
        JSONMDFUtils.parseJSONObject(this, json);
        linkIfExists();
        // Because the save runs in the constructor, a failed save raises a RuntimeException
        // carrying the query message.
        QueryResult result = save();
        if (!result.isSuccess()) {
            throw new RuntimeException(result.getMessage());
        }
    }

    /**
     * Compares the string ids exactly; a null id throws from the string switch.
     */
    public static boolean isSocialNotificationId(String id) {
        switch (id) {
            case "1004":
            case "2003":
            case "2004":
            case "4000":
            case "4001":
            case "5000":
                return true;
            default:
                return false;
        }
    }
}
