package com.hz.wzsdk.core.entity.blackuser;

public class BlackInfo {
    private int banAd;
    private int banCmWd;
    private int banInvite;
    private int banLogin;
    private int banMaWd;

    public int getBanAd() {
        return banAd;
    }

    public int getBanCmWd() {
        return banCmWd;
    }

    public int getBanInvite() {
        return banInvite;
    }

    public int getBanLogin() {
        return banLogin;
    }

    public int getBanMaWd() {
        return banMaWd;
    }
}
