package com.bytedance.sdk.commonsdk.biz.proguard.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Category {
    int CATEGORY_NONE = 0;
    int CATEGORY_FIRST = 1;
    int CATEGORY_SECOND = 2;
    int CATEGORY_THIRD = 3;
    int CATEGORY_FOURTH = 4;
    int CATEGORY_FIFTH = 5;
}
