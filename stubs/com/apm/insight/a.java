// Stand-in for ApmInsight's obfuscated runtime entry class `a`: its accessor answers the
// application context (name kept as the callers write it).
package com.apm.insight;

import android.content.Context;

public class a {
    public static Context fjJQ4lĄfjJQ4lৌĄ() {
        return AppContext.getContext();
    }
}
