/*
 * Reports whether Gson's JsonParser rejects a string; any exception thrown while parsing counts as
 * bad JSON.
 */
package com.syderix.sportunion.utils;

import com.google.gson.JsonParser;

public class JsonUtils {

    /** Gson 解析不了的字符串 */
    public static boolean isBadJson(String json) {
        try {
            JsonParser.parseString(json);
            return false;
        } catch (Exception e) {
            return true;
        }
    }
}
