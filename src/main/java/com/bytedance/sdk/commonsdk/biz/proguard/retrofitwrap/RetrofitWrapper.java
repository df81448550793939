package com.bytedance.sdk.commonsdk.biz.proguard.retrofitwrap;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Retrofit under another name; hands on to {@link Retrofit}. */
public final class RetrofitWrapper {

    private final Retrofit retrofit;

    RetrofitWrapper(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** The implementation of a service interface (Retrofit.create). */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /** Retrofit.Builder under another name. */
    public static final class Builder {
        private final Retrofit.Builder builder = new Retrofit.Builder();

        public Builder baseUrl(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        public Builder client(OkHttpClient client) {
            builder.client(client);
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            builder.addConverterFactory(factory);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            builder.addCallAdapterFactory(factory);
            return this;
        }

        public RetrofitWrapper build() {
            return new RetrofitWrapper(builder.build());
        }
    }
}
