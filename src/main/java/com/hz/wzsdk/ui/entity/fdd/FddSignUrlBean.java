package com.hz.wzsdk.ui.entity.fdd;

import java.io.Serializable;

/**
 * isSign 7 means signing is waived; otherwise actorSignTaskUrl is the signing page.
 */
public class FddSignUrlBean implements Serializable {
    private int isSign;
    private String actorSignTaskUrl;

    public int getIsSign() {
        return isSign;
    }

    public String getActorSignTaskUrl() {
        return actorSignTaskUrl;
    }
}
