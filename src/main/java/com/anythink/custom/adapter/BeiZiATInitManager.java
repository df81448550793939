package com.anythink.custom.adapter;

import android.content.Context;

/**
 * BeiZi network set-up shared by the BeiZi adapters, and the loss reason sent with a bid loss.
 */
public class BeiZiATInitManager {
    private static BeiZiATInitManager sInstance;
    private String mAppId;

    private BeiZiATInitManager() {
    }

    public static synchronized BeiZiATInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new BeiZiATInitManager();
        }
        return sInstance;
    }

    /**
     * Called before every load; only the first call for an app id does anything. The BeiZi SDK here
     * (stubs/) needs no start call, so the id is just recorded.
     */
    public synchronized void initSDK(Context context, String appId) {
        if (appId != null && !appId.equals(mAppId)) {
            mAppId = appId;
        }
    }

    /**
     * The mediation's loss code is handed on as BeiZi's loss reason; none gives "".
     */
    public String getLossReason(String lossCode) {
        return lossCode == null ? "" : lossCode;
    }
}
