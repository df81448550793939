// Stand-in for the ToBid (WindMill) ad SDK's ad info: placement and a fixed eCPM (cents).
package com.windmill.sdk.models;

public class AdInfo {
    private final String placementId;

    public AdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String geteCPM() {
        return "100";
    }
}
