package com.bytedance.sdk.commonsdk.biz.proguard.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Alignment {
    int ALIGN_LEFT = 0;
    int ALIGN_TOP = 1;
    int ALIGN_MIDDLE = 2;
    int ALIGN_RIGHT = 3;
    int ALIGN_BOTTOM = 4;
    int ALIGN_CENTER = 5;
}
