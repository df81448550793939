package com.ixvovo.openadsdk.entity.insight;

import java.io.Serializable;

/** Shake settings of an ad as the server sends them: sensitivity as a number, twoWayShake "1" for on. */
public class AdInteractInfo implements Serializable {
    private String sensitivity;
    private String twoWayShake;

    public String getSensitivity() {
        return sensitivity;
    }

    public String getTwoWayShake() {
        return twoWayShake;
    }
}
