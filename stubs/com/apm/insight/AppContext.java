// Stand-in for ApmInsight's application context holder: the running application.
package com.apm.insight;

import android.content.Context;

public class AppContext {
    private static Context context;

    public static Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) {
            }
        }
        return context;
    }
}
