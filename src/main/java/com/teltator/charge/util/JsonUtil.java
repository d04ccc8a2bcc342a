package com.teltator.charge.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtil {

    private static final Gson gson = new Gson();

    /**
     * Returns null when the text is not JSON of that class.
     */
    public static <T> T getObject(String json, Class<T> cls) {
        try {
            // Gson also returns null for null or empty text.
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
