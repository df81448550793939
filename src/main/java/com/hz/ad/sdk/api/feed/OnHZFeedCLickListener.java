package com.hz.ad.sdk.api.feed;

public interface OnHZFeedCLickListener {

    /**
     * @param isRepeat true when the same show was clicked before
     */
    void onFeedClicked(boolean isRepeat);
}
