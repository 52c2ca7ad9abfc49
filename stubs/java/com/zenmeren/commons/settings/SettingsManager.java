// Stand-in for the maker's commons library (com.zenmeren.commons.settings): loader of the settings file, written from the app's calls.
package com.zenmeren.commons.settings;

import com.zenmeren.commons.utils.LogUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * Reads a settings file of the form
 * <pre>&lt;settings&gt;&lt;setting key="Name" value="text"/&gt;...&lt;/settings&gt;</pre>
 * and sets, for each setting, the String field of the target (declared in its class or a
 * superclass, any visibility) whose name is the key. Keys without such a field are logged.
 */
public class SettingsManager {

    private static SettingsManager instance;

    public static SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    /**
     * @param overwrite when false, a field that already holds a value keeps it
     */
    public void configureCacheWithFile(Object target, InputStream xml, boolean overwrite) {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(xml, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "setting".equals(parser.getName())) {
                    String key = parser.getAttributeValue(null, "key");
                    String value = parser.getAttributeValue(null, "value");
                    Field field = findStringField(target.getClass(), key);
                    if (field == null) {
                        LogUtils.w("SettingsManager - no field for setting " + key);
                    } else if (overwrite || field.get(target) == null) {
                        field.set(target, value);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Settings file not read", e);
        } finally {
            try {
                xml.close();
            } catch (IOException e) {
                LogUtils.w("SettingsManager - " + e);
            }
        }
    }

    private static Field findStringField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && name != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                if (field.getType() == String.class) {
                    field.setAccessible(true);
                    return field;
                }
                return null;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
