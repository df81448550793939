package com.hz.wzsdk.core.entity.stat;

/**
 * App put-stat operations; index is the opt code sent to the server.
 */
public enum PutStatOpt {
    ENTER_DETAIL(1),
    START_DOWNLOAD(2),
    DOWNLOAD_SUCCESS(3),
    DOWNLOAD_FAIL(4),
    INSTALL_SUCCESS(5);

    public final int index;

    PutStatOpt(int index) {
        this.index = index;
    }
}
