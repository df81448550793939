package com.hz.wzsdk.common.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request again, up to maxRetry more times, when it fails with an IOException or the
 * server answers 5xx; the last outcome is returned or thrown.
 */
public class RetryInterceptor implements Interceptor {
    private final int maxRetry;

    public RetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        for (int attempt = 0; ; attempt++) {
            try {
                Response response = chain.proceed(request);
                if (response.code() < 500 || attempt >= maxRetry) {
                    return response;
                }
                response.close();
            } catch (IOException e) {
                if (attempt >= maxRetry || chain.call().isCanceled()) {
                    throw e;
                }
            }
        }
    }
}
