/*
 * Base class for API requests. A subclass supplies the action path and the parameter map, and each
 * doPost overload joins the action to a domain and hands the parameters to HttpPost or
 * HttpPostForm, chosen by isAseEncrypt. The domain comes from the "request" entry of a JSON file
 * named .hzdebug in the app's files directory, or from Constant.HTTP_SERVICE_URL when that entry
 * is empty. That file is read lazily and cached in static fields shared by all requests, so
 * SDKCore must already hold a context.
 */
package com.hz.sdk.core.net;

import android.text.TextUtils;

import com.hz.sdk.core.Constant;
import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.utils.AesUtils;
import com.hz.sdk.core.utils.FileIOUtils;
import com.hz.sdk.core.utils.FileUtils;
import com.hz.sdk.core.utils.HttpUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.RC4Util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseRequest {

    /**
     * Stays null until a non-empty "request" value is read, so until then the file is read again
     * on every call.
     */
    private static String mTestDomain;

    private static String mH5Domain;


    /**
     * 获取公参（部分）
     */
    public Map<String, Object> getCommonParams() throws Throwable {
        return HttpUtils.getCommonParams();
    }

    /**
     * 加密算法：AES or RC4
     * 控制加密解密开关：false : RC4，true : AES
     */
    private static boolean isAseEncrypt() {
        // Always true here, so every doPost overload that checks it takes the HttpPost JSON path,
        // and getEncryptData uses AES.
        return true;
    }


    /**
     * The key argument only matters for RC4. On the AES path the fixed HttpPost.HTTP_ASE_KEY is
     * used, so the caller's key has no effect while isAseEncrypt returns true.
     */
    public static String getEncryptData(String data, String key) throws Throwable {
        String params;
        if (isAseEncrypt()) {
            params = AesUtils.encrypt(data, HttpPost.HTTP_ASE_KEY);
        } else {
            params = RC4Util.encryRC4String(data, key, HttpBase.DEF_CHARSET);
        }
        return params;
    }

    /**
     * 获取公参（需要加密部分）
     */
    public Map<String, Object> getCommonEncryptParams() throws Throwable {
        return HttpUtils.getCommonEncryptParams();
    }

    public abstract String getAction(); // 如："/user/test"

    public abstract Map<String, Object> getParams() throws Throwable;


    /**
     * A null or empty test domain falls back to the production URL. This covers a missing entry
     * and an unreadable file.
     */
    public String getDomain() {
        String testDomain = getTestDomain();
        return TextUtils.isEmpty(testDomain) ? Constant.HTTP_SERVICE_URL : testDomain;
    }

    public String getUrl() {
        // The action is appended as is, so it must carry its own leading slash, as in
        // "/user/api/wz/user/activity".
        String url = getDomain() + getAction();
        LogUtils.d("[url] :" + url);
        return url;
    }

    /**
     * 设置超时时间
     */
    public void doPost(String key, int timeout, HttpCallBack callBack) throws Throwable {
        // skType 1 and the timeout are sent as extra headers. HttpPost.doPost also reads "timeout"
        // to set both connect and read timeouts in milliseconds.
        if (isAseEncrypt()) {
            Map<String, Object> map = new HashMap<>();
            map.put("skType", 1);
            map.put("timeout", timeout);
            HttpPost.doSpecialPost(getUrl(), getParams(), map, callBack);
        } else {
            HttpPostForm.doPost(getUrl(), key, getParams(), callBack);
        }
    }


    public void doPost(HttpCallBack callBack) throws Throwable {
        // The reply is not decrypted: the callback receives the envelope's obj field exactly as
        // the server sent it.
        HttpPost.doSpecialPostWithoutAes(getUrl(), getParams(), callBack);
    }

    public void doPost(String key, HttpCallBack callBack) throws Throwable {
        if (isAseEncrypt()) {
            Map<String, Object> map = new HashMap<>();
            map.put("skType", 1);
            // Like the timeout overload but without a "timeout" entry, so HttpPost's 30000 ms
            // default applies.
            HttpPost.doSpecialPost(getUrl(), getParams(), map, callBack);
        } else {
            HttpPostForm.doPost(getUrl(), key, getParams(), callBack);
        }
    }

    public void doPost(String key, Map<String, Object> headers, HttpCallBack callBack) throws Throwable {
        if (isAseEncrypt()) {
            // headers may be null. HttpPost then sends only its standard headers and uses the
            // default timeout.
            HttpPost.doSpecialPost(getUrl(), getParams(), headers, callBack);
        } else {
            HttpPostForm.doPost(getUrl(), key, getParams(), callBack);
        }
    }


    public static String getTestDomain() {
        // Creates the file when it is missing, so the read below yields empty text. An empty or
        // non-JSON file makes the JSONObject constructor throw; the exception is printed and the
        // cached value is returned, which is null on first use.
        if (TextUtils.isEmpty(mTestDomain)) {
            File file = new File(SDKCore.getContext().getFilesDir(), ".hzdebug");
            FileUtils.createOrExistsFile(file);
            String data = FileIOUtils.readFile2String(file);
            try {
                JSONObject jsonObject = new JSONObject(data);
                // A file without "request" returns an empty string and caches nothing.
                if (!jsonObject.has("request")) {
                    return "";
                }
                mTestDomain = jsonObject.getString("request");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mTestDomain;
    }

    public static String getH5Domain() {
        // Same lazy read as getTestDomain, but for the "h5" entry, cached separately in mH5Domain.
        if (TextUtils.isEmpty(mH5Domain)) {
            File file = new File(SDKCore.getContext().getFilesDir(), ".hzdebug");
            FileUtils.createOrExistsFile(file);
            String data = FileIOUtils.readFile2String(file);
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (!jsonObject.has("h5")) {
                    return "";
                }
                mH5Domain = jsonObject.getString("h5");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mH5Domain;
    }
}
