package com.bytedance.sdk.commonsdk.biz.proguard.permission;

import com.bytedance.sdk.commonsdk.biz.proguard.vxa7u3bbvxa7u23cu3bb.c;

/** Result of a {@link PermissionRequest}: granted and denied permissions, as in {@link c}. */
public interface PermissionCallback extends c {
}
