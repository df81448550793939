/*
 * Gets the ad layer ready at SDK startup. init registers an AdQuickProcessor with QuickManager,
 * loads the ad configuration, refreshes the blocked-advertiser state, and then starts HZAdSdk with
 * the app id and key from that configuration. initWz, called separately, fetches the network ad
 * config used for video intervals.
 */
package com.hz.wzsdk.ad.processor;

import android.app.Application;
import android.util.Log;

import com.hz.ad.ads.HZAdSdk;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.ad.VideoIntervalUtil;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.api.SDKInitProcessor;
import com.hz.wzsdk.core.bll.quick.QuickManager;

public class AdSDKInitProcessor extends SDKInitProcessor {

    /**
     * 初始化广告sdk
     */
    private static void initAdSDK(final Application context) {
        LogUtils.d("HZAdSdk init start ");
        // The id and key come from AdConfig.mAdConfigBean, which init reads only after
        // AdConfig.init() has run.
        HZAdSdk.init(context, "MEDIA_HN", AdConfig.mAdConfigBean.getAppid(), AdConfig.mAdConfigBean.getAppkey());
    }

    @Override
    public void init(Application application) {
        QuickManager.INSTANCE.initAdProcessor(new AdQuickProcessor());
        //初始化广告配置
        AdConfig.init();
        //更新屏蔽广告主判断
        Log.e("广告主屏蔽", "广告SDK初始化，更新屏蔽广告主判断");
        QuickManager.INSTANCE.updateLimitAd();

        // sdk初始化
        initAdSDK(application);
    }

    @Override
    public void initWz(Application application) {
        VideoIntervalUtil.getInstance().getNetworkAdnConfig();
    }
}
