/*
 * Sends analytics events to Firebase Analytics and implements ITrackerProvider so it can be used
 * wherever that interface is expected. Each tracking method builds a new Bundle, gets the
 * FirebaseAnalytics instance through AppClappHouseApplication.getCurrent(), logs one event, then
 * calls printAnalyticsLog. Screens are logged as a "screen_name" event with the screen in the
 * VALUE parameter. The two params methods first run the caller's map through trimParameters so
 * that no value is longer than 98 characters. No state is held in fields, so calls may come in any
 * order.
 */
package com.zenmeren.appclapphouse.analytics;

import android.os.Bundle;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.commons.tracker.ITrackerProvider;
import com.zenmeren.commons.utils.StringUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

public class FirebaseTracker implements ITrackerProvider {

    @Override
    public String getTrackerName() {
        return "FirebaseTracker";
    }

    @Override
    public void setUserId(String aUserId) {
    }

    @Override
    public void setDimension(Integer aDimensionId, String aValue) {
    }

    @Override
    public void setMetric(Integer aMetricId, String aValue) {
    }

    @Override
    public void setTrackerName(String trackerName) {
    }

    @Override
    public void trackEvent(String aCategory, String anAction, String aLabel, Long aValue) {
        // The action string becomes the Firebase event name, while the label and category travel
        // as the VALUE and ITEM_CATEGORY parameters; aValue is not sent.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.VALUE, aLabel);
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, aCategory);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, anAction);
        FirebaseAnalytics.getInstance(AppClappHouseApplication.getCurrent()).logEvent(anAction, bundle);
        printAnalyticsLog("Event", anAction, aCategory, aLabel, new HashMap<>());
    }

    @Override
    public void trackScreen(String aScreenName, String trackerName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.VALUE, aScreenName);
        FirebaseAnalytics.getInstance(AppClappHouseApplication.getCurrent()).logEvent("screen_name", bundle);
        printAnalyticsLog("Event", "screen_name", "", aScreenName, new HashMap<>());
    }

    public void trackScreenWithParams(String aScreenName, HashMap<String, String> aParams) {
        aParams = trimParameters(aParams);
        Bundle bundle = new Bundle();
        for (String key : aParams.keySet()) {
            bundle.putString(key, aParams.get(key));
        }
        // VALUE is written after the caller's entries, so a caller key equal to that parameter
        // name is overwritten by the screen name.
        bundle.putString(FirebaseAnalytics.Param.VALUE, aScreenName);
        FirebaseAnalytics.getInstance(AppClappHouseApplication.getCurrent()).logEvent("screen_name", bundle);
        printAnalyticsLog("Event", "screen_name", "", aScreenName, aParams);
    }

    public void trackEventWithParams(String action, HashMap<String, String> aParams) {
        aParams = trimParameters(aParams);
        Bundle bundle = new Bundle();
        for (String key : aParams.keySet()) {
            bundle.putString(key, aParams.get(key));
        }
        FirebaseAnalytics.getInstance(AppClappHouseApplication.getCurrent()).logEvent(action, bundle);
        printAnalyticsLog("Event", "", action, "", aParams);
    }

    /**
     * Builds a new map, so the caller's map is left unchanged. A value of 99 or more characters
     * keeps only its first 98: a 150-character value becomes 98 characters, and a 98-character
     * value passes whole. A null value is replaced by whatever StringUtils.getStringNullSafe
     * returns.
     */
    private HashMap<String, String> trimParameters(HashMap<String, String> aParams) {
        HashMap<String, String> finalParams = new HashMap<>();
        finalParams.putAll(aParams);
        for (String key : aParams.keySet()) {
            String newValue = StringUtils.getStringNullSafe(aParams.get(key));
            if(newValue.length()>=99) {
                finalParams.put(key,newValue.substring(0,98));
            } else {
                finalParams.put(key, newValue);
            }
        }
        return finalParams;
    }

    // Logging is disabled
    private void printAnalyticsLog(String aType, String anAction, String aCategory, String aLabel, HashMap<String, String> aParams) {
    }
}
