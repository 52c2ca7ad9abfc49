/*
 * Adapts AnalyticsManager to the ITrackerProvider interface, passing context and tracker id
 * straight to the parent constructor and reporting the fixed name "CustomTracker".
 */
package com.zenmeren.appclapphouse.analytics;

import android.content.Context;

import com.zenmeren.analytics.AnalyticsManager;
import com.zenmeren.commons.tracker.ITrackerProvider;

public class CustomTracker extends AnalyticsManager implements ITrackerProvider {
    public CustomTracker(Context context, String trackerId) {
        super(context, trackerId);
    }

    @Override
    public String getTrackerName() {
        return "CustomTracker";
    }
}
