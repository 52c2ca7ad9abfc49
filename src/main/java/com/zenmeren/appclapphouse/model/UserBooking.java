/*
 * Builds a booking from server JSON, saves it together with its friend entries, and formats its
 * date for display in the current club's time zone and the app language. The JSON constructor
 * fills the fields through JSONMDFUtils and creates a UserBookingFriend for each element of
 * "friends". Each of those saves itself. The constructor then links and saves the booking,
 * throwing when the save fails. Each SimpleDateFormat getter builds a fresh formatter per call and
 * returns an empty string when the date is null.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.bookings.formatters.TimeDayFormatter;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.mdf.QueryResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class UserBooking extends BaseUserBooking {

    public UserBooking() {}

    /**
     * Friends are parsed and saved before the booking itself is saved. If the save below fails,
     * the RuntimeException leaves those friend rows already stored. JSONException and
     * RuntimeException from a friend are not caught by the loop and abort the whole constructor.
     */
    public UserBooking(JSONObject jsonObject) throws JSONException, ParseException, RuntimeException {
        JSONMDFUtils.parseJSONObject(this, jsonObject);
        if (jsonObject.has("friends")) {
            JSONArray friends = jsonObject.getJSONArray("friends");
            for (int i = 0; i < friends.length(); i++) {
                // A friend that fails to parse is skipped; the loop goes on with the rest.
                try {
                    addUserBookingFriend(new UserBookingFriend(friends.getJSONObject(i)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        linkIfExists();
        QueryResult result = save();
        if (!result.isSuccess()) {
            throw new RuntimeException(result.getMessage());
        }
    }

    public String getStringDay(){
        // "ca_ES" is cut to "ca" because the one-argument Locale constructor takes a language
        // code, not a language_country pair. "EEEE" gives the full weekday name, e.g. "Monday" for
        // English.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE",
                new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
        dateFormat.setTimeZone(TimeZone.getTimeZone(JSONMDFUtils
                .getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId())));
        return getDate() != null ? dateFormat.format(getDate()) : "";
    }

    public String getStringDate(){
        // "dd MMM" gives the day and abbreviated month. Any period a locale adds to the
        // abbreviation is removed and the text is uppercased, so "05 ene." would become "05 ENE".
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM",
                new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
        dateFormat.setTimeZone(TimeZone.getTimeZone(JSONMDFUtils
                .getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId())));
        return getDate() != null ? dateFormat.format(getDate()).replace(".","").toUpperCase() : "";
    }

    public String getStringFullDate(){
        // Same as getStringDate but with the full month name and no uppercasing, e.g. "05 May".
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM",
                new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
        dateFormat.setTimeZone(TimeZone.getTimeZone(JSONMDFUtils
                .getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId())));
        return getDate() != null ? dateFormat.format(getDate()).replace(".","") : "";
    }

    public String getStringHour(){
        // The time in 24-hour form with an "h" suffix, e.g. 09:30 becomes "09:30h". The language
        // is passed unchanged here because only digits are printed.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm",
                new Locale(AppClappHouseApplication.getInstance().getLanguage()));
        dateFormat.setTimeZone(TimeZone.getTimeZone(JSONMDFUtils
                .getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId())));
        return getDate() != null ? dateFormat.format(getDate()).replace(".","").toUpperCase() + "h" : "";
    }

    public String getStringSimpleHour(){
        // The same 24-hour time as getStringHour without the suffix, e.g. "09:30".
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm",
                new Locale(AppClappHouseApplication.getInstance().getLanguage()));
        dateFormat.setTimeZone(TimeZone.getTimeZone(JSONMDFUtils
                .getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId())));
        return getDate() != null ? dateFormat.format(getDate()).replace(".","") : "";
    }

    public String getStringTimeInDay() {
        // Unlike the getters above, this one has no null check: a null date is handed straight to
        // TimeDayFormatter.
        TimeDayFormatter dateFormat = new TimeDayFormatter();
        return dateFormat.format(getDate());
    }

    /**
     * Returns true at the first friend whose isLoggedUser matches, and false for an empty friend
     * list.
     */
    public boolean isMeInFriends() {
        for (UserBookingFriend currentUserBookingFriend : getFriends()) {
            if (currentUserBookingFriend.isLoggedUser()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null favicon type is reported as 0.
     */
    public int getSafeCheckinFaviconType() {
        return getCheckinFaviconType() != null ? getCheckinFaviconType() : 0;
    }

}
