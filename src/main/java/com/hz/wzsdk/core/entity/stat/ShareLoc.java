package com.hz.wzsdk.core.entity.stat;

/**
 * Where a share starts; indexOf() is the loc code sent with share config and share stats.
 */
public enum ShareLoc {
    UNKNOWN(0),
    APP_DETAIL(1),
    GAME(2),
    Invitation(3),
    H5(4),
    Fission(5);

    private final int index;

    ShareLoc(int index) {
        this.index = index;
    }

    public int indexOf() {
        return index;
    }
}
