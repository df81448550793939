package com.bytedance.sdk.commonsdk.biz.proguard.multipart;

import com.bytedance.sdk.commonsdk.biz.proguard.http2.HttpClient2;
import com.bytedance.sdk.commonsdk.biz.proguard.http2.HttpResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The crash SDK's HTTP client when the host sets none: plain OkHttp calls.
 */
public class DefaultHttpClient implements HttpClient2 {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    @Override
    public HttpResponse get(String url, Map<String, String> headers) throws Exception {
        return execute(new Request.Builder().url(url).get(), headers);
    }

    /**
     * The body's media type is taken from a "Content-Type" header when one is given.
     */
    @Override
    public HttpResponse post(String url, byte[] body, Map<String, String> headers) throws Exception {
        String type = headers != null ? headers.get("Content-Type") : null;
        RequestBody requestBody = RequestBody.create(type != null ? MediaType.parse(type) : null, body);
        return execute(new Request.Builder().url(url).post(requestBody), headers);
    }

    private HttpResponse execute(Request.Builder builder, Map<String, String> headers) throws IOException {
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        Response response = CLIENT.newCall(builder.build()).execute();
        try {
            Map<String, String> responseHeaders = new HashMap<>();
            for (String name : response.headers().names()) {
                responseHeaders.put(name, response.header(name));
            }
            ResponseBody body = response.body();
            return new HttpResponse(response.code(), responseHeaders, body != null ? body.bytes() : null);
        } finally {
            response.close();
        }
    }
}
