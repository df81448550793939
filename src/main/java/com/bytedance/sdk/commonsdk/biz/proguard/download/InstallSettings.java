/*
 * Plain mutable holder of install-related settings: a ratio, a timeout in milliseconds, two enable
 * flags and an install config.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.ixvovo.openadsdk.config.AppInstallConfig;

public final class InstallSettings {
    public float ratio = 0.5f;
    public long timeoutMillis = 100;
    public boolean enabled = true;
    public boolean silentEnabled = true;
    public AppInstallConfig appInstallConfig;
}
