// Stand-in for Bugly Pro (crash reporting host): records the options and ids, reports nothing.
package com.tencent.bugly.library;

import android.content.Context;

public class Bugly {
    private static BuglyBuilder builder;

    public static boolean init(Context context, BuglyBuilder buglyBuilder) {
        builder = buglyBuilder;
        return buglyBuilder != null;
    }

    public static void updateUserId(Context context, String userId) {
        if (builder != null) {
            builder.userId = userId;
        }
    }

    public static void updateUniqueId(Context context, String uniqueId) {
        if (builder != null) {
            builder.uniqueId = uniqueId;
        }
    }
}
