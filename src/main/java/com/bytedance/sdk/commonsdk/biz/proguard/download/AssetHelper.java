package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.content.res.AssetManager;

public final class AssetHelper {
    private AssetHelper() {
    }

    public static AssetManager getAssetManager(Context context) {
        return context.getApplicationContext().getAssets();
    }
}
