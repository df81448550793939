// Stand-in for Umeng analytics: records the signed-in account, sends nothing.
package com.umeng.analytics;

public class MobclickAgent {
    private static String profileId;

    public static void onProfileSignIn(String id) {
        profileId = id;
    }
}
