package com.bytedance.sdk.commonsdk.biz.proguard.support2;

public class PageTrackConfig {
    public final String pageName;
    public final boolean fragmentTrackEnabled;

    public PageTrackConfig(String pageName, boolean fragmentTrackEnabled) {
        this.pageName = pageName;
        this.fragmentTrackEnabled = fragmentTrackEnabled;
    }
}
