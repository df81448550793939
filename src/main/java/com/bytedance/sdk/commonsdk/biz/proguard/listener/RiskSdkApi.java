package com.bytedance.sdk.commonsdk.biz.proguard.listener;

import com.solvenex.risk.core.stat.bean.CompassInfo;

/** Receives the compass readings of the risk SDK's CompassManager. */
public interface RiskSdkApi {

    void onCompassChanged(CompassInfo compass);

    void onCompassException(Exception exception);
}
