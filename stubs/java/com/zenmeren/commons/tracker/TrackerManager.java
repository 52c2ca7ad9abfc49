// Stand-in for the maker's commons library (com.zenmeren.commons.tracker): the analytics hub, written from the app's calls.
package com.zenmeren.commons.tracker;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.zenmeren.commons.BaseApplication;
import com.zenmeren.commons.utils.LogUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Hands screens and events to every registered provider. The configuration file lists providers
 * to create:
 * <pre>&lt;analytics&gt;&lt;tracker class="a.b.SomeTracker" id="tracker id"/&gt;...&lt;/analytics&gt;</pre>
 * each built with a (Context, String id) constructor, or a no-argument one when it has no id.
 * A screen is named by the simple class name of its activity or fragment.
 */
public class TrackerManager {

    private static TrackerManager instance;

    private final ArrayList<ITrackerProvider> providers = new ArrayList<ITrackerProvider>();

    public static TrackerManager getInstance() {
        if (instance == null) {
            instance = new TrackerManager();
        }
        return instance;
    }

    public void configureWithFile(InputStream xml) {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(xml, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tracker".equals(parser.getName())) {
                    addTrackerProvider(createProvider(parser.getAttributeValue(null, "class"), parser.getAttributeValue(null, "id")));
                }
            }
            xml.close();
        } catch (Exception e) {
            throw new IllegalArgumentException("Analytics file not read", e);
        }
    }

    private static ITrackerProvider createProvider(String className, String id) throws Exception {
        Class<?> type = Class.forName(className);
        Object provider;
        if (id == null) {
            provider = type.getConstructor().newInstance();
        } else {
            provider = type.getConstructor(Context.class, String.class).newInstance(BaseApplication.getCurrent(), id);
        }
        return (ITrackerProvider) provider;
    }

    /**
     * A provider with the name of one already registered replaces it.
     */
    public void addTrackerProvider(ITrackerProvider provider) {
        ITrackerProvider existing = getTrackerWithName(provider.getTrackerName());
        if (existing != null) {
            providers.remove(existing);
        }
        providers.add(provider);
        LogUtils.d("TrackerManager - tracker added: " + provider.getTrackerName());
    }

    public ITrackerProvider getTrackerWithName(String name) {
        for (ITrackerProvider provider : providers) {
            if (provider.getTrackerName() != null && provider.getTrackerName().equals(name)) {
                return provider;
            }
        }
        return null;
    }

    public void trackEvent(String category, String action, String label) {
        for (ITrackerProvider provider : new ArrayList<ITrackerProvider>(providers)) {
            provider.trackEvent(category, action, label, null);
        }
    }

    public void trackScreenWithActivity(Activity activity) {
        trackScreen(activity.getClass().getSimpleName());
    }

    public void trackScreenWithFragment(Fragment fragment) {
        trackScreen(fragment.getClass().getSimpleName());
    }

    private void trackScreen(String screenName) {
        for (ITrackerProvider provider : new ArrayList<ITrackerProvider>(providers)) {
            provider.trackScreen(screenName, provider.getTrackerName());
        }
    }
}
