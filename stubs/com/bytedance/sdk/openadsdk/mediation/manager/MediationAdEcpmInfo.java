// Stand-in for the Pangle mediation SDK's eCPM info of an ad source.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationAdEcpmInfo {
}
