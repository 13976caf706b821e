package net.my.lib.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON of the shop's requests and answers.
 */
public class MyJson {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    /** The object read from json; null for empty text. */
    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
