// Stand-in for ApmInsight's crash kinds.
package com.apm.insight;

public enum CrashType {
    DART("dart");

    private final String name;

    CrashType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
