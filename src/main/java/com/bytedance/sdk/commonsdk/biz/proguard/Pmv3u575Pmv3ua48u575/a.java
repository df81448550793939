package com.bytedance.sdk.commonsdk.biz.proguard.Pmv3u575Pmv3ua48u575;

import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** Retrofit's RxJava 2 call adapter factory under another name. */
public final class a {

    public static CallAdapter.Factory BfwkOQĀBfwkOQबĀ() {
        return RxJava2CallAdapterFactory.create();
    }
}
