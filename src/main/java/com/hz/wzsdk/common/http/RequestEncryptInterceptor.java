/*
 * OkHttp interceptor that replaces each request body with its encrypted, URL-encoded form. It
 * skips requests that have no body or carry a non-empty marker header named by the config bean.
 */
package com.hz.wzsdk.common.http;

import android.text.TextUtils;

import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class RequestEncryptInterceptor implements Interceptor {
    public static final String TAG = "DataEncryptInterceptor";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        // A non-empty marker header means pass-through, and in that case the header stays on the
        // request.
        if(!TextUtils.isEmpty(request.build().header(ContentConfig.mBaseFinalBean.getRequest_not_need_encrypt()))){
            return chain.proceed(request.build());
        }
        RequestBody body = request.build().body();
        if(body == null){
            return chain.proceed(request.build());
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        // Reads the whole body into memory as UTF-8 without consulting the original content type
        // or charset.
        String content = buffer.readUtf8();
        buffer.close();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        LogUtils.e(TAG,"intercept: "+content);

        String newContent = HttpParamsUtil.encryptData(content);
        // URLEncoder applies form encoding, so a space becomes + and / becomes %2F. The result is
        // sent with an application/json media type.
        newContent =  URLEncoder.encode(newContent,"utf-8");
        RequestBody newBody = RequestBody.create(mediaType, newContent);
        // Keeps the original method and removes the marker header, which on this path is empty or
        // absent.
        return chain.proceed(
                request.build().newBuilder()
                .method(request.build().method(),newBody)
                .removeHeader(ContentConfig.mBaseFinalBean.getRequest_not_need_encrypt())
                .build());
    }
}
