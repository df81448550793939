package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

/**
 * Meta 信息获取
 */
public class MetaDataUtil {

    /**
     * Meta data 信息 获取
     */
    public static Object getMetaData(Context context, String key) {
        if (context == null) {
            return null;
        }

        // A missing key, an absent metaData bundle or any lookup failure all give null, because
        // every exception is caught here.
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            return info.metaData.get(key);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 根据 metaDataKey 获取manifest中<meta-data>的值
     *
     * @param context     当前上下文
     * @param metaDataKey meta-data 的key
     * @return 返回meta-data对应的值 ，如果不存在返回<code>null</code>
     */
    @Nullable
    public static Boolean getMetaBoolean(Context context, String metaDataKey) {
        Object result = getMetaData(context, metaDataKey);
        if (result == null)
            return null;
        // Only absence maps to null; a stored non-Boolean value throws ClassCastException.
        return (Boolean) result;

    }

    /**
     * 根据 metaDataKey 获取manifest中<meta-data>的值
     *
     * @param context     当前上下文
     * @param metaDataKey meta-data 的key
     * @return 返回meta-data对应的值 ，如果不存在返回-1
     */
    public static int getMetaInt(Context context, String metaDataKey) {
        Object result = getMetaData(context, metaDataKey);
        // -1 doubles as the absent marker, so a stored -1 cannot be told apart from a missing key.
        if (result == null)
            return -1;
        // Unboxing needs an Integer; any other stored type throws ClassCastException.
        return (int) result;

    }

    /**
     * 根据 metaDataKey 获取manifest中<meta-data>的值
     *
     * @param context     当前上下文
     * @param metaDataKey meta-data 的key
     * @return 返回meta-data对应的值 ，如果不存在返回<code>null</code>
     */
    @Nullable
    public static String getStringMetaData(Context context, String metaDataKey) {
        Object result = getMetaData(context, metaDataKey);
        if (result == null)
            return null;
        // A value the manifest stores as a number or a boolean is not a String, so this cast
        // throws.
        return (String) result;
    }


    public static Object getMetaValue(Context context, String key) {
        return MetaDataUtil.getMetaData(context, key);
    }
}
