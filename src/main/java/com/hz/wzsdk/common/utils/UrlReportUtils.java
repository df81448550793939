package com.hz.wzsdk.common.utils;

import com.hz.wzsdk.common.api.BaseApi;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports failed server calls. Each failure is queued and the queue is sent to the error report
 * endpoint at once and again after every answered call; a batch that does not reach the server is
 * queued again.
 */
public class UrlReportUtils {
    private static final List<Map<String, Object>> sPending = new ArrayList<>();

    /**
     * @param url      the endpoint that failed
     * @param errCode  the server's error code
     * @param msg      the server's message
     * @param location where in the app the call was made
     * @param name     what the call fetches
     */
    public static void reportBizError(String url, String errCode, String msg, String location, String name) {
        Map<String, Object> error = new HashMap<>();
        error.put("url", url);
        error.put("errCode", errCode);
        error.put("errMsg", msg);
        error.put("location", location);
        error.put("name", name);
        error.put("time", System.currentTimeMillis());
        synchronized (sPending) {
            sPending.add(error);
        }
        reportError();
    }

    public static void reportError() {
        final List<Map<String, Object>> batch;
        synchronized (sPending) {
            if (sPending.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(sPending);
            sPending.clear();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("errorList", batch);
        HttpClient.INSTANCE.getService(BaseApi.class).reportConnectError(HttpParamsUtil.getHttpParams(params))
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    if (result.getError()) {
                        requeue(batch);
                    }
                }, e -> requeue(batch));
    }

    private static void requeue(List<Map<String, Object>> batch) {
        synchronized (sPending) {
            sPending.addAll(0, batch);
        }
    }
}
