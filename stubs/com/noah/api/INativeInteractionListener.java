// Stand-in for the Noah ad SDK's native ad interaction callback.
package com.noah.api;

public interface INativeInteractionListener {
    void onAdShown(NativeAd ad);

    void onAdClicked(NativeAd ad);

    void onAdClosed(NativeAd ad);

    void onAdEvent(NativeAd ad, int eventId, Object extra);

    void onDownloadStatusChanged(NativeAd ad, int status);
}
