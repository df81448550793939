// Stand-in for ApmInsight's runtime configuration.
package com.apm.insight.runtime;

public class ConfigManager {
}
