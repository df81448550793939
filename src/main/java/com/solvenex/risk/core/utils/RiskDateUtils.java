package com.solvenex.risk.core.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RiskDateUtils {

    public static String getTodayDateStr() {
        return date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }
}
