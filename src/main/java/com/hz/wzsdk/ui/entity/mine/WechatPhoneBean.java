package com.hz.wzsdk.ui.entity.mine;

import java.io.Serializable;

public class WechatPhoneBean implements Serializable {
    private String mobile;
    private String mobileDesensitize;

    public String getMobile() {
        return mobile;
    }

    public String getMobileDesensitize() {
        return mobileDesensitize;
    }
}
