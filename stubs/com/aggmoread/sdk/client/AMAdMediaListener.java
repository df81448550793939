// Stand-in for the aggmoread ad SDK's native video callback.
package com.aggmoread.sdk.client;

public interface AMAdMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady();

    void onVideoLoaded(int duration);

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoStop();

    void onVideoCompleted();

    void onVideoClicked();

    void onVideoError(AMError error);
}
