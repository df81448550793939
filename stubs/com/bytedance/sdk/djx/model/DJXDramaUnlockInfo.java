// Stand-in for the Pangle short-drama SDK's unlock decision.
package com.bytedance.sdk.djx.model;

import java.util.Map;

/** Which drama, how many episodes, by what method, and whether the user backed out. */
public class DJXDramaUnlockInfo {
    public final int lockSet;
    public final boolean cancel;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean isPaid,
                              Map<String, Object> extra, boolean cancel, DJXUnlockModeType modeType) {
        this.lockSet = lockSet;
        this.cancel = cancel;
    }
}
