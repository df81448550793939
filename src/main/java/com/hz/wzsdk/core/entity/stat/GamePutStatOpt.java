package com.hz.wzsdk.core.entity.stat;

/**
 * Game and task put-stat operations; the ordinal is the opt code sent.
 */
public enum GamePutStatOpt {
    ENTER,
    DOWNLOAD_START,
    DOWNLOADED,
    DOWNLOAD_FAILED
}
