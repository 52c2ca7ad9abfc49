// Stand-in for the maker's commons library (com.zenmeren.commons): the typed key/value cache, written from the app's calls.
package com.zenmeren.commons;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;

/**
 * A typed key/value store over SharedPreferences (one file per cache class). A missing int reads
 * as -1, a missing object as null. Saving null removes the key. JSON and arrays are kept as JSON
 * text, dates as milliseconds.
 */
public class BaseApplicationCache {

    protected SharedPreferences preferences;

    public BaseApplicationCache(Context context) {
        preferences = context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, -1);
    }

    public void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public Long getLong(String key) {
        return preferences.contains(key) ? preferences.getLong(key, 0L) : null;
    }

    public void saveLong(String key, Long value) {
        if (value == null) {
            removeKey(key);
        } else {
            preferences.edit().putLong(key, value).apply();
        }
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void saveString(String key, String value) {
        if (value == null) {
            removeKey(key);
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    public Date getDate(String key) {
        Long time = getLong(key);
        return time == null ? null : new Date(time);
    }

    public void saveDate(String key, Date value) {
        saveLong(key, value == null ? null : value.getTime());
    }

    public JSONObject getJSON(String key) {
        String text = getString(key);
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public void saveJSON(String key, JSONObject value) {
        saveString(key, value == null ? null : value.toString());
    }

    public ArrayList<Long> getLongArray(String key) {
        JSONArray array = getJSONArray(key);
        if (array == null) {
            return null;
        }
        ArrayList<Long> list = new ArrayList<Long>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optLong(i));
        }
        return list;
    }

    public void saveLongArray(String key, ArrayList<Long> value) {
        saveString(key, value == null ? null : new JSONArray(value).toString());
    }

    public ArrayList<Integer> getIntegerArray(String key) {
        JSONArray array = getJSONArray(key);
        if (array == null) {
            return null;
        }
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optInt(i));
        }
        return list;
    }

    public void saveIntegerArray(String key, ArrayList<Integer> value) {
        saveString(key, value == null ? null : new JSONArray(value).toString());
    }

    public ArrayList<String> getStringArray(String key) {
        JSONArray array = getJSONArray(key);
        if (array == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.isNull(i) ? null : array.optString(i));
        }
        return list;
    }

    public void saveStringArray(String key, ArrayList<String> value) {
        saveString(key, value == null ? null : new JSONArray(value).toString());
    }

    public void removeKey(String key) {
        preferences.edit().remove(key).apply();
    }

    private JSONArray getJSONArray(String key) {
        String text = getString(key);
        if (text == null) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
