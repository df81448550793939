package com.tencent.bugly.proguard;

/**
 * Base of the looper snapshots the monitor records.
 */
public abstract class LooperMetaBase {
}
