package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvovo.openadsdk.common.UnifyAdInfo;

/** Texts and click actions of the splash ad. */
public final class ShakeTipsBuilder {
    private ShakeTipsBuilder() {
    }

    /** What a shake leads to, shown after the shake prompt. */
    public static String build(UnifyAdInfo info, Context context) {
        return target(info);
    }

    /** What a click leads to, shown after the click prompt. */
    public static String buildClickTips(UnifyAdInfo info, Context context) {
        return target(info);
    }

    private static String target(UnifyAdInfo info) {
        if (info != null && info.getAdApkInfo() != null) {
            return "下载应用";
        }
        if (info != null && !TextUtils.isEmpty(info.getDpUrl())) {
            return "跳转第三方应用";
        }
        return "跳转详情页";
    }

    /** Opens the deep link; false when no app handles it. */
    public static boolean forwardToDeepLink(Context context, String dpUrl) {
        if (context == null || TextUtils.isEmpty(dpUrl)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dpUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            InsightLog.logExceptionWithTag("ShakeTipsBuilder", e);
            return false;
        }
    }

    /** Opens the landing page in the browser. */
    public static void openLandingPage(String url) {
        Context context = AdSdkConfig.Holder.INSTANCE.context;
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            InsightLog.logExceptionWithTag("ShakeTipsBuilder", e);
        }
    }
}
