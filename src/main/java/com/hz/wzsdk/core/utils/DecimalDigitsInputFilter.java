package com.hz.wzsdk.core.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits a number input to integerDigits digits before and decimalDigits after the point.
 */
public class DecimalDigitsInputFilter implements InputFilter {
    private final int mIntegerDigits;
    private final int mDecimalDigits;

    public DecimalDigitsInputFilter(int integerDigits, int decimalDigits) {
        mIntegerDigits = integerDigits;
        mDecimalDigits = decimalDigits;
    }

    public static InputFilter[] getFilters(DecimalDigitsInputFilter filter) {
        return new InputFilter[]{filter};
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        int point = result.indexOf('.');
        if (point != result.lastIndexOf('.')) {
            return "";
        }
        String integerPart = point < 0 ? result : result.substring(0, point);
        String decimalPart = point < 0 ? "" : result.substring(point + 1);
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (c != '.' && (c < '0' || c > '9')) {
                return "";
            }
        }
        if (integerPart.length() > mIntegerDigits || decimalPart.length() > mDecimalDigits) {
            return "";
        }
        return null;
    }
}
