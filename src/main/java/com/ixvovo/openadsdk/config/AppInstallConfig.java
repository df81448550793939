package com.ixvovo.openadsdk.config;

/** Install settings handed over by the host. */
public class AppInstallConfig {
}
