package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;

public interface FileExistenceChecker {
    boolean exists2(Context context, String name);
}
