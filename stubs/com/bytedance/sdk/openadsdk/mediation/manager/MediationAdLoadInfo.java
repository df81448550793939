// Stand-in for the Pangle mediation SDK's load info of an ad source.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationAdLoadInfo {
}
