package com.hz.lib.xutil.common;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting for amounts shown to the user.
 */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    /**
     * At most two decimals, trailing zeros dropped: 5.0 gives "5", 0.1 + 0.2 gives "0.3".
     */
    public static String doubleToString(double num) {
        return doubleToString(num, 2);
    }

    /**
     * Rounded half-up to at most scale decimals, trailing zeros dropped.
     */
    public static String doubleToString(double num, int scale) {
        if (Double.isNaN(num) || Double.isInfinite(num)) {
            return String.valueOf(num);
        }
        BigDecimal value = new BigDecimal(Double.toString(num)).setScale(scale, RoundingMode.HALF_UP);
        if (value.signum() == 0) {
            return "0";
        }
        return value.stripTrailingZeros().toPlainString();
    }

    /**
     * An amount with exactly two decimals, e.g. "1.5" gives "1.50"; empty or unreadable text
     * gives "0.00".
     */
    public static String formatAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0.00";
        }
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    /**
     * Normalises typed number text: "0.5" stays "0.5", "05.10" gives "5.1"; unreadable text is
     * returned as it is.
     */
    public static String formatDoubleString(String num) {
        if (TextUtils.isEmpty(num)) {
            return num;
        }
        try {
            BigDecimal value = new BigDecimal(num.trim());
            return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return num;
        }
    }

    /**
     * The number rounded to scale decimals with a BigDecimal rounding mode (1 = ROUND_DOWN).
     */
    public static double formatDouble(String num, int scale, int roundingMode) {
        return new BigDecimal(num.trim()).setScale(scale, RoundingMode.valueOf(roundingMode)).doubleValue();
    }
}
