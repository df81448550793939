/*
 * Serializable pair of fields stored and returned unchanged by plain accessors; isShow is an int
 * rather than a boolean, so callers compare it against numbers.
 */
package com.hz.wzsdk.core.entity;

import java.io.Serializable;

/**
 * 看一刀说明跳转数据
 */
public class KanYiDaoBean implements Serializable {
    private int isShow; //是否显示
    private String shareUrl; //跳转地址

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
