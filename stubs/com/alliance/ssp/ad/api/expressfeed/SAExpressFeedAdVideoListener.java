// Stand-in for the alliance SSP ad SDK's express feed video callback.
package com.alliance.ssp.ad.api.expressfeed;

public interface SAExpressFeedAdVideoListener {
    void onVideoLoad();

    void onVideoStartPlay();

    void onVideoPause();

    void onVideoResume();

    void onVideoComplete();

    void onVideoError(int code, String message);
}
