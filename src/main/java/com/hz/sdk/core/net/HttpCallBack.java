package com.hz.sdk.core.net;

public interface HttpCallBack {

    /**
     * @param response the decrypted (or raw) obj of the server reply
     */
    void onSuccess(String response) throws Throwable;
}
