/*
 * Adapts request outcomes to a ReportCallback. A success passes the response's data field on, and
 * an error passes its code and message. When reportCallback is null, both outcomes are dropped.
 * The stored AdRequestManager is not read here.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

/**
 * 将请求结果转发给回调
 */
public final class AdRequestCallback implements AdRequestListener {
    public final AdRequestManager requestManager;
    public final ReportCallback reportCallback;

    public AdRequestCallback(AdRequestManager requestManager, ReportCallback reportCallback) {
        this.requestManager = requestManager;
        this.reportCallback = reportCallback;
    }

    @Override
    public final void onSuccess(AdNetResponse adNetResponse) {
        if (reportCallback != null) {
            reportCallback.report(adNetResponse.data);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        if (reportCallback != null) {
            reportCallback.report(errorCode, errorMessage);
        }
    }
}
