package com.hz.wzsdk.common.umeng.share.media;

/**
 * A WeChat mini program to share: minUrl is the fallback web page, username the program's
 * original id, appPath the page inside it.
 */
public class WxMinMedia {
    public String minUrl;
    public String username;
    public String appPath;
    public String title;
    public String desc;
    public String thumb;
}
