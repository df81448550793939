package com.hz.ad.sdk.api.interstitial;

public interface OnHZInterstitialCLickListener {

    /**
     * @param isRepeat true when the same show was clicked before
     */
    void onInterstitialClick(boolean isRepeat);
}
