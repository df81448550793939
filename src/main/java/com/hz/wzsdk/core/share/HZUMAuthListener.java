package com.hz.wzsdk.core.share;

import java.util.Map;

/**
 * Umeng auth result; action is 0 for oauth verify, 1 for delete oauth, 2 for platform info.
 */
public interface HZUMAuthListener {
    void onStart(int platformType, int action);

    void onComplete(int platformType, int action, Map<String, String> data);

    void onError(int platformType, int action, Throwable t);

    void onCancel(int platformType, int action);
}
