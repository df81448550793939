package com.hz.wzsdk.ui.entity.guide;

import java.io.Serializable;

public class NewerGuideBean implements Serializable {
    private String guideAmount;

    public String getGuideAmount() {
        return guideAmount;
    }
}
