// Stand-in for the maker's commons library (com.zenmeren.commons.tracker): an analytics provider, written from the app's calls.
package com.zenmeren.commons.tracker;

public interface ITrackerProvider {

    String getTrackerName();

    void setUserId(String userId);

    void setDimension(Integer dimensionId, String value);

    void setMetric(Integer metricId, String value);

    void setTrackerName(String trackerName);

    void trackEvent(String category, String action, String label, Long value);

    void trackScreen(String screenName, String trackerName);
}
