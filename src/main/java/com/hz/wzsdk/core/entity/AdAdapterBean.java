package com.hz.wzsdk.core.entity;

/**
 * Base of list items shown by AdRVAdapter; hasAd marks an ad slot inserted between rows.
 */
public class AdAdapterBean {
    private boolean hasAd;

    public boolean isHasAd() {
        return hasAd;
    }

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
    }
}
