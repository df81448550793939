/*
 * Copies the app, developer, text and type fields of a Meishu ad info into the shared ads detail,
 * and returns the base detail map unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.meishu;

import com.meishu.sdk.core.domain.MeishuAdInfo;
import com.solvenex.parser.core.detail.AdsDetail;

import java.util.HashMap;

public class MeishuDetail extends AdsDetail {
    public void fillFromInfo(MeishuAdInfo meishuAdInfo) {
        this.appName = meishuAdInfo.getApp_name();
        this.pkgName = meishuAdInfo.getPackage_name();
        this.corp = meishuAdInfo.getDeveloper();
        this.appVersion = meishuAdInfo.getApp_ver();
        this.title = meishuAdInfo.getTitle();
        this.desc = meishuAdInfo.getContent();
        // Button text is set here even when null, and the subclass overwrites it only with a
        // non-null value.
        this.buttonText = meishuAdInfo.getAction_text();
        this.type = meishuAdInfo.getAd_type();
    }

    @Override
    public HashMap getAll() {
        HashMap detail = super.getAll();
        return detail;
    }
}
