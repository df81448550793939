package com.hz.wzsdk.core.entity.blackuser;

public class BrushInfo {
    private int banLogin;
    private int banCmWd;
    private int banMaWd;

    public int getBanLogin() {
        return banLogin;
    }

    public int getBanCmWd() {
        return banCmWd;
    }

    public int getBanMaWd() {
        return banMaWd;
    }
}
