package com.hz.wzsdk.core.entity.im;

public class IMJoinGroupStudyBean {
    private String groupId;

    public String getGroupId() {
        return groupId;
    }
}
