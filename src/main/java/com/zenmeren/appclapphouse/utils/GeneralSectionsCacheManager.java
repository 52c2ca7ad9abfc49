/*
 * Holds the app's cached section data in two ways: lists kept in memory on this singleton
 * (notifications, documents, links, clubs, activated accounts) and values written through the
 * inherited keyed store (service JSON responses, friend counters, badges, unread ids). Most JSON
 * responses are keyed per player club through getCacheKey, so switching club reads a different
 * entry. Tournament and points keys are also scoped by golf club. Save methods replace list
 * contents in place, and getters return those same live lists. init() swaps in fresh list objects
 * and drops the badge keys.
 */
package com.zenmeren.appclapphouse.utils;

import android.content.Context;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.model.ActiveAccountModel;
import com.zenmeren.appclapphouse.model.Document;
import com.zenmeren.appclapphouse.model.GolfClubPlayer;
import com.zenmeren.appclapphouse.model.Link;
import com.zenmeren.appclapphouse.model.UserNotification;
import com.zenmeren.commons.BaseApplicationCache;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class GeneralSectionsCacheManager extends BaseApplicationCache {

    /**
     * Created lazily by getInstance with the application context; the constructor is protected, so
     * other code goes through getInstance.
     */
    private static GeneralSectionsCacheManager _INSTANCE;
    private ArrayList<UserNotification> mClubUserNotifications = new ArrayList<>();
    private ArrayList<UserNotification> mSocialUserNotifications = new ArrayList<>();
    private UserNotification mOutstandingNotification;
    private ArrayList<Document> mDocuments = new ArrayList<Document>();
    private ArrayList<GolfClubPlayer> mClubs = new ArrayList<GolfClubPlayer>();
    private HashMap<Long, Integer> mPendingNotificationsByClub = new HashMap<>();
    private ArrayList<Link> mLinks = new ArrayList<Link>();
    private ArrayList<ActiveAccountModel> mActivatedAccounts = new ArrayList<>();

    public static final String KEY_SOCIAL_HAS_FRIENDS_BOOKINGS = "KEY_SOCIAL_HAS_FRIENDS_BOOKINGS";
    private static final String KEY_SOCIAL_TOTAL_FRIENDS = "KEY_SOCIAL_TOTAL_FRIENDS";
    private static final String KEY_SOCIAL_TOTAL_FRIENDS_RESERVATIONS = "KEY_SOCIAL_TOTAL_FRIENDS_RESERVATIONS";

    private static final String KEY_CONTACT_DATA = "KEY_CONTACT_DATA";
    private static final String KEY_TOURNAMENTS_RESPONSE = "TOURNAMENTS_SERVICE_RESPONSE_";
    private static final String KEY_USER_POINTS_SERVICE = "POINTS_LIST_SERVICE_RESPONSE_";

    private static final String KEY_UNREAD_NOTIFICATIONS = "KEY_UNREAD_NOTIFICATIONS";

    private static final String KEY_CLUB_NOTIFICATIONS_BADGES = "KEY_CLUB_NOTIFICATIONS_BADGES";
    private static final String KEY_FRIENDS_NOTIFICATIONS_BADGES = "KEY_FRIENDS_NOTIFICATIONS_BADGES";
    private static final String KEY_GIFT_NOTIFICATIONS_BADGES = "KEY_GIFT_NOTIFICATIONS_BADGES";

    private static final String KEY_VOUCHERS_CURRENT_LIST_SERVICE_RESPONSE = "VOUCHERS_CURRENT_LIST_SERVICE_RESPONSE";
    private static final String KEY_VOUCHERS_HISTORY_LIST_SERVICE_RESPONSE = "VOUCHERS_HISTORY_LIST_SERVICE_RESPONSE";

    protected GeneralSectionsCacheManager(Context context) {
        super(context);
    }

    public static GeneralSectionsCacheManager getInstance() {
        if (null == _INSTANCE) {
            _INSTANCE = new GeneralSectionsCacheManager(AppClappHouseApplication.getCurrent());
        }
        return _INSTANCE;
    }

    /**
     * Assigns new list and map objects instead of clearing them, so a list a caller got from a
     * getter before init() keeps its old contents and is no longer the cached one. The badge keys
     * are removed because they are stored unscoped and would otherwise carry over.
     */
    public void init() {
        mClubUserNotifications = new ArrayList<>();
        mSocialUserNotifications = new ArrayList<>();
        mOutstandingNotification = null;
        mDocuments = new ArrayList<Document>();
        mClubs = new ArrayList<GolfClubPlayer>();
        mPendingNotificationsByClub = new HashMap<>();
        mLinks = new ArrayList<Link>();

        removeKey(KEY_CLUB_NOTIFICATIONS_BADGES);
        removeKey(KEY_FRIENDS_NOTIFICATIONS_BADGES);
        removeKey(KEY_GIFT_NOTIFICATIONS_BADGES);
    }

    /**
     * Clears and refills the same list object, so references returned earlier by
     * getCachedClubNotifications see the new contents. A null argument makes addAll throw
     * NullPointerException after the list was already cleared.
     */
    public void saveClubNotifications(ArrayList<UserNotification> notifications) {
        mClubUserNotifications.clear();
        mClubUserNotifications.addAll(notifications);
        LogUtils.d("Cached " + mClubUserNotifications.size() + " club notifications");
    }

    /**
     * Returns the live cached list, not a copy; changes made by the caller change the cache.
     */
    public ArrayList<UserNotification> getCachedClubNotifications() {
        return mClubUserNotifications;
    }

    public ArrayList<UserNotification> getCachedSocialNotifications() {
        return mSocialUserNotifications;
    }

    public void saveSocialNotifications(ArrayList<UserNotification> notifications) {
        mSocialUserNotifications.clear();
        mSocialUserNotifications.addAll(notifications);
        LogUtils.d("Cached " + mSocialUserNotifications.size() + " social notifications");
    }

    /**
     * Passing null clears the outstanding notification; only a non-null value is logged.
     */
    public void saveOutstandingNotification(UserNotification notification) {
        if (notification != null) {
            LogUtils.d("Cached outstanding notification");
        }
        mOutstandingNotification = notification;
    }

    public UserNotification getOutstandingNotification() {
        return mOutstandingNotification;
    }

    public void saveTournamentsResponseData(JSONObject responseData) {
        // The key is scoped twice: golf club id from getTournamentsKey, then player club id from
        // getCacheKey. With ids 7 and 42 it becomes "TOURNAMENTS_SERVICE_RESPONSE_7_42".
        saveJSON(getCacheKey(getTournamentsKey()), responseData);
    }

    public JSONObject getCachedTournamentsResponseData() {
        JSONObject response = getJSON(getCacheKey(getTournamentsKey()));
        // Returns a new empty JSONObject when nothing is stored, so callers never get null; each
        // miss returns a different object.
        if (null != response) return response;
        return new JSONObject();
    }

    public void saveDocuments(ArrayList<Document> documents) {
        mDocuments.clear();
        mDocuments.addAll(documents);
    }

    public ArrayList<Document> getCachedDocuments() {
        return mDocuments;
    }

    public void saveLinks(ArrayList<Link> links) {
        mLinks.clear();
        mLinks.addAll(links);
    }

    public ArrayList<Link> getCachedLinks() {
        return mLinks;
    }

    public void saveBookingsResponse(JSONObject response) {
        // Bookings and bookings history use inline base keys that are still scoped per player club
        // through getCacheKey.
        saveJSON(getCacheKey("BOOKING_LIST_SERVICE_RESPONSE"), response);
    }

    public JSONObject getCachedBookingsResponse() {
        JSONObject response = getJSON(getCacheKey("BOOKING_LIST_SERVICE_RESPONSE"));
        if (null != response) return response;
        return new JSONObject();
    }

    public void saveBookingsHistoryResponse(JSONObject response) {
        saveJSON(getCacheKey("BOOKING_HISTORY_LIST_SERVICE_RESPONSE"), response);
    }

    public JSONObject getCachedBookingsHistoryResponse() {
        JSONObject response = getJSON(getCacheKey("BOOKING_HISTORY_LIST_SERVICE_RESPONSE"));
        if (null != response) return response;
        return new JSONObject();
    }

    public void saveActivatedAccounts(ArrayList<ActiveAccountModel> accounts) {
        mActivatedAccounts.clear();
        mActivatedAccounts.addAll(accounts);
    }

    public ArrayList<ActiveAccountModel> getActivatedAccounts() {
        return mActivatedAccounts;
    }

    public void saveClubs(ArrayList<GolfClubPlayer> clubs) {
        mClubs.clear();
        mClubs.addAll(clubs);
    }

    public ArrayList<GolfClubPlayer> getCachedClubs() {
        return mClubs;
    }

    public void saveContactData(JSONObject response) {
        // Unlike the other JSON save methods, a null response is ignored here, so the previous
        // contact data is kept.
        if (null != response) saveJSON(getCacheKey(KEY_CONTACT_DATA), response);
    }

    public JSONObject getCachedContactData() {
        JSONObject response = getJSON(getCacheKey(KEY_CONTACT_DATA));
        if (null != response) return response;
        return new JSONObject();
    }

    public boolean hasFriendsBookings() {
        // Reads false when the per-club flag was never saved.
        return getBoolean(getCacheKey(KEY_SOCIAL_HAS_FRIENDS_BOOKINGS), false);
    }

    public void saveHasFriendsBookings(boolean hasFriendsBookings) {
        saveBoolean(getCacheKey(KEY_SOCIAL_HAS_FRIENDS_BOOKINGS), hasFriendsBookings);
    }

    /**
     * The friend totals use the raw key without getCacheKey, so one value is shared across all
     * clubs.
     */
    public void saveFriendsTotalReservations(int total) {
        saveInt(KEY_SOCIAL_TOTAL_FRIENDS_RESERVATIONS, total);
    }

    public int getFriendsTotalReservations() {
        return getInt(KEY_SOCIAL_TOTAL_FRIENDS_RESERVATIONS);
    }

    public void saveFriendsTotalNumber(int total) {
        saveInt(KEY_SOCIAL_TOTAL_FRIENDS, total);
    }

    public int getFriendsTotalNumber() {
        return getInt(KEY_SOCIAL_TOTAL_FRIENDS);
    }

    /**
     * Builds "<baseKey>_<playerClubId>". For example, "KEY_CONTACT_DATA" with a player club id
     * that renders as 42 gives "KEY_CONTACT_DATA_42". Both parts go through getStringNullSafe
     * before concatenation.
     */
    private String getCacheKey(String baseKey) {
        return StringUtils.getStringNullSafe(baseKey).concat("_").concat(StringUtils.getStringNullSafe(LoginUtils.getCurrentPlayerClubId()));
    }

    public void saveUserPointsResponse(JSONObject responseData) {
        saveJSON(getCacheKey(getPointsKey()), responseData);
    }

    public JSONObject getCachedUserPointsResponse() {
        JSONObject response = getJSON(getCacheKey(getPointsKey()));
        if (null != response) return response;
        return new JSONObject();
    }

    /**
     * If the golf club id lookup throws, the bare prefix is used. Since the prefix already ends in
     * "_", getCacheKey then yields a double underscore, for example
     * "TOURNAMENTS_SERVICE_RESPONSE__42".
     */
    private String getTournamentsKey() {
        try {
            return KEY_TOURNAMENTS_RESPONSE + LoginUtils.getCurrentGolfClubId();
        } catch (Exception e) {
            return KEY_TOURNAMENTS_RESPONSE;
        }
    }

    /**
     * Same fallback as getTournamentsKey: on an exception from the club lookup, every golf club
     * shares the prefix-only key.
     */
    private String getPointsKey() {
        try {
            return KEY_USER_POINTS_SERVICE + LoginUtils.getCurrentGolfClubId();
        } catch (Exception e) {
            return KEY_USER_POINTS_SERVICE;
        }
    }

    /**
     * Stored under an unscoped key, so the unread list is not separated by club.
     */
    public void saveUnreadNotifications(ArrayList<String> unreadNotifications) {
        saveStringArray(KEY_UNREAD_NOTIFICATIONS, unreadNotifications);
    }

    public ArrayList<String> getUnreadNotifications() {
        ArrayList<String> list = getStringArray(KEY_UNREAD_NOTIFICATIONS);
        // A missing list becomes an empty one, so callers can iterate without a null check.
        return (list == null) ? new ArrayList<String>() : list;
    }

    /**
     * Badge counts are unscoped and are the only keyed values that init() removes.
     */
    public void saveBadgesClubNotifications(int num) {
        saveInt(KEY_CLUB_NOTIFICATIONS_BADGES, num);
    }

    public void saveBadgesFriendsNotifications(int num) {
        saveInt(KEY_FRIENDS_NOTIFICATIONS_BADGES, num);
    }

    public void saveBadgesGiftNotifications(int num) {
        saveInt(KEY_GIFT_NOTIFICATIONS_BADGES, num);
    }

    public int getClubNotificationsBadge() {
        return getInt(KEY_CLUB_NOTIFICATIONS_BADGES);
    }

    public int getFriendsNotificationsBadge() {
        return getInt(KEY_FRIENDS_NOTIFICATIONS_BADGES);
    }

    public int getGiftsNotificationsBadge() {
        return getInt(KEY_GIFT_NOTIFICATIONS_BADGES);
    }

    public void deleteCachedUserBooking(long oid) {
    }

    public void saveVouchersResponse(JSONObject response) {
        // Current and history voucher responses are stored separately, each keyed per player club.
        saveJSON(getCacheKey(KEY_VOUCHERS_CURRENT_LIST_SERVICE_RESPONSE), response);
    }

    public JSONObject getCachedVouchersResponse() {
        JSONObject response = getJSON(getCacheKey(KEY_VOUCHERS_CURRENT_LIST_SERVICE_RESPONSE));
        if (null != response) return response;
        return new JSONObject();
    }

    public void saveVouchersHistoryResponse(JSONObject response) {
        saveJSON(getCacheKey(KEY_VOUCHERS_HISTORY_LIST_SERVICE_RESPONSE), response);
    }

    public JSONObject getCachedVouchersHistoryResponse() {
        JSONObject response = getJSON(getCacheKey(KEY_VOUCHERS_HISTORY_LIST_SERVICE_RESPONSE));
        if (null != response) return response;
        return new JSONObject();
    }
}
