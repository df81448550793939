/*
 * Reads a JSON array of strings stored under a key and turns it into a list of strings or of
 * compiled regular expressions. Both parsers return null instead of throwing, and isNullOrEmpty
 * lets callers treat a null or empty result the same way.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.monitor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonListParser {

    public static List<String> parseStringList(JSONObject src, String key) {
        try {
            JSONArray jsonArray = src.optJSONArray(key);
            // A missing key, a value that is not an array, or an empty array gives null rather
            // than an empty list.
            if (jsonArray == null || jsonArray.length() <= 0) {
                return null;
            }
            int len = jsonArray.length();
            List<String> stringList = new ArrayList<String>(len);
            for (int i = 0; i < len; i++) {
                String s = jsonArray.getString(i);
                // Empty strings are skipped, so the result can be shorter than the array. For
                // example, ["", "a"] gives ["a"].
                if (!TextUtils.isEmpty(s)) {
                    stringList.add(s);
                }
            }
            return stringList;
        } catch (Exception e) {
        }
        // Any exception, such as a null src, discards whatever was built so far and returns null.
        return null;
    }

    public static List<Pattern> parsePatternList(JSONObject src, String key) {
        try {
            JSONArray jsonArray = src.optJSONArray(key);
            if (jsonArray == null || jsonArray.length() <= 0) {
                return null;
            }
            int len = jsonArray.length();
            List<Pattern> patternList = new ArrayList<Pattern>(len);
            for (int i = 0; i < len; i++) {
                String pattern = jsonArray.getString(i);
                if (!TextUtils.isEmpty(pattern)) {
                    // One invalid pattern makes Pattern.compile throw, and the catch then drops
                    // the whole list, not just that entry.
                    patternList.add(Pattern.compile(pattern));
                }
            }
            return patternList;
        } catch (Exception e) {
        }
        return null;
    }

    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

}
