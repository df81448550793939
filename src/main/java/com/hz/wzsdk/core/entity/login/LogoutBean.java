package com.hz.wzsdk.core.entity.login;

public class LogoutBean {
    private String hzToken;

    public String getHzToken() {
        return hzToken;
    }
}
