package com.hz.wzsdk.core.entity.blackuser;

public class WhiteInfo {
    private int whiteInfo;

    public int getWhiteInfo() {
        return whiteInfo;
    }
}
