package com.bytedance.sdk.commonsdk.biz.proguard.math;

/** Base of the constant holders; not meant to be instantiated. */
public class ConstantsBase {
    protected ConstantsBase() {
    }
}
