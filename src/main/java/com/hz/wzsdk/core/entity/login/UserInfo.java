package com.hz.wzsdk.core.entity.login;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String hzToken;

    public String getHzToken() {
        return hzToken;
    }

    @Override
    public String toString() {
        return "UserInfo{hzToken='" + hzToken + "'}";
    }
}
