package com.zenmeren.commons;

import android.app.Activity;
import android.location.Location;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.analytics.CustomTracker;
import com.zenmeren.appclapphouse.analytics.FirebaseTracker;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The application's start through the commons library: settings, trackers, texts, the foreground
 * and the cache's missing values.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    @Config(qualifiers = "de")
    public void startLoadsSettingsAndTrackersAndFallsBackToEnglishTexts() {
        AppClappHouseApplication app = (AppClappHouseApplication) RuntimeEnvironment.getApplication();

        assertEquals("de", app.getLanguage());
        assertEquals("http://127.0.0.1:18765/v1", AppSettings.getInstance().getCOClappHouseWebserviceBaseURL());
        assertTrue(TrackerManager.getInstance().getTrackerWithName("FirebaseTracker") instanceof FirebaseTracker);
        assertTrue(TrackerManager.getInstance().getTrackerWithName("CustomTracker") instanceof CustomTracker);
        assertEquals("Accept", I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
        assertEquals("Expires on 01/02", String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_CADUCA_EL_PLACEHOLDER), "01/02"));
    }

    @Test
    public void comingToTheForegroundMarksARequestPendingAndLeavingEndsTheForeground() {
        AppClappHouseApplication app = (AppClappHouseApplication) RuntimeEnvironment.getApplication();
        app.setPendingRequest(false);

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(app.getPendingRequest());
        assertTrue(app.isApplicationInForeground());

        screen.pause().stop();
        assertFalse(app.isApplicationInForeground());
    }

    @Test
    public void aDeviceLocationNeverSavedIsNone() {
        AppClappHouseApplicationCache cache = AppClappHouseApplicationCache.getInstance();
        assertNull(cache.getDeviceLocation());

        Location location = new Location("");
        location.setLatitude(40.4);
        location.setLongitude(-3.7);
        cache.setDeviceLocation(location);
        assertEquals(-3.7, cache.getDeviceLocation().getLongitude(), 1e-6);
    }
}
