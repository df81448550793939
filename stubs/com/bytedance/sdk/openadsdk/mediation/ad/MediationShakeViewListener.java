// Stand-in for the Pangle mediation SDK's shake view callback.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface MediationShakeViewListener {
    void onDismissed();
}
