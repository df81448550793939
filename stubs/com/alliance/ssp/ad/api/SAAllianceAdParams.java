// Stand-in for the alliance SSP ad SDK's request params (position id, accepted image size).
package com.alliance.ssp.ad.api;

public class SAAllianceAdParams {
    public void setPosId(String posId) {
    }

    public void setImageAcceptedWidth(int width) {
    }

    public void setImageAcceptedHeight(int height) {
    }
}
