// Stand-in for the Meishu ad SDK's ad info: the details the app reads from a loaded ad.
package com.meishu.sdk.core.domain;

public interface MeishuAdInfo {
    String getTitle();

    String getContent();

    String getAction_text();

    int getAd_type();

    String getApp_name();

    String getApp_ver();

    String getPackage_name();

    String getDeveloper();

    String getIcon();

    String getApp_feature();

    String getVideo_cover();

    String getDeep_link();

    String[] getSrcUrls();

    String[] getdUrl();

    int getWidth();

    int getHeight();
}
