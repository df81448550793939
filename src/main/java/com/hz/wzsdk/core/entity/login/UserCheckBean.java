package com.hz.wzsdk.core.entity.login;

public class UserCheckBean {
    private int mobileBind;
    private int wxBind;

    public int getMobileBind() {
        return mobileBind;
    }

    public int getWxBind() {
        return wxBind;
    }
}
