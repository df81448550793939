package com.hz.ad.sdk.api.banner;

import android.view.View;

import com.hz.ad.sdk.api.base.HZBaseApi;

/**
 * banner 广告接口（应用层）
 */
public interface HZBannerApi extends HZBaseApi {

    void setListener(OnHZBannerListener listener);

    View getBannerView();
}
