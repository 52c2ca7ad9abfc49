// Stand-in for the maker's commons library (com.zenmeren.commons.utils): logging helpers, written from the app's calls.
package com.zenmeren.commons.utils;

import android.util.Log;

/**
 * Writes to android.util.Log under LOG_TAG while LOG_ENABLED is set.
 */
public class LogUtils {

    public static boolean LOG_ENABLED = false;
    public static String LOG_TAG = "LogUtils";

    public static void d(String message) {
        if (LOG_ENABLED) {
            Log.d(LOG_TAG, String.valueOf(message));
        }
    }

    public static void w(String message) {
        if (LOG_ENABLED) {
            Log.w(LOG_TAG, String.valueOf(message));
        }
    }
}
