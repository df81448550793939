// Stand-in for the mediation SDK's ad status: whether an ad is cached and the top cached ad's info.
package com.velvovel.crestgain.core.api;

public class CMCAdStatusInfo {
    private final boolean ready;
    private final CMCAdInfo topAdInfo;

    public CMCAdStatusInfo(boolean ready, CMCAdInfo topAdInfo) {
        this.ready = ready;
        this.topAdInfo = topAdInfo;
    }

    public boolean isReady() {
        return ready;
    }

    public CMCAdInfo getCMCTopAdInfo() {
        return topAdInfo;
    }
}
