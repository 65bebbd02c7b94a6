/* Stand-in for Honor IAP's JSON helper: hands on to Gson. */
package com.hihonor.iap.framework.utils;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T parse(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
