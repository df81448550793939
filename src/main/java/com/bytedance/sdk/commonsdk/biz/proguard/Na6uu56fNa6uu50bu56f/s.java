package com.bytedance.sdk.commonsdk.biz.proguard.Na6uu56fNa6uu50bu56f;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Retrofit under another name; hands on to {@link Retrofit}. */
public final class s {

    private final Retrofit retrofit;

    s(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** The implementation of a service interface (Retrofit.create). */
    public <T> T PMOieYĊPMOieY̗Ċ(Class<T> service) {
        return retrofit.create(service);
    }

    /** Retrofit.Builder under another name. */
    public static final class b {
        private final Retrofit.Builder builder = new Retrofit.Builder();

        public b wouaoząwouaozౖą(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        public b tt2oĐtt2oࣵĐ(OkHttpClient client) {
            builder.client(client);
            return this;
        }

        public b BfwkOQĀBfwkOQबĀ(Converter.Factory factory) {
            builder.addConverterFactory(factory);
            return this;
        }

        public b fjJQ4lĄfjJQ4lৌĄ(CallAdapter.Factory factory) {
            builder.addCallAdapterFactory(factory);
            return this;
        }

        public s ho8mkĉho8mk͜ĉ() {
            return new s(builder.build());
        }
    }
}
