package com.solvenex.utils;

import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/** Reads a comma-separated list (for example the allowed show intervals) into a set. */
public final class AdUtils {

    public static Set<String> strToSet(String text) {
        Set<String> set = new LinkedHashSet<>();
        if (TextUtils.isEmpty(text)) {
            return set;
        }
        for (String item : text.split(",")) {
            if (!item.trim().isEmpty()) {
                set.add(item.trim());
            }
        }
        return set;
    }

    public static Set<String> getStringSet(String text) {
        return strToSet(text);
    }

    public static Set<String> parseSet(String text) {
        return strToSet(text);
    }
}
