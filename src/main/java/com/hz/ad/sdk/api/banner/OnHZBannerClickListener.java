package com.hz.ad.sdk.api.banner;

public interface OnHZBannerClickListener {

    /**
     * @param isRepeat true when the same show was clicked before
     */
    void onBannerClick(boolean isRepeat);
}
