/*
 * Queues ad error reports and posts them to the server one at a time from the thread pool. The
 * isRequesting flag blocks a new send until the current post succeeds or throws. Each call to
 * request sends at most one queued item, taken from the head of the queue.
 */
package com.hz.ad.sdk.stat;

import android.text.TextUtils;

import com.hz.ad.sdk.stat.bean.AdErrorInfo;
import com.hz.ad.sdk.stat.request.AdErrorRequest;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.net.BaseRequest;
import com.hz.sdk.core.net.HttpCallBack;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;

import java.util.LinkedList;

public class AdErrorManager {
    private static AdErrorManager instance;
    private volatile boolean isRequesting;
    private LinkedList<AdErrorInfo> errorInfoLinkedList = new LinkedList<>();

    public static AdErrorManager getInstance() {
        synchronized (AdErrorManager.class) {
            if (instance == null) {
                instance = new AdErrorManager();
            }
        }
        return instance;
    }

    /**
     * If a post is in flight, this returns before queuing, so the argument is not added. A null
     * argument is allowed and only tries to send an item that is already queued.
     */
    public synchronized void request(final AdErrorInfo adErrorInfo) {
        if (isRequesting) return;
        if(adErrorInfo != null){
            errorInfoLinkedList.add(adErrorInfo);
        }
        if(errorInfoLinkedList.isEmpty()){
            return;
        }
        // With no token, the queued items stay in the list for a later call.
        if(TextUtils.isEmpty(HZParameter.getToken())){
            return;
        }
        // poll removes the head item, so a later call sends the next item. For example, with two
        // items queued, two calls are needed to send both.
        final AdErrorInfo tempInfo= errorInfoLinkedList.poll();
        isRequesting = true;
        TaskManager.getInstance().runOnThreadPool(new Worker() {
            @Override
            public void work(Object... o) {
                if(tempInfo != null) {
                    isRequesting = true;
                    BaseRequest request = new AdErrorRequest(tempInfo.type, tempInfo);
                    try {
                        request.doPost("YOUR_APP_KEY", new HttpCallBack() {
                            @Override
                            public void onSuccess(String response) throws Throwable {
                                // 成功了
                                LogUtils.d("[aderror] ad error response, success: " + response);
                                // The flag is cleared only here and in the exception path, and
                                // either one lets the next call send.
                                isRequesting = false;
                            }
                        });
                    } catch (Throwable e) {
                        // 异常了
                        LogUtils.d("[aderror] ad error response, success: " + e);
                        e.printStackTrace();
                        isRequesting = false;
                    }
                }
            }
        });
    }
}
