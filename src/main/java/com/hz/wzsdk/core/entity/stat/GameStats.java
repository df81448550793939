package com.hz.wzsdk.core.entity.stat;

public class GameStats {
    private String adId;
    private String opt;
    private String loc;
    private String errorMsg;

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
