package com.talnobex;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.download.HttpHeader;
import com.bytedance.sdk.commonsdk.biz.proguard.download.HttpResponse;
import com.ixvovo.openadsdk.net.volley.Request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Performs a request over HttpURLConnection. */
public final class NetworkStack {
    private final Context context;

    public NetworkStack(Context context) {
        this.context = context;
    }

    public HttpResponse executeRequest(Request<?> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setUseCaches(false);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        byte[] body = request.getBody();
        if (request.method == 1) {
            connection.setRequestMethod("POST");
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream os = connection.getOutputStream()) {
                    os.write(body);
                }
            }
        }
        int code = connection.getResponseCode();
        List<HttpHeader> headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            if (field.getKey() != null) {
                for (String value : field.getValue()) {
                    headers.add(new HttpHeader(field.getKey(), value));
                }
            }
        }
        InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        return new HttpResponse(code, headers, connection.getContentLength(), stream);
    }
}
