package com.hz.ad.sdk.api.reward;

public interface OnHZRewardVideoClickListener {

    /**
     * @param isRepeat true when the same show was clicked before
     */
    void onRewardVideoClick(boolean isRepeat);
}
