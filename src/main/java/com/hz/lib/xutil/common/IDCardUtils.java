package com.hz.lib.xutil.common;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Checks of Chinese resident identity card numbers and real names.
 */
public final class IDCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final Pattern ID_18 = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}\\d{2}\\d{2}\\d{3}[0-9Xx]$");
    private static final Pattern ID_15 = Pattern.compile("^[1-9]\\d{14}$");
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");

    private IDCardUtils() {
    }

    /**
     * A valid 18-digit number (birth date and check digit verified) or 15-digit number.
     */
    public static boolean validateCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        String card = idCard.trim();
        if (card.length() == 15) {
            return ID_15.matcher(card).matches() && isDate("19" + card.substring(6, 12));
        }
        if (card.length() != 18 || !ID_18.matcher(card).matches() || !isDate(card.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(card.charAt(17)) == CHECK_CODES[sum % 11];
    }

    /**
     * A Chinese name of 2 to 20 characters, parts may be joined by a middle dot.
     */
    public static boolean verifyName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        String n = name.trim();
        return n.length() >= 2 && n.length() <= 20 && NAME.matcher(n).matches();
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date != null && date.getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
