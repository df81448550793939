/*
 * Extends the base Meishu fill with size, media links, icon and button text. Apart from width and
 * height, each value is copied only when the source has it, so a missing value leaves the earlier
 * one in place.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.meishu;

import com.meishu.sdk.core.domain.MeishuAdInfo;

import java.util.HashMap;

public class MeishuAdDetail extends MeishuDetail {
    @Override
    public void fillFromInfo(MeishuAdInfo meishuAdInfo) {
        super.fillFromInfo(meishuAdInfo);

        this.width = meishuAdInfo.getWidth();
        this.height = meishuAdInfo.getHeight();

        if (meishuAdInfo.getSrcUrls() != null && meishuAdInfo.getSrcUrls().length > 0) {
            // Only the first source URL is taken as the video link, and an empty array leaves it
            // unchanged.
            this.videoLink = meishuAdInfo.getSrcUrls()[0];
        }

        if (meishuAdInfo.getApp_feature() != null) {
            this.coverUrl = meishuAdInfo.getApp_feature();
        }
        // The cover image is picked in order: app feature, then video cover, then the first source
        // URL. Each later choice applies only while coverUrl is still null.
        if (this.coverUrl == null && meishuAdInfo.getVideo_cover() != null) {
            this.coverUrl = meishuAdInfo.getVideo_cover();
        }
        if (this.coverUrl == null && meishuAdInfo.getSrcUrls() != null && meishuAdInfo.getSrcUrls().length > 0) {
            this.coverUrl = meishuAdInfo.getSrcUrls()[0];
        }

        if (meishuAdInfo.getDeep_link() != null) {
            this.deepLink = meishuAdInfo.getDeep_link();
        }

        if (meishuAdInfo.getdUrl() != null && meishuAdInfo.getdUrl().length > 0) {
            this.landingPage = meishuAdInfo.getdUrl()[0];
        }

        if (meishuAdInfo.getIcon() != null) {
            this.iconUrl = meishuAdInfo.getIcon();
        }

        if (meishuAdInfo.getAction_text() != null) {
            this.buttonText = meishuAdInfo.getAction_text();
        }
    }

    @Override
    public HashMap getAll() {
        HashMap detail = super.getAll();
        return detail;
    }
}
