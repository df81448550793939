package com.bytedance.sdk.commonsdk.biz.proguard.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Priority2 {
    int PRIORITY_UNSET = -1;
    int PRIORITY_NORMAL = 0;
    int PRIORITY_MEDIUM = 1;
    int PRIORITY_HIGH = 2;
    int PRIORITY_LOW = 3;
    int PRIORITY_URGENT = 4;
}
