// Stand-in for the alliance SSP ad SDK's entry point: hands out the ad manager.
package com.alliance.ssp.ad.api;

public class SAAllianceAdSdk {
    private static final SAAllianceAdManager MANAGER = new SAAllianceAdManager();

    public static SAAllianceAdManager getSAAllianceAdManager() {
        return MANAGER;
    }
}
