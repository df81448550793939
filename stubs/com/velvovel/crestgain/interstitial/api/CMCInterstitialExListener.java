// Stand-in for the mediation SDK's interstitial callback.
package com.velvovel.crestgain.interstitial.api;

import android.content.Context;

import com.velvovel.crestgain.core.api.AdError;
import com.velvovel.crestgain.core.api.CMCAdInfo;
import com.velvovel.crestgain.core.api.CMCNetworkConfirmInfo;

public interface CMCInterstitialExListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AdError adError);

    void onInterstitialAdShow(CMCAdInfo adInfo);

    void onInterstitialAdVideoStart(CMCAdInfo adInfo);

    void onInterstitialAdVideoEnd(CMCAdInfo adInfo);

    void onInterstitialAdVideoError(AdError adError);

    void onInterstitialAdClicked(CMCAdInfo adInfo);

    void onInterstitialAdClose(CMCAdInfo adInfo);

    void onDeeplinkCallback(CMCAdInfo adInfo, boolean success);

    void onDownloadConfirm(Context context, CMCAdInfo adInfo, CMCNetworkConfirmInfo confirmInfo);
}
