// Stand-in for the maker's commons library (com.zenmeren.commons.utils): string helpers, written from the app's calls.
package com.zenmeren.commons.utils;

import android.util.Patterns;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * "" for null, the value as text otherwise.
     */
    public static String getStringNullSafe(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * As getStringNullSafe, and the JSON literal "null" also gives "".
     */
    public static String getJSONStringNullSafe(String value) {
        return value == null || "null".equals(value) ? "" : value;
    }

    /**
     * The text with its first character in upper case.
     */
    public static String capitalize(String text) {
        if (isEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public static boolean isEmailValid(String text) {
        return !isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static boolean isValidPhoneNumber(String text) {
        return !isEmpty(text) && Patterns.PHONE.matcher(text).matches();
    }

    public static boolean isValidWeb(String text) {
        return !isEmpty(text) && Patterns.WEB_URL.matcher(text).matches();
    }
}
