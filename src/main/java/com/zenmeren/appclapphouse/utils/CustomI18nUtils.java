/*
 * Looks up an Android string resource and translates its text into an explicitly given language
 * through the current BaseApplication.
 */
package com.zenmeren.appclapphouse.utils;

import com.zenmeren.commons.BaseApplication;
import com.zenmeren.commons.i18n.I18nUtils;

public class CustomI18nUtils extends I18nUtils {

    public static String getTranslatedResource(int resourceId, String lang) {
        return BaseApplication.getCurrent().getTranslatedResource(BaseApplication.getCurrent().getString(resourceId), lang);
    }

    public static String getTranslatedResourceForFormat(int resourceId, String lang) {
        // Swapping "%@" for "%s" lets the translated text serve as a String.format pattern.
        return BaseApplication.getCurrent().getTranslatedResource(BaseApplication.getCurrent().getString(resourceId), lang).replace("%@", "%s");
    }
}
