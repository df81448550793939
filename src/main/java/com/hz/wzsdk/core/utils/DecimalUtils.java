package com.hz.wzsdk.core.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on number strings.
 */
public class DecimalUtils {

    public static String add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).toPlainString();
    }
}
