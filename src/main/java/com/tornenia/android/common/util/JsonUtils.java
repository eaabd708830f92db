/*
 * Wraps one shared Gson instance; parse errors are swallowed so callers only test for null.
 */
package com.tornenia.android.common.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson in and out; a blank or malformed text gives null.
 */
public class JsonUtils {

    /**
     * Reused across calls; Gson instances can be shared between threads.
     */
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
