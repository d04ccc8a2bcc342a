/*
 * Stores and reads values in the private preferences file charge through the application object
 * held by MyApplication. It therefore works only after MyApplication.onCreate has run. Each stored
 * value is kept under its own key in that one file.
 */
package com.teltator.charge.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.teltator.charge.MyApplication;

/**
 * One preferences file for the whole app; a value is stored and read with the type of the value or
 * of the default given.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "charge";

    private static SharedPreferences preferences() {
        return MyApplication.application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, and null, is stored as its String.valueOf text; null becomes the
            // four-letter string null.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk asynchronously, but the new value can be read at once.
        editor.apply();
    }

    public static Object getData(String key, Object defValue) {
        SharedPreferences preferences = preferences();
        if (defValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return preferences.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return preferences.getFloat(key, (Float) defValue);
        }
        // A String or null default reads a string; a default of any other type throws
        // ClassCastException.
        return preferences.getString(key, (String) defValue);
    }
}
