package com.ixvovo.openadsdk.entity.insight;

import java.io.Serializable;

/** Name and logo of the ad source. */
public class AdDspDisplayInfo implements Serializable {
    private String displayName;
    private String logo;

    public String getDisplayName() {
        return displayName;
    }

    public String getLogo() {
        return logo;
    }
}
