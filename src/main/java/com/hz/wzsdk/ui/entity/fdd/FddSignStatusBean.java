package com.hz.wzsdk.ui.entity.fdd;

import java.io.Serializable;

/**
 * isSign: 1 not signed, 2 signed, 3/6 signing, 4 error, 5 task under review.
 */
public class FddSignStatusBean implements Serializable {
    private int isSign;
    private String actorSignTaskUrl;

    public int getIsSign() {
        return isSign;
    }

    public String getActorSignTaskUrl() {
        return actorSignTaskUrl;
    }
}
