package com.bytedance.sdk.commonsdk.biz.proguard.Trvu572Trvua75u572;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit's Gson converter factory under another name. */
public final class g {

    public static Converter.Factory ymGUnwĆymGUnwОĆ() {
        return GsonConverterFactory.create();
    }
}
