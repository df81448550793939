package com.hz.wzsdk.common.fragmentation.helper;

import androidx.annotation.NonNull;

/**
 * Receives fragment transaction errors (for example a commit after the state was saved) when the
 * stack is not in debug mode.
 */
public interface ExceptionHandler {
    void onException(@NonNull Exception e);
}
