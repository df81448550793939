/*
 * Abstract RxJava Observer base that subclasses extend by overriding onSuccess and onFail, which
 * do nothing by default. onSubscribe stores the Disposable, and both onComplete and onError
 * dispose it. onNext reports to UrlReportUtils and parses the result's toString as JSON. A code of
 * "100001" starts a token refresh, limited to once per 3 seconds, and then the result is handed to
 * onSuccess. onError maps the Throwable to an ExceptionReason, and onException turns that into a
 * fixed message for onFail.
 */
package com.hz.wzsdk.common.http;

import com.google.gson.JsonParseException;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.stat.bll.active.UserManager;
import com.hz.wzsdk.common.utils.UrlReportUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Title: CommonObserver
 * <p>
 * Content: 网络请求响应回调处理，免去代码重复性处理，使用此封装减少代码量
 * </p>
 */
public abstract class CommonObserver<T> implements Observer<T>, HttpResponse<T> {

    private static final String TAG = "CommonObserver";

    public Disposable disposable;
    /**
     * This is shared by all observer instances, so the 3-second limit applies across observers.
     */
    private static long lastRefreshTime;

    // 发送HTTP 请求，抛出异常API
    public enum ExceptionReason {
        PARSE_ERROR,
        BAD_NETWORK,
        CONNECT_ERROR,
        CONNECT_TIMEOUT,
        UNKNOWN_ERROR,
    }

    /**
     * 刷新token，每3秒只允许一次
     */
    private void refreshToken() {
        // Example: a refresh at 10000 ms blocks a call at 12500 ms, since 2500 is below 3000, but
        // lets one at 13000 ms through. The initial value of 0 lets the first call through.
        if (System.currentTimeMillis() - lastRefreshTime < 3000) {
            return;
        }

        // The time is recorded before the task is queued, so the window counts from when a refresh
        // was started, not from whether it succeeded.
        lastRefreshTime = System.currentTimeMillis();

        TaskManager.getInstance().executeSingleTask(new Runnable() {
            @Override
            public void run() {
                UserManager.getInstance().request(null);
            }
        });
    }

    @Override
    public void onComplete() {
        // The isDisposed check avoids disposing twice when onError or onComplete has already done
        // so.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        LogUtils.i(TAG, "onCompleted被调用了");
    }

    @Override
    public void onError(Throwable e) {

        LogUtils.i(TAG, "HTTP onError1 ==>" + e.getMessage());

        try {
            // The checks run in order. SocketTimeoutException is a subclass of
            // InterruptedIOException, so read timeouts map to CONNECT_TIMEOUT, and anything
            // unmatched becomes UNKNOWN_ERROR.
            if (e instanceof HttpException) {
                ((HttpException) e).response().code();
                onException(ExceptionReason.BAD_NETWORK);
            } else if (e instanceof ConnectException
                    || e instanceof UnknownHostException) {
                onException(ExceptionReason.CONNECT_ERROR);
            } else if (e instanceof InterruptedIOException) {
                onException(ExceptionReason.CONNECT_TIMEOUT);
            } else if (e instanceof JsonParseException
                    || e instanceof JSONException
                    || e instanceof ParseException) {
                onException(ExceptionReason.PARSE_ERROR);
            } else {
                onException(ExceptionReason.UNKNOWN_ERROR);
            }
        } catch (Exception e1) {
            // Exceptions thrown from a subclass's onFail end up here, so the dispose below still
            // runs.
            e1.printStackTrace();
        }

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 请求异常
     */
    public void onException(ExceptionReason reason) {
        // BAD_NETWORK and CONNECT_ERROR produce the same message, and the default case shares
        // UNKNOWN_ERROR's message.
        switch (reason) {
            case CONNECT_ERROR:
                onFail("无法连接网络，请检查网络");
                break;

            case CONNECT_TIMEOUT:
                onFail("连接超时");
                break;

            case BAD_NETWORK:
                onFail("无法连接网络，请检查网络");
                break;

            case PARSE_ERROR:
                onFail("解析数据失败");
                break;

            case UNKNOWN_ERROR:
            default:
                onFail("未知错误");
                break;
        }
    }

    @Override
    public void onNext(T baseResultBean) {
        //检查token是否过期，过期则重新请求token
        try {
            // Called for every result, before any code check.
            UrlReportUtils.reportError();
            // This relies on T's toString producing JSON. For BaseResultBean with errCode
            // "100001", the string contains "code":"100001" and refreshToken runs. Other types may
            // fail to parse, which skips the check but still reaches onSuccess.
            JSONObject jsonObject = new JSONObject(baseResultBean.toString());
            if(jsonObject.has("code") && "100001".equals(jsonObject.optString("code", "0000"))){
                refreshToken();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // A Throwable thrown by onSuccess is only logged; it does not reach onError or onFail.
            onSuccess(baseResultBean);
        } catch (Throwable t) {
            LogUtils.e(TAG, "HTTP Exception ==>" + t.getMessage());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept so that onComplete and onError can dispose the subscription.
        disposable = d;
    }

    @Override
    public void onSuccess(T baseResultBean) {

    }

    @Override
    public void onFail(String reason) {

    }
}
