// Stand-in for the mediation SDK's banner event callback handed to custom banner adapters.
package com.velvovel.crestgain.banner.unitgroup.api;

public interface CustomBannerEventListener {
    void onBannerAdShow();

    void onBannerAdClicked();

    void onBannerAdClose();
}
