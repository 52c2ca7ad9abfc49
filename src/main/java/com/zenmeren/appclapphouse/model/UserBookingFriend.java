/*
 * A friend attached to a booking. It is parsed from JSON and saved on construction, the same way
 * UserBooking is, and it can tell whether it refers to the logged-in player.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.QueryResult;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class UserBookingFriend extends BaseUserBookingFriend {

    public UserBookingFriend() {}

    /**
     * A failed save throws RuntimeException. UserBooking's loop catches only ParseException, so
     * this error ends the parent booking's constructor too.
     */
    public UserBookingFriend(JSONObject jsonObject) throws JSONException, ParseException, RuntimeException {
        JSONMDFUtils.parseJSONObject(this, jsonObject);
        linkIfExists();
        QueryResult result = save();
        if (!result.isSuccess()) {
            throw new RuntimeException(result.getMessage());
        }
    }

    /**
     * The current player club id is the receiver of equals, so it must not be null. The friend's
     * id is turned into text first, so ids compare by their string form, e.g. 42 matches "42".
     */
    public boolean isLoggedUser() {
        return LoginUtils.getCurrentPlayerClubId().equals(String.valueOf(StringUtils.getStringNullSafe(getPlayerClubId())));
    }
}
