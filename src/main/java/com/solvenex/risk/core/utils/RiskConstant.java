/*
 * Holds the SDK's shared-preference keys and constants and resolves the base URL for requests.
 * getBaseUrl checks three sources in order: the in-memory ips override, the URL saved under
 * RISK_SP_YD_BASE_URL, and the risk_base_url string resource read through the context held by
 * RiskSDKUtils. isLocalAddress consults only the resource value.
 */
package com.solvenex.risk.core.utils;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.ydun.solvenex.R;

/**
 * 风控公共配置参数
 */

public class RiskConstant {

    public static final String RISK_HTTP_KEY_BANNER = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});

    public static final String RISK_HTTP_ASE_KEY = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    //本地存储名称
    public static final String RISK_SP_NAME_USER = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});

    //本地存储名称时间戳
    public static final String RISK_SP_TOKEN_TIME = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    //本地存储名称key字段
    public static final String RISK_SP_NAME_USER_KEY = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    //本地存储名称基础URL
    public static final String RISK_SP_YD_BASE_URL = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});

    public static final int RISK_ANALYSIS_TYPE_BIZ = 1;

    public static String testKey = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});

    /**
     * Runtime override for the base URL; any non-empty value takes priority over the stored and
     * resource values.
     */
    public static String ips = "";

    public static String getBaseUrl() {
        if(!ips.isEmpty()){
            return ips;
        }
        String url =  RiskSPUtils.getInstance().getString(RISK_SP_YD_BASE_URL, "");
        // Null and empty both count as no stored URL.
        if (null != url && !url.isEmpty()) {
            //本地存储有Url基础路径则使用,否则读取string资源
            return url;
        }
        // Without a context the stored value is returned as read, empty or null.
        if (RiskSDKUtils.mContext.get() != null) {
            url = RiskSDKUtils.mContext.get().getString(R.string.risk_base_url);
        }
        RiskLogUtils.d(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + url);
        return url;
    }

    /**
     * 是否是本地地址
     */
    public static boolean isLocalAddress(Context mContext) {
        try {
            // Tests only the resource URL against a fixed prefix, ignoring ips and the stored
            // override, so a stored local URL does not make this true; any exception yields false.
            if (getBaseUrl(mContext) != null && getBaseUrl(mContext).startsWith(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
                RiskLogUtils.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                return true;
            }
            RiskLogUtils.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    //----------------------------------------------私有方法实现-----------------------------------------------------------

    private static String getBaseUrl(Context mContext) {
        // Starts empty so a null context yields an empty string rather than null.
        String url = "";
        if (mContext != null) {
            url = mContext.getString(R.string.risk_base_url);
        }
        RiskLogUtils.d(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + url);
        return url;
    }

    /**
     * Returns only the stored URL with an empty-string default, skipping the ips and resource
     * fallbacks of getBaseUrl.
     */
    public static String getSpUrl(){
        return RiskSPUtils.getInstance().getString(RISK_SP_YD_BASE_URL, "");
    }
}
