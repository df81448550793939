package com.hz.sdk.core.utils;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * SIM data; each value is "" (or 0) without READ_PHONE_STATE or when the system refuses it.
 */
public class PhoneUtils {

    public static String getImsi1(Context context) {
        return getImsi(context, 0);
    }

    public static String getImsi2(Context context) {
        return getImsi(context, 1);
    }

    public static String getSimSerialNumber(Context context) {
        try {
            String serial = telephony(context).getSimSerialNumber();
            return serial == null ? "" : serial;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Operator of the SIM by its MCC+MNC: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 other or none.
     */
    public static int getSimOperatorByMnc(Context context) {
        String operator;
        try {
            operator = telephony(context).getSimOperator();
        } catch (Throwable e) {
            return 0;
        }
        if (operator == null) {
            return 0;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }

    private static String getImsi(Context context, int slot) {
        try {
            TelephonyManager tm = telephony(context);
            SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            List<SubscriptionInfo> list = sm == null ? null : sm.getActiveSubscriptionInfoList();
            if (list != null) {
                for (SubscriptionInfo info : list) {
                    if (info.getSimSlotIndex() == slot) {
                        String imsi = tm.createForSubscriptionId(info.getSubscriptionId()).getSubscriberId();
                        return imsi == null ? "" : imsi;
                    }
                }
                return "";
            }
            String imsi = slot == 0 ? tm.getSubscriberId() : "";
            return imsi == null ? "" : imsi;
        } catch (Throwable e) {
            return "";
        }
    }

    static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
