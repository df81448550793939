package com.ixvovo.openadsdk.player.core;

/** Player states; COVERED means the first video frame is on screen. */
public enum PlayerState {
    IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, COMPLETED, ERROR, END, COVERED
}
