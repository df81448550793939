package com.hz.wzsdk.common.umeng.share.media;

/**
 * A web page to share; thumb is the URL of its preview image.
 */
public class WebMedia {
    public String webUrl;
    public String title;
    public String desc;
    public String thumb;
}
