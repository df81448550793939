package com.hz.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.HttpUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.SPUtils;

/**
 * Core state of the SDK: application context, app id and channel, whether this is a WZ platform
 * product, and whether the device identifiers (OAID, device-id SDK id) have been fetched.
 */
public class SDKCore {

    private static final String SP_NAME = "hz_sdk_core";
    private static final SDKCore instance = new SDKCore();

    public static Context context;
    public static boolean isWzProduct;
    private static String mAppId = "";
    private static String mChannelId = "";

    private volatile boolean hasGetOaid;

    private SDKCore() {
    }

    public static SDKCore getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return mAppId;
    }

    public static void setAppId(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            mAppId = appId;
            if (context != null) {
                SPUtils.getInstance(SP_NAME).put("app_id", appId);
            }
        }
    }

    public static String getChannelId() {
        return mChannelId;
    }

    public static void setChannelId(String channelId) {
        if (!TextUtils.isEmpty(channelId)) {
            mChannelId = channelId;
            if (context != null) {
                SPUtils.getInstance(SP_NAME).put("channel_id", channelId);
            }
        }
    }

    /**
     * Takes the application context and restores the app id and channel stored by an earlier run.
     */
    public void importSpData(Context ctx) {
        setContext(ctx);
        SPUtils sp = SPUtils.getInstance(SP_NAME);
        if (TextUtils.isEmpty(mAppId)) {
            mAppId = sp.getString("app_id", "");
        }
        if (TextUtils.isEmpty(mChannelId)) {
            mChannelId = sp.getString("channel_id", "");
        }
    }

    /**
     * Keeps the ids, then asks for the OAID and the device-id SDK id on a pool thread.
     *
     * @param apiKey key of the device-id SDK
     */
    public void init(Context ctx, String appId, String channelId, String apiKey, boolean isWzPlat) {
        setContext(ctx);
        isWzProduct = isWzPlat;
        setAppId(appId);
        setChannelId(channelId);
        LogUtils.d("[SDKCore] init, appId: " + mAppId + ", channelId: " + mChannelId + ", wz: " + isWzPlat);
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                try {
                    HZParameter.getOaid();
                    // asks the device-id SDK; its answer arrives later in HttpUtils.did
                    HZParameter.getDid(context);
                } catch (Throwable e) {
                    LogUtils.e("[SDKCore] fetch device ids fail", e);
                }
                hasGetOaid = true;
            }
        });
    }

    public boolean isHasGetOaid() {
        return hasGetOaid;
    }

    public boolean isHasGetSmId() {
        return !TextUtils.isEmpty(HttpUtils.did);
    }

    private static void setContext(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }
}
