package com.hz.ad.sdk.api.banner;

import android.view.View;

import com.hz.ad.sdk.api.base.HZBaseApi;
import com.hz.ad.sdk.warpper.OnHZBannerWarpperListener;

/**
 * Same shape as HZBannerApi except setListener, which takes the wrapper listener.
 */
public interface HZBanner extends HZBaseApi {

    void setListener(OnHZBannerWarpperListener listener);

    View getBannerView();
}
