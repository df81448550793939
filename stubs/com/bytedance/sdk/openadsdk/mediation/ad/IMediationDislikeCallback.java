// Stand-in for the Pangle mediation SDK's dislike dialog callback.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationDislikeCallback {
    void onShow();

    void onSelected(int position, String value);

    void onCancel();
}
