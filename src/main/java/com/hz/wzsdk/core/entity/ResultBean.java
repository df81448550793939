/*
 * Wraps one server response: an error code, a message, a timestamp and a payload string, obj, that
 * may be encrypted. The security flag decides whether obj is decrypted at all. getDecryptData
 * yields the usable payload text, and each getJavaBean overload calls it, logs the result under
 * the httplog tag and parses it with GsonUtils into the requested type. Every overload returns
 * null on any exception.
 */
package com.hz.wzsdk.core.entity;

import com.google.gson.reflect.TypeToken;
import com.hz.lib.xutil.security.AesUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.http.DomainManager;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.http.LogJsonUtil;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 服务返回bean
 */
public class ResultBean implements Serializable {

    private String errCode;
    private String msg;  //错误信息
    private long timestamp; //时间戳
    private String obj;
    private String decryptData; //解密后数据
    /**
     * Defaults to false, so a response whose flag is never set hands obj back without decryption.
     */
    private boolean security = false;
    private boolean error;


    public String getDecryptData() {
        // Decrypts again on every call and overwrites decryptData. A value stored through
        // setDecryptData is therefore replaced here when security is true and ignored when it is
        // false.
        if (security) {
            String key = HttpParamsUtil.getHttpKey();
            // When the SK type is 2, the payload is first decrypted with the two DomainManager
            // values. That result counts as good only if it parses as a JSON object. Any Throwable
            // from parsing leads to a second decryption with the HTTP key, so a payload that
            // decrypts to a JSON array always goes through that fallback.
            if (WZParameterUtils.getSkType() == 2) {
                decryptData = AesUtils.decrypt(obj, DomainManager.getInstance().getUrl2(), DomainManager.getInstance().getUrl3());
                try {
                    new JSONObject(decryptData);
                } catch (Throwable throwable) {
                    decryptData = AesUtils.decrypt(obj, key);
                }
            } else {
                decryptData = AesUtils.decrypt(obj, key);
            }
            return decryptData;
        } else {
            return obj;
        }
    }

    /**
     * 转换成指定JavaBean对象
     */
    public <T> T getJavaBean(Class<T> clazz) {
        try {
            // The log line is written before parsing, so the decrypted text reaches the log even
            // when Gson then fails.
            String data = getDecryptData();
            LogUtils.e("httplog", "解密信息:" + "timestamp: " + timestamp + ", clazz: " + clazz.getName() + ", json: " + LogJsonUtil.formatJson(data));
            return GsonUtils.fromJson(data, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 转换成指定JavaBean对象
     */
    public <T> T getJavaBean(TypeToken<T> typeToken) {
        try {
            String data = getDecryptData();
            LogUtils.e("httplog", "解密信息:" + "timestamp: " + timestamp + ", json: " + LogJsonUtil.formatJson(data));
            return GsonUtils.fromJson(data, typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 转换成指定JavaBean对象
     */
    public <T> T getJavaBean(Type type) {
        try {
            String data = getDecryptData();
            LogUtils.e("httplog", "解密信息:" + "timestamp: " + timestamp + ", json: " + LogJsonUtil.formatJson(data));
            return GsonUtils.fromJson(data, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getErrCode() {
        return errCode;
    }

    public boolean getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public String getObj() {
        return obj;
    }

    public boolean getSecurity() {
        return security;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDecryptData(String decryptData) {
        this.decryptData = decryptData;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public void setSecurity(boolean security) {
        this.security = security;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Renames errCode to code and obj to data, quotes the timestamp as a string, and inserts
        // every value without escaping.
        return "{" +
                "\"code\":\"" + errCode + "\", " +
                "\"msg\":\"" + msg + "\", " +
                "\"timestamp\":\"" + timestamp + "\", " +
                "\"data\":\"" + obj + "\"" +
                " }";
    }
}
