/*
 * Stores the social module's friends, buzzes, bookings and tournaments data as JSON through the
 * inherited saveJSON and getJSON. Every key is suffixed with the current player club id, so each
 * club keeps its own entries. Friends and buzzes are wrapped in a container object that holds one
 * array, and a null or empty list is stored as an empty object, which the readers turn back into
 * an empty list. Booking and tournament responses are stored as given, and their getters return a
 * new empty object when nothing is stored.
 */
package com.zenmeren.appclapphouse.social;

import android.content.Context;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.model.Buzz;
import com.zenmeren.appclapphouse.model.Friend;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.commons.BaseApplicationCache;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// Social data cache, keyed by the current player club

public class SocialCacheManager extends BaseApplicationCache {

    /**
     * Created on the first getInstance call with the application context, then reused for every
     * later call.
     */
    private static SocialCacheManager _INSTANCE = null;

    // Social JSON keys
    public static final String KEY_SOCIAL_FRIENDS_ARRAY = "KEY_SOCIAL_FRIENDS_ARRAY";
    /**
     * Field names inside the container objects that wrap the stored arrays; these are not storage
     * keys.
     */
    public static final String KEY_SOCIAL_BUZZES_ARRAY = "KEY_SOCIAL_BUZZES_ARRAY";

    // Social cache keys
    public static final String KEY_SOCIAL_FRIENDS = "KEY_SOCIAL_FRIENDS";
    /**
     * Base storage keys; getCacheKey appends "_" and the current player club id before they reach
     * saveJSON or getJSON.
     */
    public static final String KEY_SOCIAL_BUZZES = "KEY_SOCIAL_BUZZES";

    /**
     * The tournaments base names also go through getCacheKey, so the stored keys gain the same
     * club suffix.
     */
    private static final String KEY_SOCIAL_TOURNAMENTS_RESPONSE = "TOURNAMENTS_FRIENDS_RESULTS_SERVICE_RESPONSE";
    private static final String KEY_SOCIAL_TOURNAMENTS_RESULTS_RESPONSE = "TOURNAMENTS_FRIENDS_RESULTS_SERVICE";

    protected SocialCacheManager(Context context) {
        super(context);
    }

    public static SocialCacheManager getInstance() {
        if (_INSTANCE == null) {
            _INSTANCE = new SocialCacheManager(AppClappHouseApplication.getCurrent());
        }

        return _INSTANCE;
    }

    /**
     * Writes empty values to all five entries of the club that is current at call time, so the
     * list getters then return empty lists and both isThere checks return false.
     */
    public void init() {
        saveFriends(new ArrayList<Friend>());
        saveBuzzes(new ArrayList<Buzz>());

        saveBookingsResponse(new JSONObject());
        saveTournamentsResponseData(new JSONObject());
        saveTournamentsResultsResponseData(new JSONObject());
    }

    // ------------------------------------------------------------------------
    // BUZZES

    public void saveBuzzes(ArrayList<Buzz> buzzes) {
        // Each buzz is serialized with toJson into one array; if any step throws, saveJSON is
        // never reached and the previously stored entry stays as it was.
        try {
            if (buzzes != null && buzzes.size() > 0) {
                JSONArray buzzesArray = new JSONArray();
                for (Buzz buzz : buzzes) {
                    buzzesArray.put(buzz.toJson());
                }

                JSONObject buzzesContainerJSON = new JSONObject();
                buzzesContainerJSON.put(KEY_SOCIAL_BUZZES_ARRAY, buzzesArray);

                saveJSON(getCacheKey(KEY_SOCIAL_BUZZES), buzzesContainerJSON);
            }
            else {
                // The empty object has no KEY_SOCIAL_BUZZES_ARRAY, so getCachedBuzzes reads it
                // back as an empty list.
                saveJSON(getCacheKey(KEY_SOCIAL_BUZZES), new JSONObject());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds Buzz objects in stored order and never returns null; a missing entry or missing
     * array gives an empty list, and a parse failure returns the items built before it.
     */
    public ArrayList<Buzz> getCachedBuzzes() {
        ArrayList<Buzz> buzzes = new ArrayList<Buzz>();

        try {
            JSONObject buzzesContainerJSON = getJSON(getCacheKey(KEY_SOCIAL_BUZZES));
            if (buzzesContainerJSON != null && buzzesContainerJSON.has(KEY_SOCIAL_BUZZES_ARRAY)) {
                JSONArray buzzesArray = buzzesContainerJSON.getJSONArray(KEY_SOCIAL_BUZZES_ARRAY);
                if (buzzesArray != null && buzzesArray.length() > 0) {
                    for (int i = 0; i < buzzesArray.length(); i++) {
                        Buzz buzz = new Buzz(buzzesArray.getJSONObject(i));
                        buzzes.add(buzz);
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return buzzes;
    }

    // ------------------------------------------------------------------------
    // FRIENDS

    public void saveFriends(ArrayList<Friend> friends) {
        // Same layout as saveBuzzes: friends go into one array under KEY_SOCIAL_FRIENDS_ARRAY, and
        // a null or empty list stores an empty object.
        try {
            if (friends != null && friends.size() > 0) {
                JSONArray friendsArray = new JSONArray();
                for (Friend friend : friends) {
                    friendsArray.put(friend.toJson());
                }

                JSONObject friendsContainerJSON = new JSONObject();
                friendsContainerJSON.put(KEY_SOCIAL_FRIENDS_ARRAY, friendsArray);

                saveJSON(getCacheKey(KEY_SOCIAL_FRIENDS), friendsContainerJSON);
            }
            else {
                saveJSON(getCacheKey(KEY_SOCIAL_FRIENDS), new JSONObject());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With areFriends true, only entries whose isFriend() is true are kept; with false, every
     * stored entry is returned. For example, three stored entries with one friend give 1 and 3
     * respectively, and an exception stops the loop with the items parsed so far.
     */
    public ArrayList<Friend> getCachedFriends(boolean areFriends) {
        ArrayList<Friend> friends = new ArrayList<Friend>();

        try {
            JSONObject friendsContainerJSON = getJSON(getCacheKey(KEY_SOCIAL_FRIENDS));
            if (friendsContainerJSON != null && friendsContainerJSON.has(KEY_SOCIAL_FRIENDS_ARRAY)) {
                JSONArray friendsArray = friendsContainerJSON.getJSONArray(KEY_SOCIAL_FRIENDS_ARRAY);
                if (friendsArray != null && friendsArray.length() > 0) {
                    for (int i = 0; i < friendsArray.length(); i++) {
                        Friend friend = new Friend(friendsArray.getJSONObject(i));

                        if (areFriends) {
                            if (friend.isFriend()) {
                                friends.add(friend);
                            }
                        }
                        else {
                            friends.add(friend);
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return friends;
    }

    // ------------------------------------------------------------------------

    // BOOKINGS
    public void saveBookingsResponse(JSONObject data) {
        // The literal base key here must match the one in getCachedBookingsResponse, or reads miss
        // what was saved.
        saveJSON(getCacheKey("BOOKING_LIST_FRIENDS_SERVICE_RESPONSE"), data);
    }

    /**
     * Never returns null: a missing entry yields a new empty JSONObject.
     */
    public JSONObject getCachedBookingsResponse() {
        JSONObject json = getJSON(getCacheKey("BOOKING_LIST_FRIENDS_SERVICE_RESPONSE"));
        if (json != null) {
            return json;
        }
        else {
            return new JSONObject();
        }
    }

    // TOURNAMENTS
    public void saveTournamentsResponseData(JSONObject json) {
        saveJSON(getCacheKey(KEY_SOCIAL_TOURNAMENTS_RESPONSE), json);
    }

    public JSONObject getCachedTournamentsResponseData() {
        JSONObject json = getJSON(getCacheKey(KEY_SOCIAL_TOURNAMENTS_RESPONSE));
        if (json != null) {
            return json;
        }
        else {
            return new JSONObject();
        }
    }

    /**
     * True only when the stored object has at least one key, so after init or after saving an
     * empty object it is false even though an entry exists.
     */
    public boolean isThereTournamentsCache() {
        boolean isThereCache = false;

        JSONObject json = getJSON(getCacheKey(KEY_SOCIAL_TOURNAMENTS_RESPONSE));
        if (json != null && json.length() > 0) {
            isThereCache = true;
        }

        return isThereCache;
    }

    public void saveTournamentsResultsResponseData(JSONObject json) {
        saveJSON(getCacheKey(KEY_SOCIAL_TOURNAMENTS_RESULTS_RESPONSE), json);
    }

    public JSONObject getCachedTournamentsResultsResponseData() {
        JSONObject json = getJSON(getCacheKey(KEY_SOCIAL_TOURNAMENTS_RESULTS_RESPONSE));
        if (json != null) {
            return json;
        }
        else {
            return new JSONObject();
        }
    }

    /**
     * Same test as isThereTournamentsCache, applied to the results entry.
     */
    public boolean isThereTournamentsResultsCache() {
        boolean isThereCache = false;

        JSONObject json = getJSON(getCacheKey(KEY_SOCIAL_TOURNAMENTS_RESULTS_RESPONSE));
        if (json != null && json.length() > 0) {
            isThereCache = true;
        }

        return isThereCache;
    }

    private String getCacheKey(String key) {
        // Example: base key "KEY_SOCIAL_FRIENDS" with club id "42" gives "KEY_SOCIAL_FRIENDS_42",
        // so changing the current player club makes every getter read a different set of entries.
        return StringUtils.getStringNullSafe(key).concat("_").concat(StringUtils.getStringNullSafe(LoginUtils.getCurrentPlayerClubId()));
    }

}
