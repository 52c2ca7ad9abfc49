/*
 * Sends analytics events and user properties to Firebase. Every event method looks up the tracker
 * registered as "FirebaseTracker" in TrackerManager, builds a string-to-string parameter map and
 * silently drops the event if no such tracker is registered. setDimensions and setUserId skip the
 * tracker and write straight to the FirebaseAnalytics instance bound to the application. They read
 * the current club, player and identifiers from AppClappHouseApplicationCache and LoginUtils. The
 * class keeps no state of its own; the constants are only user-property keys.
 */
package com.zenmeren.appclapphouse.analytics.utils;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.analytics.FirebaseTracker;
import com.zenmeren.appclapphouse.model.Document;
import com.zenmeren.appclapphouse.model.PlayerClub;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.StringUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

/**
 * Clase de ayuda para el tracking de analítica
 *
 */
public class AnalyticsUtils {

    /**
     * User-property names passed to setUserProperty in setDimensions; user_id and client_code both
     * receive the same client code.
     */
    private static final String DIMEN_CLIENT_CODE  = "client_code";
    private static final String DIMEN_USER_ID  = "user_id";
    private static final String DIMEN_USER_CATEGORY  = "user_category";
    private static final String DIMEN_CLUB_ACCOUNT  = "club_account";



    /**
     * Forwards the map unchanged, so any null values the caller put in reach the tracker as they
     * are.
     */
    public static void trackEvent(String eventName, HashMap<String, String> params) {
        final FirebaseTracker firebaseTracker =
                (FirebaseTracker) TrackerManager.getInstance().getTrackerWithName("FirebaseTracker");
        if (firebaseTracker != null) {
            firebaseTracker.trackEventWithParams(eventName, params);
        }
    }

    public static void trackScreenWithParams(String screenName, HashMap<String, String> params) {
        final FirebaseTracker firebaseTracker =
                (FirebaseTracker) TrackerManager.getInstance().getTrackerWithName("FirebaseTracker");
        if (firebaseTracker != null) {
            firebaseTracker.trackScreenWithParams(screenName, params);
        }
    }

    /**
     * Always sends Firebase's SELECT_CONTENT event with content_type; contentType must not be null
     * because equalsIgnoreCase is called on it.
     */
    public static void trackDocumentEvent(Document document, String contentType, int position) {

        HashMap<String, String> params = new HashMap<>();
        params.put("content_type", contentType);

        // Only the "information_section" type gets a detail and position; any other type is sent
        // with content_type alone.
        if (contentType.equalsIgnoreCase("information_section")) {
            if (document!=null)
                params.put("content_detail", StringUtils.getStringNullSafe(document.getAnalyticsName()));
            // Position arrives zero-based with -1 meaning none, and is reported one-based:
            // position 0 is sent as "1".
            if (position!=-1)
                params.put("content_pos", String.valueOf(position+1));
        }

        final FirebaseTracker firebaseTracker =
                (FirebaseTracker) TrackerManager.getInstance().getTrackerWithName("FirebaseTracker");
        if (firebaseTracker != null) {
            firebaseTracker.trackEventWithParams(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        }



    }

    /**
     * Each value passes through StringUtils.getStringNullSafe before it is stored, and the event
     * name is chosen by the caller.
     */
    public static void trackBooking(String eventName, String configurationMode,
                                    String configurationDetails, String ctaButton) {
        HashMap<String, String> params = new HashMap<>();
        params.put("configuration_mode", StringUtils.getStringNullSafe(configurationMode));
        params.put("configuration_details", StringUtils.getStringNullSafe(configurationDetails));
        params.put("cta_button", StringUtils.getStringNullSafe(ctaButton));


        final FirebaseTracker firebaseTracker =
                (FirebaseTracker) TrackerManager.getInstance().getTrackerWithName("FirebaseTracker");
        if (firebaseTracker != null) {
            firebaseTracker.trackEventWithParams(eventName, params);
        }
    }

    /**
     * Same shape as trackBooking, but with the fixed event name "action_event_registration" and
     * screen_detail in place of configuration_details.
     */
    public static void trackTournamentInscription(String configurationMode, String screenDetail, String ctaButton) {
        HashMap<String, String> params = new HashMap<>();
        params.put("configuration_mode", StringUtils.getStringNullSafe(configurationMode));
        params.put("screen_detail", StringUtils.getStringNullSafe(screenDetail));
        params.put("cta_button", StringUtils.getStringNullSafe(ctaButton));
        final FirebaseTracker firebaseTracker =
                (FirebaseTracker) TrackerManager.getInstance().getTrackerWithName("FirebaseTracker");
        if (firebaseTracker != null) {
            firebaseTracker.trackEventWithParams("action_event_registration", params);
        }
    }

    // Refresco todas las dimensiones
    public static void setDimensions() {
        // The club id comes from LoginUtils while the name comes from the cache, so the property
        // is set only when a club id exists.
        if (LoginUtils.getCurrentGolfClubId() != null) {
            FirebaseAnalytics.getInstance(AppClappHouseApplication.getInstance()).setUserProperty(DIMEN_CLUB_ACCOUNT, AppClappHouseApplicationCache.getInstance().getCurrentGolfClubName());
        }

        PlayerClub playerClub = AppClappHouseApplicationCache.getInstance().getPlayerClub();
        // Leaves user_category untouched when there is no player club or player, so an earlier
        // value stays in place.
        if (playerClub != null && playerClub.getPlayer() != null) {
            // Boolean.TRUE.equals counts a null partner flag as "no_socio" instead of throwing on
            // unboxing.
            if (Boolean.TRUE.equals(playerClub.isActivePartner())) {
                FirebaseAnalytics.getInstance(AppClappHouseApplication.getInstance()).setUserProperty(DIMEN_USER_CATEGORY, "socio");
            } else {
                FirebaseAnalytics.getInstance(AppClappHouseApplication.getInstance()).setUserProperty(DIMEN_USER_CATEGORY, "no_socio");
            }
        }

        // The client code is looked up for the cache's current club id; when it is empty, neither
        // id property is written.
        String clientCode = AppClappHouseApplicationCache.getInstance().getClientCode(AppClappHouseApplicationCache.getInstance().getCurrentGolfClubId());
        if (!StringUtils.isEmpty(clientCode)) {
            FirebaseAnalytics.getInstance(AppClappHouseApplication.getInstance()).setUserProperty(DIMEN_USER_ID, clientCode);

            FirebaseAnalytics.getInstance(AppClappHouseApplication.getInstance()).setUserProperty(DIMEN_CLIENT_CODE, clientCode);
        }
    }

    /**
     * Firebase's user id is the device id, not the client code, and it is not set when the device
     * id is empty.
     */
    public static void setUserId() {
        if (!StringUtils.isEmpty(AppClappHouseApplicationCache.getInstance().getCurrentDeviceId())) {
            FirebaseAnalytics.getInstance(AppClappHouseApplication.getInstance()).setUserId(AppClappHouseApplicationCache.getInstance().getCurrentDeviceId());
        }
    }

}
