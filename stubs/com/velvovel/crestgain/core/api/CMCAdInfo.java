// Stand-in for the mediation SDK's CMCAdInfo: the details of the ad source that filled or showed.
package com.velvovel.crestgain.core.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CMCAdInfo {
    private final String placementId;
    private final int adSourceAdType;
    private final String requestId = UUID.randomUUID().toString();
    private final String showId = UUID.randomUUID().toString();
    private final Map<String, Object> extInfoMap = new HashMap<>();

    public CMCAdInfo(String placementId, int adSourceAdType) {
        this.placementId = placementId;
        this.adSourceAdType = adSourceAdType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getShowId() {
        return showId;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkName() {
        return "";
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public String getAdsourceId() {
        return "";
    }

    public int getAdsourceIndex() {
        return 0;
    }

    public double getEcpm() {
        return 0;
    }

    public String getEcpmLevel() {
        return "0";
    }

    public double getBidFloor() {
        return 0;
    }

    public int isHeaderBiddingAdsource() {
        return 0;
    }

    public int getAdSourceAdType() {
        return adSourceAdType;
    }

    public String getAdSourceCustomExt() {
        return "";
    }

    public String getShowCustomExt() {
        return "";
    }

    public String getCustomRule() {
        return "";
    }

    public String getEncEcpmInfo() {
        return "";
    }

    public int getSecretId() {
        return 0;
    }

    public int getSegmentId() {
        return 0;
    }

    public String getScenarioId() {
        return "";
    }

    public Map<String, Object> getExtInfoMap() {
        return extInfoMap;
    }
}
