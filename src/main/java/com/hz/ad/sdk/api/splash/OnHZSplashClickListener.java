package com.hz.ad.sdk.api.splash;

public interface OnHZSplashClickListener {

    /**
     * @param isRepeat true when the same show was clicked before
     */
    void onSplashClick(boolean isRepeat);
}
