package com.bytedance.sdk.commonsdk.biz.proguard.adreport

import java.math.BigDecimal

/** A price as plain text without trailing zeros (12.50 -> "12.5", 3.0 -> "3"). */
fun formatNumber(value: Number?): String = try {
    BigDecimal((value ?: 0).toString()).stripTrailingZeros().toPlainString()
} catch (e: NumberFormatException) {
    value.toString()
}
