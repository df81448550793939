package com.hz.wzsdk.core.entity.realname;

public class WxRealNameBean {
    private String name;
    private String idCard;

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }
}
