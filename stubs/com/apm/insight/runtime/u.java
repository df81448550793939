// Stand-in for ApmInsight's obfuscated runtime helper `u`, bound to a context.
package com.apm.insight.runtime;

import android.content.Context;

public class u {
    private final Context context;

    public u(Context context) {
        this.context = context;
    }
}
