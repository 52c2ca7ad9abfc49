// Stand-in for the maker's commons library (com.zenmeren.commons.i18n): translation helpers, written from the app's calls.
package com.zenmeren.commons.i18n;

import android.content.Context;

import com.zenmeren.commons.BaseApplication;
import com.zenmeren.commons.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * A string resource's value is the key of its text. Texts are looked up in the current
 * application's language, then in English, and the key itself is the last fallback.
 */
public class I18nUtils {

    private static final String FALLBACK_LANGUAGE = "en";

    public I18nUtils() {
    }

    public static String getTranslatedResource(int resourceId) {
        return getTranslatedResource(BaseApplication.getCurrent().getString(resourceId));
    }

    public static String getTranslatedResource(String key) {
        if (key == null) {
            return "";
        }
        BaseApplication application = BaseApplication.getCurrent();
        String language = application.getLanguage();
        String text = application.getTranslatedResource(key, language);
        if (key.equals(text) && !FALLBACK_LANGUAGE.equals(language)) {
            text = application.getTranslatedResource(key, FALLBACK_LANGUAGE);
        }
        return text;
    }

    /**
     * The text as a String.format pattern: "%@" (and "%1$@") become "%s" (and "%1$s").
     */
    public static String getTranslatedResourceForFormat(int resourceId) {
        return getTranslatedResource(resourceId).replaceAll("%(\\d+\\$)?@", "%$1s");
    }

    /**
     * Reads a raw resource of the form {"lang": {"KEY": "text", ...}, ...} into
     * table (lang -> key -> text). Later files replace the texts of earlier ones.
     */
    public static void addTranslations(Context context, int rawResourceId, Hashtable<String, Hashtable<String, String>> table) {
        try {
            JSONObject languages = new JSONObject(readRaw(context, rawResourceId));
            Iterator<String> languageKeys = languages.keys();
            while (languageKeys.hasNext()) {
                String language = languageKeys.next();
                JSONObject texts = languages.optJSONObject(language);
                if (texts == null) {
                    continue;
                }
                Hashtable<String, String> languageTable = table.get(language);
                if (languageTable == null) {
                    languageTable = new Hashtable<String, String>();
                    table.put(language, languageTable);
                }
                Iterator<String> keys = texts.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!texts.isNull(key)) {
                        languageTable.put(key, texts.optString(key));
                    }
                }
            }
        } catch (IOException | JSONException | RuntimeException e) {
            LogUtils.w("I18nUtils - translations " + rawResourceId + " not read: " + e);
        }
    }

    private static String readRaw(Context context, int rawResourceId) throws IOException {
        InputStream in = context.getResources().openRawResource(rawResourceId);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
