package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;

public class MultiFissionContactBean implements Serializable {
    private String avatar;
    private String identityAvatar;
    private String nickName;
    private String name;
    private String phone;
    private String qq;
    private String wechat;
    private String groupQrCode;

    public String getAvatar() {
        return avatar;
    }

    public String getIdentityAvatar() {
        return identityAvatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }

    public String getGroupQrCode() {
        return groupQrCode;
    }
}
