package com.hz.wzsdk.core.entity.stat;

public class AppPutStat {
    private String targetAppId;
    private String opt;
    private String loc;
    private int count;
    private String errorMsg;

    public void setTargetAppId(String targetAppId) {
        this.targetAppId = targetAppId;
    }


    public void setOpt(String opt) {
        this.opt = opt;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
