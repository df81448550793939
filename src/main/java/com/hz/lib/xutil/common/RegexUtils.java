package com.hz.lib.xutil.common;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Regular-expression checks of user input.
 */
public final class RegexUtils {

    /** Mainland mobile number: 11 digits starting with 1 and a valid second digit. */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern URL = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*://[^\\s]+$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[a-zA-Z]{2,}$");

    private RegexUtils() {
    }

    public static boolean isMobileExact(CharSequence input) {
        return matches(MOBILE_EXACT, input);
    }

    public static boolean isURL(CharSequence input) {
        return matches(URL, input);
    }

    public static boolean isNumeric(CharSequence input) {
        return matches(NUMERIC, input);
    }

    public static boolean isEmail(CharSequence input) {
        return matches(EMAIL, input);
    }

    private static boolean matches(Pattern pattern, CharSequence input) {
        return !TextUtils.isEmpty(input) && pattern.matcher(input).matches();
    }
}
