/*
 * Holds a response envelope: error code, error flag, message, timestamp and a payload string in
 * obj. When security is true, getDecryptData treats obj as AES ciphertext and decrypts it. The
 * skType setting chooses between one key and a two-value decrypt, with a fallback to the first.
 * getJavaBean turns the resulting JSON into a class or a generic TypeToken type through GsonUtils.
 * toString renders the envelope as JSON with a "code" key, which CommonObserver.onNext parses to
 * look for a code that needs a token refresh.
 */
package com.hz.wzsdk.common.http;

import com.google.gson.reflect.TypeToken;
import com.hz.lib.xutil.security.AesUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class BaseResultBean implements Serializable {
    private String errCode;     //错误信息code
    private boolean error;      //请求返回错误
    private String msg;         //返回消息内容
    private long timestamp;   //时间戳
    private String obj;         //返回加密数据
    private String decryptData;

    /**
     * Defaults to false, so obj is returned as plain text unless this flag is set.
     */
    private boolean security = false;      //是否加密

    public String getDecryptData() {
        if(security){
            String httpKey = HttpParamsUtil.getHttpKey();
            int skType = WZParameterUtils.getSkType();
            // With skType 2, decryption first uses the two values from DomainManager.getUrl2() and
            // getUrl3().
            if(skType == 2) {
                decryptData = AesUtils.decrypt(obj, DomainManager.getInstance().getUrl2(),DomainManager.getInstance().getUrl3());;
                try {
                    //先尝试二次解密，结果不是JSON时再一般解密
                    JSONObject jsonObject = new JSONObject(decryptData);
                }catch (Throwable t){
                    decryptData = AesUtils.decrypt(obj, httpKey);
                }
            }else{
                decryptData = AesUtils.decrypt(obj, httpKey);
            }
            // Each call decrypts again and overwrites the decryptData field, replacing anything
            // set through setDecryptData.
            return decryptData;
        }else {
            // Unencrypted responses return obj directly and leave the decryptData field as it was.
            return obj;
        }
    }

    public <T> T getJavaBean(Class<T> clz) {
        try {
            // Decrypt, log or parse failures are caught below and turn into null, so callers must
            // check the result.
            String decryptJson = getDecryptData();
            LogUtils.e("httplog","解密信息:timestamp: "+timestamp+", clazz: "+ clz.getName() +", json: "+ LogJsonUtil.formatJson(decryptJson));
            return GsonUtils.fromJson(decryptJson, clz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public <T> T getJavaBean(TypeToken<T> typeToken) {
        try {
            String decryptJson = getDecryptData();
            LogUtils.e("httplog","解密信息:timestamp: "+timestamp+", json: "+ LogJsonUtil.formatJson(decryptJson));
            // The TypeToken overload keeps generic type information, for example a List of beans,
            // which a plain Class cannot express.
            return GsonUtils.fromJson(decryptJson, typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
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

    public boolean getSecurity(){
        return security;
    }

    public long getTimestamp(){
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

    public void setSecurity(boolean security){
        this.security = security;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Values are inserted without escaping, so a quote inside msg or obj makes this invalid
        // JSON. In that case CommonObserver.onNext catches the JSONException and skips its code
        // check.
        return "{" +
                "\"code\":" + "\"" + errCode + "\", " +
                "\"msg\":" + "\"" + msg + "\", " +
                "\"timestamp\":" + "\"" + timestamp + "\", " +
                "\"data\":" + "\"" + obj + "\" " +
                "}";
    }
}
