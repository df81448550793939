package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

/**
 * A group's welcome text and image, as the welcome-detail request returns them.
 */
public class JwJoinGroupWelcomeBean implements Serializable {
    private String welcomeContent;
    private String welcomeImg;

    public String getWelcomeContent() {
        return welcomeContent;
    }

    public String getWelcomeImg() {
        return welcomeImg;
    }
}
