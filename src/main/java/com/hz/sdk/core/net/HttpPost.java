/*
 * Sends JSON POST requests on the calling thread and turns each reply into the caller's payload.
 * The public overloads serialize a parameter map or take ready JSON text, log the request and the
 * reply, and all end in doPost. doPost sets the SDK's device and app headers, writes the body and
 * passes a 200 body to HttpBase.parseResponse. With isAse set, the envelope's obj is AES-decrypted
 * with HTTP_ASE_KEY; otherwise obj is returned as is. Callbacks run only after a successful reply,
 * and failures are thrown to the caller.
 */
package com.hz.sdk.core.net;

import android.text.TextUtils;

import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.CloseUtils;
import com.hz.sdk.core.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * HTTP standard Post request
 */
public class HttpPost extends HttpBase {

    /**
     * Returned in place of a body for a 204 reply, so callers receive the text "204" rather than
     * an empty string.
     */
    private static final String HTTP_NO_CONTENT = "204";
    /**
     * Used as the key to decrypt replies here and by BaseRequest.getEncryptData to encrypt request
     * data.
     */
    public final static String HTTP_ASE_KEY = "YOUR_AES_KEY";


    /**
     * A null or empty params map throws before any network call, as in every map overload here.
     */
    public static void doSpecialPostWithoutAes(String reqUrl, Map<String, Object> params, HttpCallBack callBack) throws Throwable {
        if (params != null && params.size() > 0) {
            JSONObject jsonObject = new JSONObject(params);
            String content = jsonObject.toString();
            LogUtils.printJson(content, reqUrl);
            String response = doPost(reqUrl, null, content, null, false);
            LogUtils.printJson(response, reqUrl);
            if (callBack != null) {
                callBack.onSuccess(response);
            }
        } else {
            throw new Throwable("Post request failed, check content, content is null !!");
        }
    }


    /**
     * No extra headers are passed, so the 30000 ms default timeouts apply.
     */
    public static void doSpecialPost(String reqUrl, Map<String, Object> params, HttpCallBack callBack) throws Throwable {
        if (params != null && params.size() > 0) {
            JSONObject jsonObject = new JSONObject(params);
            String content = jsonObject.toString();
            String response = doSpecialPost(reqUrl, content);
            if (callBack != null) {
                callBack.onSuccess(response);
            }
        } else {
            throw new Throwable("Post request failed, check content, content is null !!");
        }
    }

    /**
     * Called by BaseRequest with the skType header and, optionally, a timeout header.
     */
    public static void doSpecialPost(String reqUrl, Map<String, Object> params, Map<String, Object> headers, HttpCallBack callBack) throws Throwable {
        if (params != null && params.size() > 0) {
            JSONObject jsonObject = new JSONObject(params);
            String content = jsonObject.toString();
            String response = doSpecialPost(reqUrl, null, content, headers);
            if (callBack != null) {
                callBack.onSuccess(response);
            }
        } else {
            throw new Throwable("Post request failed, check content, content is null !!");
        }
    }


    public static String doSpecialPost(String reqUrl, String content) throws Throwable {
        return doSpecialPost(reqUrl, null, content);
    }

    /**
     * A null user agent makes doPost fall back to "Android".
     */
    public static String doSpecialPost(String reqUrl, String userAgent, String content) throws Throwable {
        LogUtils.printJson(content, reqUrl);
        String response = doPost(reqUrl, userAgent, content, null);
        LogUtils.printJson(response, reqUrl);
        return response;
    }

    public static String doSpecialPost(String reqUrl, String userAgent, String content, Map<String, Object> headers) throws Throwable {
        LogUtils.printJson(content, reqUrl);
        String response = doPost(reqUrl, userAgent, content, headers);
        LogUtils.printJson(response, reqUrl);
        return response;
    }

    /**
     * Private shortcut that always asks for AES decryption of the reply.
     */
    private static String doPost(String reqUrl, String userAgent, String content, Map<String, Object> headers) throws Throwable {
        return doPost(reqUrl, userAgent, content, headers, true);
    }

    /**
     * Blocks the calling thread until the reply is read or a timeout expires.
     */
    public static String doPost(String reqUrl, String userAgent, String content, Map<String, Object> headers, boolean isAse) throws Throwable {
        URL url = new URL(reqUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);

        connection.setRequestMethod("POST");
        connection.setRequestProperty("Accept-Charset", "utf-8");
        connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        connection.setRequestProperty("User-Agent", TextUtils.isEmpty(userAgent) ? "Android" : userAgent);
        // Identity headers are read on every call, so HZParameter and SDKCore must be initialised
        // first. hzToken carries the latest token set by HttpBase.refreshToken.
        connection.setRequestProperty("appId", HZParameter.getAppId());
        connection.setRequestProperty("cid", HZParameter.getChannelId());
        connection.setRequestProperty("packageName", SDKCore.getContext().getPackageName());
        connection.setRequestProperty("deviceId", HZParameter.getDeviceId());
        connection.setRequestProperty("brand", HZParameter.getBrand());
        connection.setRequestProperty("model", HZParameter.getModel());
        connection.setRequestProperty("networkType", HZParameter.getNetworkType(SDKCore.getContext()) + "");
        connection.setRequestProperty("appVersionCode", AppUtils.getAppVersionCode(SDKCore.getContext()) + "");
        connection.setRequestProperty("appVersionName", AppUtils.getAppVersionName(SDKCore.getContext()));
        connection.setRequestProperty("operator", HZParameter.getOperator(SDKCore.getContext()) + "");
        connection.setRequestProperty("appSign", AppUtils.getAppSignatureSHA1(SDKCore.getContext()));
        connection.setRequestProperty("appMd5", AppUtils.getAppSignatureMD5(SDKCore.getContext()));
        // The app name is URL-encoded so that a name with non-ASCII characters fits in a header
        // value.
        connection.setRequestProperty("appName", URLEncoder.encode(AppUtils.getAppName(SDKCore.getContext()), "utf-8"));
        connection.setRequestProperty("hzToken", HZParameter.getToken());


        // Caller headers are set after the defaults, so a key with the same name replaces the
        // default. Every entry, including "timeout", is sent as a header in its string form.
        if (headers != null && !headers.isEmpty()) {

            for (String key : headers.keySet()) {
                Object value = headers.get(key);
                connection.setRequestProperty(key, value + "");
            }
        }
        connection.setInstanceFollowRedirects(false);
        // The timeout value must be an Integer, because the cast unboxes it. For example, headers
        // {skType=1, timeout=5000} give 5-second connect and read timeouts.
        if (headers != null && headers.containsKey("timeout")) {
            int timeout = (int) headers.get("timeout");
            connection.setReadTimeout(timeout);
            connection.setConnectTimeout(timeout);
        } else {
            connection.setReadTimeout(HttpBase.DEF_CONN_TIMEOUT);
            connection.setConnectTimeout(HttpBase.DEF_CONN_TIMEOUT);
        }

        connection.connect();
        PrintWriter pw = null;
        BufferedInputStream bis = null;
        try {
            pw = new PrintWriter(connection.getOutputStream());
            pw.print(content);
            pw.flush();

            int responseCode = connection.getResponseCode();
            // A 204 reply skips parsing and returns the marker string.
            if (responseCode == 204) {
                return HTTP_NO_CONTENT;
            } else if (responseCode == HttpURLConnection.HTTP_OK) {
                bis = new BufferedInputStream(connection.getInputStream());
                String inputStream2String = inputStream2String(bis);
                String responseBody = "";
                // Both branches throw if the envelope reports an error; they differ only in
                // whether obj is decrypted.
                if (isAse) {
                    responseBody = HttpBase.parseResponse(inputStream2String, HTTP_ASE_KEY, true);
                } else {
                    responseBody = HttpBase.parseResponse(inputStream2String);
                }
                return responseBody;
            } else
                throw new IOException("Http Status Code Error: " + responseCode);
        } catch (Throwable e) {
            throw e;
        } finally {
            // Streams are closed first, then the response headers are logged, whether the request
            // succeeded or failed.
            CloseUtils.closeIO(pw, bis);
            Map<String, List<String>> headerMap = connection.getHeaderFields();
            LogUtils.d("显示响应Header信息...\n");
            for (Map.Entry<String, List<String>> entry : headerMap.entrySet()) {
                LogUtils.d("Key : " + entry.getKey() + " ,Value : " + entry.getValue());
            }
        }
    }

    /**
     * Same buffered read and single UTF-8 decode as in HttpGet.
     */
    private static String inputStream2String(InputStream bis) throws Throwable {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = bis.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        byte[] data = baos.toByteArray();
        return new String(data, HttpBase.DEF_CHARSET);
    }
}
