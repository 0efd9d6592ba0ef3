package com.game.btsy.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;

/**
 * JSON parsing and writing with Gson.
 */
public class JSONHelper {

    private static final Gson gson = new Gson();

    /**
     * @throws JSONException when the text is null, empty or not a JSON object of that shape
     */
    public static <T> T parseObject(String json, Class<T> clazz) throws JSONException {
        if (json == null || json.trim().isEmpty()) {
            throw new JSONException("empty response");
        }
        T result;
        try {
            result = gson.fromJson(json, clazz);
        } catch (JsonParseException | IllegalStateException e) {
            throw new JSONException(String.valueOf(e.getMessage()));
        }
        if (result == null) {
            throw new JSONException("empty response");
        }
        return result;
    }

    public static String toJSON(Object obj) {
        return gson.toJson(obj);
    }
}
