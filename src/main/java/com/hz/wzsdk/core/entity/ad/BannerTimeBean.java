package com.hz.wzsdk.core.entity.ad;

public class BannerTimeBean {
    private int stayTime;

    public int getStayTime() {
        return stayTime;
    }
}
