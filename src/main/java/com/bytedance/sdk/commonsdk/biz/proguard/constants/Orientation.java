package com.bytedance.sdk.commonsdk.biz.proguard.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Orientation {
    int ORIENTATION_NONE = 0;
    int ORIENTATION_HORIZONTAL = 1;
    int ORIENTATION_VERTICAL = 2;
    int ORIENTATION_AUTO = 3;
    int ORIENTATION_REVERSE = 4;
}
