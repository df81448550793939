package com.tencent.bugly.proguard;

/**
 * Marks a source of thread information for the monitor.
 */
public interface ThreadProvider {
}
