// Stand-in for ApmInsight's process exit kinds.
package com.apm.insight;

public enum ExitType {
    NONE(0);

    public final int type;

    ExitType(int type) {
        this.type = type;
    }
}
