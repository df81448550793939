package com.hz.wzsdk.core.entity.reawrd;

public class BonusFailBean {
    private long memberId;
    private String mobile;

    public long getMemberId() {
        return memberId;
    }

    public String getMobile() {
        return mobile;
    }
}
