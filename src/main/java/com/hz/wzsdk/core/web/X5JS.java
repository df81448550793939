/*
 * Builds javascript: call strings for a CustomWebView and evaluates them on the main thread.
 * quickCallJs formats a call as method(arg , arg), quoting each argument unless it parses as JSON.
 * callJs then logs the string and hands it to runOnMainThread, which runs it inline on the main
 * looper or posts it to mHandler. evaluateJs passes the script result to the caller's callback
 * when one is given.
 */
package com.hz.wzsdk.core.web;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hz.sdk.core.utils.LogUtils;
import com.tencent.smtt.sdk.ValueCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class X5JS {
    private Handler mHandler = new Handler(Looper.getMainLooper());
    public CustomWebView webView;

    public X5JS(CustomWebView webView) {
        this.webView = webView;
    }

    /**
     * Passes a null array so the varargs overload writes method() with no arguments.
     */
    public void quickCallJs(String method) {
        quickCallJs(method, (String[]) null);
    }

    private void callJs(final String js) {
        callJs(js, null);
    }

    private void callJs(final String js, final ValueCallback<String> callback) {
        LogUtils.i("X5JS", "js:" + js);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                evaluateJs(js, callback);
            }
        });
    }

    /**
     * Arguments that parse as a JSON object or array are inserted raw, so the page receives real
     * objects; anything else becomes a quoted string. For the arguments a and {"k":1}, the result
     * is "a" , {"k":1}.
     */
    private String concat(String... params) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < params.length; i++) {
            String param = params[i];
            if (!isJson(param)) {
                stringBuilder.append(JSONObject.quote(String.valueOf(param)));
            } else {
                stringBuilder.append(param);
            }

            if (i != params.length - 1) {
                stringBuilder.append(" , ");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Empty or null text is never JSON. Text that starts with [ is tried as an array and anything
     * else as an object, so bare numbers or true are still quoted as strings.
     */
    private static boolean isJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        boolean isJson = false;
        try {
            if (text.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(text);
            } else {
                JSONObject jsonObject = new JSONObject(text);
            }
            isJson = true;

        } catch (JSONException e) {
        }
        return isJson;
    }

    /**
     * Null or empty params give method(). For example, method show with the single param hi gives
     * javascript:show("hi").
     */
    public void quickCallJs(String method, String... params) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("javascript:" + method);
        if (params == null || params.length == 0) {
            stringBuilder.append("()");
        } else {
            stringBuilder.append("(");
            stringBuilder.append(concat(params));
            stringBuilder.append(")");
        }
        String js = stringBuilder.toString();
        callJs(js);

    }

    public void quickCallJs(String method, ValueCallback<String> callback, String... params) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("javascript:" + method);
        if (params == null || params.length == 0) {
            stringBuilder.append("()");
        } else {
            stringBuilder.append("(");
            stringBuilder.append(concat(params));
            stringBuilder.append(")");
        }
        String js = stringBuilder.toString();
        callJs(js, callback);

    }

    /**
     * Wraps the caller's callback so that a null callback is allowed.
     */
    private void evaluateJs(String script, final ValueCallback<String> callback) {
        webView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                if (callback != null) {
                    callback.onReceiveValue(s);
                }
            }
        });
    }

    /**
     * Runs the script through loadUrl instead of evaluateJavascript; X5JS$2 calls this from a
     * posted task.
     */
    final void loadJs(String js) {
        webView.loadUrl(js);
    }

    /**
     * Main-thread callers run synchronously and keep their call order; calls from other threads
     * are posted to the main-looper handler.
     */
    private void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
            return;
        }
        mHandler.post(runnable);
    }
}
