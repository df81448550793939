/*
 * Initializes the HN SDK: it sets debug mode from the app's debug flag and the token from
 * HZParameter, derives a short channel id from the configured one, and passes the app id, key and
 * both channel ids to HNAdSdk.init along with a completion callback that only logs.
 */
package com.hz.ad.sdk.hn;

import android.app.Application;
import android.text.TextUtils;

import com.hz.ad.sdk.api.base.HZAdInitialize;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.solvenex.ad.HNAdSdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class HnInitialize implements HZAdInitialize {

    @Override
    public void init(final Application context, final String hzAppId, final String hzAppKey) {
        HNAdSdk.INSTANCE.setDebug(AppUtils.isAppDebug(context));
        HNAdSdk.INSTANCE.setAppToken(HZParameter.getToken());
        String channelId = HZParameter.getChannelId();
        String hnChannelId = "";
        // An empty or null channel id skips the split, so hnChannelId stays empty.
        if (!TextUtils.isEmpty(channelId)) {
            try {
                // Keeps the text before the first underscore, so abc_123 gives abc; a value of
                // only underscores splits to an empty array, indexing throws, and the catch leaves
                // hnChannelId empty.
                hnChannelId = channelId.split("_")[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HNAdSdk.INSTANCE.init(
                context, hzAppId, hzAppKey, hnChannelId, channelId, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        LogUtils.d("HnInitialize","初始化成功");
                        return null;
                    }
                });
    }
}
