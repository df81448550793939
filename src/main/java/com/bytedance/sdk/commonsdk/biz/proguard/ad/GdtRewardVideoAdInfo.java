/*
 * Builds the detail map for a RewardVideoAD by adding to AdDetail.getAll its network name, eCPM
 * level, eCPM value and a label for its reward ad type, each under a key from
 * StringDecoder.decode. getAll reads the public ad field on each call and returns the superclass
 * map unchanged when that field is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.util.StringDecoder;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.HashMap;

public class GdtRewardVideoAdInfo extends AdDetail {
    public RewardVideoAD ad;

    public GdtRewardVideoAdInfo(RewardVideoAD ad) {
        this.ad = ad;
    }

    @Override
    public HashMap getAll() {
        HashMap appInfo = super.getAll();

        if (ad != null) {
            String name = ad.getAdNetWorkName();
            // TextUtils.isEmpty is true for both null and empty strings, so neither is stored for
            // the name or the level.
            if (!TextUtils.isEmpty(name)) {
                appInfo.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        name);
            }
            String ecpmLevel = ad.getECPMLevel();
            if (!TextUtils.isEmpty(ecpmLevel)) {
                appInfo.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ecpmLevel);
            }
            // Negative eCPM values are skipped, while zero is kept.
            if (ad.getECPM() >= 0) {
                appInfo.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ad.getECPM());
            }
            String rewardAdType;
            int type = ad.getRewardAdType();
            // Known types map to fixed labels; any other type is appended to a prefix
            if (type == 0) {
                rewardAdType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (type == 1) {
                rewardAdType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                // A type of 2, for example, yields the decoded prefix followed by "2", so unknown
                // types stay distinct from each other.
                rewardAdType = StringDecoder.decode(new byte[]{}, new byte[]{}) + type;
            }
            // Unlike the fields above, the type label is stored whenever the ad is non-null.
            appInfo.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    rewardAdType);
        }
        return appInfo;
    }
}
