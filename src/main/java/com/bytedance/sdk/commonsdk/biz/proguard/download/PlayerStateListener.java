/*
 * Single-method listener that is passed an AudioCallback and a PlayerState.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.ixvovo.openadsdk.player.core.PlayerState;

public interface PlayerStateListener {

    void onStateChanged(AudioCallback audio, PlayerState oldState);
}
