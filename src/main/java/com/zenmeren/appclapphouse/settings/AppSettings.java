/*
 * Holds one shared set of web service and analytics settings. getInstance builds the object on its
 * first call and then returns that same object to every caller. The three getters return whatever
 * strings are stored in it.
 */
package com.zenmeren.appclapphouse.settings;

/**
 * Values read from assets/settings/settings.xml by SettingsManager, each under the key that names
 * its field.
 */
public class AppSettings {

    private static AppSettings INSTANCE;

    private String COClappHouseWebserviceBaseURL;
    private String COClappHouseWebserviceBaseURLV2;
    private String COClappHouseAnalyticsId;

    public static AppSettings getInstance() {
        // The object is created lazily. Each field stays null until something stores a value in
        // it.
        if (INSTANCE == null) {
            INSTANCE = new AppSettings();
        }
        return INSTANCE;
    }

    public String getCOClappHouseWebserviceBaseURL() {
        return COClappHouseWebserviceBaseURL;
    }

    public String getCOClappHouseWebserviceBaseURLV2() {
        return COClappHouseWebserviceBaseURLV2;
    }

    public String getCOClappHouseAnalyticsId() {
        return COClappHouseAnalyticsId;
    }
}
