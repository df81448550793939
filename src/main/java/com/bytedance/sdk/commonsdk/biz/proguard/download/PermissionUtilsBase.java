package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Base of the permission helpers. */
public class PermissionUtilsBase {
}
