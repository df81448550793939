// Stand-in for ApmInsight's runtime configuration: no crash upload host here, so no upload URL.
package com.apm.insight.runtime;

public class ConfigManager {
    public String getJavaCrashUploadUrl() {
        return "";
    }
}
