package com.bytedance.sdk.commonsdk.biz.proguard.rxcalladapter;

import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** Retrofit's RxJava 2 call adapter factory under another name. */
public final class RxCallAdapters {

    public static CallAdapter.Factory create() {
        return RxJava2CallAdapterFactory.create();
    }
}
