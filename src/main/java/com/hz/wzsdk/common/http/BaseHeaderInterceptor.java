/*
 * OkHttp interceptor that adds the same set of common headers to every outgoing request. It reads
 * the token and a default skType from the shared parameter holders. If the request has a body, it
 * copies that body into memory and, when the body is JSON with an "skType" field, uses that value
 * instead. It then sends the original request on with the headers added, so the body itself is
 * sent unchanged.
 */
package com.hz.wzsdk.common.http;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.wzsdk.common.utils.WZParameterUtils;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

/**
 * Title: BaseHeaderInterceptor
 * <p>
 * Content: 添加请求公共参数，通过拦截器的方式
 * </p>
 */
public class BaseHeaderInterceptor implements Interceptor {
    private String TAG = "TokenInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request.Builder requestBuilder = chain.request().newBuilder();
        // OkHttp rejects null header values, so a missing token becomes an empty string for both
        // token headers.
        String token = HZParameter.getToken() == null ? "" : HZParameter.getToken();
        int skType = WZParameterUtils.getSkType();

        // This build is used only to read the body; the same builder is reused below, so the
        // headers are added to the original request.
        Request request = requestBuilder.build();
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // The body is written into an in-memory Buffer and read as UTF-8 text; the RequestBody
            // object that is sent is left untouched.
            Buffer bufferedSink = new Buffer();
            requestBody.writeTo(bufferedSink);
            String info = bufferedSink.readUtf8();
            try {
                JSONObject jsonObject = new JSONObject(info);
                if (jsonObject.has("skType")) {
                    // For a body of {"skType":2}, the skType header below becomes "2" whatever the
                    // default was.
                    skType = jsonObject.getInt("skType");
                }
            } catch (Exception e) {
                // A body that is not a JSON object, such as form data, throws here; the exception
                // is only printed and the default skType is kept.
                e.printStackTrace();
            }
        }

        // header() replaces any existing value with the same name. The app name is URL-encoded
        // because OkHttp rejects non-ASCII header values, and deviceId gets the same null-to-empty
        // guard as the token.
        return chain.proceed(requestBuilder
                .header("hzToken", token)
                .header("token", token)
                .header("appid", WZParameterUtils.getAppid())
                .header("cid", HZParameter.getChannelId())
                .header("packageName", AppUtils.getAppPackageName())
                .header("appName", URLEncoder.encode(AppUtils.getAppName()))
                .header("appVersionCode", String.valueOf(HZParameter.getAppVersionCode()) + "")
                .header("appVersionName", HZParameter.getAppVersionName())
                .header("deviceId", HZParameter.getDeviceId() == null ? "" : HZParameter.getDeviceId())
                .header("brand", HZParameter.getBrand())
                .header("model", HZParameter.getModel())
                .header("networkType", String.valueOf(HZParameter.getNetworkType(XUtil.getContext())))
                .header("appSign", AppUtils.getAppSignatureSHA1())
                .header("appMd5", AppUtils.getAppSignatureMD5())
                .header("skType", String.valueOf(skType))
                .build());

    }
}
