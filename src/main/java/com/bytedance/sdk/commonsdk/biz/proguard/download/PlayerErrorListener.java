package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.ixvovo.openadsdk.player.InsightPlayerError;

public interface PlayerErrorListener {
    void onPlayerError(AudioCallback player, InsightPlayerError error);
}
