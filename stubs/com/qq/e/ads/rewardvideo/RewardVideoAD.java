// Stand-in for the GDT ad SDK's reward video type (the app only reads details from it).
package com.qq.e.ads.rewardvideo;

public interface RewardVideoAD {
    String getAdNetWorkName();

    int getECPM();

    String getECPMLevel();

    int getRewardAdType();
}
