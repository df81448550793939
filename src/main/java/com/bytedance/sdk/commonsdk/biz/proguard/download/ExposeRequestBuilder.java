/*
 * Builds a GET request with no body params, whose URL is the url field after placeholder
 * substitution.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.text.TextUtils;

import java.util.Map;

public final class ExposeRequestBuilder extends RequestBuilder {
    public String url;


    @Override
    public final boolean isPostRequest() {
        return false;
    }


    @Override
    public final Map<String, Object> getBodyParams() {
        return null;
    }


    @Override
    public final String getUrl() {
        if (!TextUtils.isEmpty(this.url)) {
            // getUrl rewrites the url field itself, so placeholders are replaced on the first call
            // and later calls return the stored result. __TIMESTAMP__ becomes the current time in
            // whole seconds; for example, 12345678 ms gives 12345.
            if (this.url.contains("__TIMESTAMP__")) {
                this.url = this.url.replaceAll("__TIMESTAMP__", String.valueOf(System.currentTimeMillis() / 1000));
            }
            if (this.url.contains("__MTYPE__")) {
                String str = "";
                // __MTYPE__ is replaced only when requestInfo's extra map holds a non-empty type
                // value; otherwise the placeholder stays in the URL. requestInfo must already be
                // set, which RequestBuilder.build does before it calls getUrl.
                if (this.requestInfo.getExtraMap() != null && this.requestInfo.getExtraMap().containsKey("type")) {
                    str = (String) this.requestInfo.getExtraMap().get("type");
                }
                if (!TextUtils.isEmpty(str)) {
                    this.url = this.url.replaceAll("__MTYPE__", str);
                }
            }
        }
        InsightLog.logDebug("ExposeRequestBuilder", "getUrl : " + this.url);
        return this.url;
    }
}
