package com.hz.ad.sdk.api.base;

import android.app.Application;

/**
 * 广告sdk初始化接口
 */
public interface HZAdInitialize {

    void init(Application context, String hzAppId, String hzAppKey);
}
