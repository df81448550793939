// Stand-in for the mediation SDK's banner callback.
package com.velvovel.crestgain.banner.api;

import android.content.Context;

import com.velvovel.crestgain.core.api.AdError;
import com.velvovel.crestgain.core.api.CMCAdInfo;
import com.velvovel.crestgain.core.api.CMCNetworkConfirmInfo;

public interface CMCBannerExListener {
    void onBannerLoaded();

    void onBannerFailed(AdError adError);

    void onBannerShow(CMCAdInfo adInfo);

    void onBannerClicked(CMCAdInfo adInfo);

    void onBannerClose(CMCAdInfo adInfo);

    void onBannerAutoRefreshed(CMCAdInfo adInfo);

    void onBannerAutoRefreshFail(AdError adError);

    void onDeeplinkCallback(boolean isRefresh, CMCAdInfo adInfo, boolean success);

    void onDownloadConfirm(Context context, CMCAdInfo adInfo, CMCNetworkConfirmInfo confirmInfo);
}
