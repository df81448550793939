package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.ixvovo.openadsdk.player.core.PlayerBufferingState;

public interface BufferingListener {
    void onBufferingChanged(PlayerBufferingState state);
}
