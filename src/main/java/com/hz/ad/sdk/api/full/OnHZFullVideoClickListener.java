package com.hz.ad.sdk.api.full;

public interface OnHZFullVideoClickListener {

    /**
     * @param isRepeat true when the same show was clicked before
     */
    void onFullVideoClick(boolean isRepeat);
}
