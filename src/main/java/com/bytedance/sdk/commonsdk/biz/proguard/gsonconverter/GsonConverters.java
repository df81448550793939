package com.bytedance.sdk.commonsdk.biz.proguard.gsonconverter;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit's Gson converter factory under another name. */
public final class GsonConverters {

    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
