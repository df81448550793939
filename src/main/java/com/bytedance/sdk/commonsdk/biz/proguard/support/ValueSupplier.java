package com.bytedance.sdk.commonsdk.biz.proguard.support;

import com.bytedance.sdk.commonsdk.biz.proguard.runtime.Provider;
import com.bytedance.sdk.commonsdk.biz.proguard.runtime.SinceKotlin;

@SinceKotlin(version = "1.4")
public interface ValueSupplier {
    Provider<?> getProvider();
}
