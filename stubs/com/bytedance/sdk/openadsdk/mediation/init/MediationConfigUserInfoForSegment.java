// Stand-in for the Pangle mediation SDK's user info for traffic segments.
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.Map;

public interface MediationConfigUserInfoForSegment {
    String getUserId();

    String getChannel();

    String getSubChannel();

    int getAge();

    String getGender();

    String getUserValueGroup();

    Map<String, String> getCustomInfos();
}
