package com.hz.wzsdk.common.umeng.share.media;

/**
 * A music link to share; targetUrl is opened on tap, thumb is the URL of the cover.
 */
public class MusicMedia {
    public String musicUrl;
    public String targetUrl;
    public String title;
    public String desc;
    public String thumb;
}
