// Stand-in for the alliance SSP ad SDK's banner show callback.
package com.alliance.ssp.ad.api.banner;

public interface SABannerAdInteractionListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdError(int code, String message);
}
