// Stand-in for the maker's commons library (com.zenmeren.commons): the application base class, written from the app's calls.
package com.zenmeren.commons;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.LogUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Holds the current application, its language and its translations (language -> key -> text),
 * and tells when the app comes to the foreground (first activity started) and goes to the
 * background (last activity stopped).
 */
public abstract class BaseApplication extends Application {

    public static BaseApplication INSTANCE;

    private String currentLanguage = Locale.getDefault().getLanguage();
    private Hashtable<String, Hashtable<String, String>> translations = new Hashtable<String, Hashtable<String, String>>();
    private final ArrayList<Activity> activities = new ArrayList<Activity>();
    private int startedActivities = 0;

    public static BaseApplication getCurrent() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityCounter());
    }

    /**
     * Makes app the current application (INSTANCE and getCurrent()) and then runs its init().
     */
    public void setCurrentApplication(BaseApplication app) {
        INSTANCE = app;
        app.init();
    }

    /**
     * Runs once the application is current; the application loads its translations itself
     * (initTranslations) once its language is set.
     */
    public void init() {
    }

    protected void initTranslations() {
        translations = new Hashtable<String, Hashtable<String, String>>();
        if (getRawTranslationsId() != 0) {
            I18nUtils.addTranslations(this, getRawTranslationsId(), translations);
        }
    }

    /**
     * The raw resource (format {"lang": {"KEY": "text"}}) read by initTranslations; 0 for none.
     */
    protected int getRawTranslationsId() {
        return 0;
    }

    public String getTranslatedResource(String key, String lang) {
        Hashtable<String, String> texts = translations.get(lang);
        if (texts != null && texts.get(key) != null) {
            return texts.get(key);
        }
        return key;
    }

    public void setCurrentLanguage(String lang) {
        currentLanguage = lang;
    }

    public String getLanguage() {
        return currentLanguage;
    }

    public String getApplicationVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void applicationStarted() {
        LogUtils.d("BaseApplication - application started");
    }

    public void applicationStopped() {
        LogUtils.d("BaseApplication - application stopped");
    }

    public boolean isApplicationInForeground() {
        return startedActivities > 0;
    }

    /**
     * Finishes every open activity and ends the process.
     */
    public void exitApplication() {
        finishActivities();
        Process.killProcess(Process.myPid());
    }

    void finishActivities() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private class ActivityCounter implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            if (startedActivities == 1) {
                applicationStarted();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0) {
                startedActivities--;
                if (startedActivities == 0) {
                    applicationStopped();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }
}
