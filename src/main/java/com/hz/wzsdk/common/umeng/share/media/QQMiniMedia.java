package com.hz.wzsdk.common.umeng.share.media;

/**
 * A QQ mini program to share: miniUrl is the fallback web page, appid the program, appPath the page
 * inside it.
 */
public class QQMiniMedia {
    public String miniUrl;
    public String appid;
    public String appPath;
    public String title;
    public String desc;
    public String thumb;
}
