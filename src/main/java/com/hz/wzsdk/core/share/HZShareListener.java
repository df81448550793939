package com.hz.wzsdk.core.share;

public interface HZShareListener {
    void onStart();

    void onResult();

    void onError(String msg);

    void onCancel();
}
