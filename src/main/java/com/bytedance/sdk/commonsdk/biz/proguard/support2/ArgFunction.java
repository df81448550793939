package com.bytedance.sdk.commonsdk.biz.proguard.support2;

import com.bytedance.sdk.commonsdk.biz.proguard.install.Provider;

/**
 * A value made once from the first get's arguments (see Provider).
 */
public abstract class ArgFunction<T> extends Provider<T> {
}
