/*
 * Carries only the push type and redirect id, the same two fields PushMessageBean has, as a
 * mutable serializable object; nothing is checked, so a null redirect id is kept as passed.
 */
package com.hz.wzsdk.common.widget.push;

import java.io.Serializable;

public class PushMessageStartBean implements Serializable {

    private int pushType;
    private String redirectId;

    public PushMessageStartBean(int pushType, String redirectId) {
        this.pushType = pushType;
        this.redirectId = redirectId;
    }

    public int getPushType() {
        return pushType;
    }

    public String getRedirectId() {
        return redirectId;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setRedirectId(String redirectId) {
        this.redirectId = redirectId;
    }
}
