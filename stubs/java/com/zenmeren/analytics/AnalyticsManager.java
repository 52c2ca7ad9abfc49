// Stand-in for the maker's analytics library (com.zenmeren.analytics): a tracker that records to the device log, written from the app's calls.
package com.zenmeren.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/**
 * Keeps the user id, dimensions and metrics it is given and writes each event and screen, with
 * them, to the log under the tracker id. Nothing leaves the device.
 */
public class AnalyticsManager {

    private static final String LOG_TAG = "AnalyticsManager";

    private final Context context;
    private final String trackerId;
    private String trackerName;
    private String userId;
    private final HashMap<Integer, String> dimensions = new HashMap<Integer, String>();
    private final HashMap<Integer, String> metrics = new HashMap<Integer, String>();

    public AnalyticsManager(Context context, String trackerId) {
        this.context = context;
        this.trackerId = trackerId;
        this.trackerName = trackerId;
    }

    public String getTrackerName() {
        return trackerName;
    }

    public void setTrackerName(String trackerName) {
        this.trackerName = trackerName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDimension(Integer dimensionId, String value) {
        dimensions.put(dimensionId, value);
    }

    public void setMetric(Integer metricId, String value) {
        metrics.put(metricId, value);
    }

    public void trackEvent(String category, String action, String label, Long value) {
        Log.i(LOG_TAG, "[" + trackerId + "] event " + category + "/" + action + "/" + label + (value != null ? "/" + value : "") + describeContext());
    }

    public void trackScreen(String screenName, String trackerName) {
        Log.i(LOG_TAG, "[" + trackerId + "] screen " + screenName + describeContext());
    }

    private String describeContext() {
        return " user=" + userId + " dimensions=" + dimensions + " metrics=" + metrics + " package=" + context.getPackageName();
    }
}
