/*
 * Queues analytics events in persistent storage (through SPUtils, under the key in SP) and posts
 * them to the server in batches of at most maxNum. request() appends each event to the stored JSON
 * list and starts an upload once the list reaches minNum. uploadByUser() starts an upload from
 * storage alone. The isRequesting flag allows one upload at a time, so events that arrive
 * meanwhile, and any tail beyond maxNum, are held in waitForSave. When the post succeeds the
 * stored list is overwritten with waitForSave, and a non-empty remainder triggers another upload
 * two seconds later.
 */
package com.hz.stat.bll.active;

import android.text.TextUtils;

import com.hz.sdk.core.json.JSON;
import com.hz.sdk.core.net.BaseRequest;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.SPUtils;
import com.hz.stat.bean.EventStat;
import com.hz.stat.request.active.EventStatRequest;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报的请求管理类
 */
public class EventStatManager {

    private static EventStatManager instance;
    /**
     * True from the moment request() or uploadByUser() claims an upload until the post finishes,
     * fails or is skipped. Every exit path of those methods and of upload() clears it, otherwise
     * later uploads would stay blocked.
     */
    private boolean isRequesting;
    /**
     * 最小上报条数
     */
    public int minNum = 1;
    /**
     * 最大上报条数
     */
    public int maxNum = 50;
    /**
     * 存数据的key
     */
    public String SP = "eventList";

    /**
     * Every call takes the class lock before the null check, so two threads cannot both create an
     * instance. The inner synchronized block re-enters the same lock.
     */
    public static EventStatManager getInstance() {
        synchronized (EventStatManager.class) {
            if (instance == null) {
                synchronized (EventStatManager.class) {
                    instance = new EventStatManager();
                }
            }
            return instance;
        }
    }

    /**
     * Holds events added while an upload runs and, for oversized lists, the part beyond maxNum.
     * When the post returns it is copied to storage and cleared, which is how those events reach
     * the next upload.
     */
    private List<EventStat> waitForSave = new ArrayList<>();

    /**
     * 上报事件，超过最大条数的部分留待下次上报
     */
    private void upload(JSONArray jsonArray) {
        String waitForUpLoad = "";
        isRequesting = true;
        LogUtils.d("EventStat", " eventlist upload");
        ArrayList<EventStat> list = (ArrayList<EventStat>) JSON.parseList(jsonArray, EventStat.class);
        try {
            // Example with maxNum 50 and 120 stored events: the first 50 are sent and the other 70
            // become waitForSave. After success the 70 are stored, and the follow-up sends 50
            // more, leaving 20. A third upload sends the last 20.
            if (list.size() > maxNum) {
                // Both are views over list, which lets the failure path rebuild the sent batch
                // from list.
                List<EventStat> subList = list.subList(0, maxNum);
                List<EventStat> restList = list.subList(maxNum, list.size());
                LogUtils.e("EventStatSize", "" + subList.size());
                LogUtils.e("EventStatSize", "" + restList.size());
                waitForUpLoad = com.alibaba.fastjson.JSON.toJSONString(subList);
                waitForSave = restList;
            } else {
                // Within the limit the array is sent exactly as read from storage, without
                // re-serializing.
                waitForUpLoad = jsonArray.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A final copy lets the anonymous worker and the callback capture the payload.
        String finalWaitForUpLoad = waitForUpLoad;
        LogUtils.d("EventStat", finalWaitForUpLoad);
        LogUtils.d("EventStat", com.alibaba.fastjson.JSON.toJSONString(new ArrayList<>(waitForSave)));
        // Nothing is posted when serialization failed and left the string empty, or when the list
        // is "[]". In that case the else branch releases the flag.
        if (!TextUtils.isEmpty(finalWaitForUpLoad) && !"[]".equals(finalWaitForUpLoad)) {
            TaskManager.getInstance().runOnThreadPool(new Worker() {
                @Override
                public void work(Object... args) {
                    BaseRequest request = new EventStatRequest(finalWaitForUpLoad);
                    try {
                        // The lambda runs on a successful response. Anything thrown by doPost or
                        // by the lambda, including the sleep, reaches the catch below.
                        request.doPost("YOUR_MEDIA_ID", response -> {
                            LogUtils.d("EventStat", " response, success: " + response);
                            LogUtils.e("EventStatSize", "success" + waitForSave.size());
                            LogUtils.logInL("提交成功", response);
                            boolean more;
                            // Held against request(), which adds to waitForSave on its own thread.
                            synchronized (EventStatManager.this) {
                                isRequesting = false;
                                // Storage is replaced, not appended to: the events just sent drop
                                // out and only the held ones are kept.
                                SPUtils.getInstance().put(SP, com.alibaba.fastjson.JSON.toJSONString((new ArrayList<>(waitForSave))));
                                more = !waitForSave.isEmpty();
                                waitForSave.clear();
                            }
                            // The sleep and the follow-up run outside the lock, so request() is
                            // not blocked for two seconds. uploadByUser() rereads the list just
                            // stored.
                            if (more) {
                                Thread.sleep(2000L);
                                uploadByUser();
                            }

                        });
                    } catch (Throwable e) {
                        LogUtils.logInL("提交异常", e.getMessage());
                        // The class is compared exactly, so only a plain SocketTimeoutException
                        // writes the failed batch and waitForSave to storage. Other errors leave
                        // the stored list unchanged.
                        synchronized (EventStatManager.this) {
                            if (e.getClass().equals(SocketTimeoutException.class)) {
                                LogUtils.d("EventStatSize", "timeout" + waitForSave.size());
                                // The failed batch is the first maxNum items of list, or all of it
                                // when shorter. Held events are appended after it so their order
                                // is kept.
                                List<EventStat> failed = new ArrayList<>(list.subList(0, Math.min(maxNum, list.size())));
                                failed.addAll(waitForSave);
                                SPUtils.getInstance().put(SP, com.alibaba.fastjson.JSON.toJSONString(failed));
                                waitForSave.clear();

                            }
                            LogUtils.d("EventStat", "" + "[aderror] ad error response, success: " + e);
                            e.printStackTrace();
                            // Cleared for every kind of failure, so the next request() or
                            // uploadByUser() can try again from storage.
                            isRequesting = false;
                        }
                    }
                }
            });


        } else {
            isRequesting = false;
        }
    }

    /**
     * 事件添加入口
     * 自动上报达到条数
     */
    public synchronized void request(EventStat event) {
        long currentTimeMillis = System.currentTimeMillis();
        // While busy, the event is held in memory instead of being written to storage. Its
        // eventTime is a string here, whereas the stored path below writes a number.
        if (isRequesting) {

            EventStat event1 = new EventStat();

            event1.eventTime = currentTimeMillis + "";

            event1.eventKey = event.eventKey;
            event1.eventParam = event.eventParam;
            waitForSave.add(event1);
            return;
        }
        // Claimed before storage is read, and released on each early return below.
        isRequesting = true;
        JSONArray jsonArray;
        String eventListData = SPUtils.getInstance().getString(SP, "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventKey", event.eventKey);
            jsonObject.put("eventParam", event.eventParam);
            jsonObject.put("eventTime", currentTimeMillis);
            // An existing stored list is extended; otherwise a new one-element array is started.
            if (eventListData != null && !eventListData.isEmpty()) {
                jsonArray = new JSONArray(eventListData);
                jsonArray.put(jsonObject);
                LogUtils.d("EventStat", "jsonarray:" + jsonArray.toString());
            } else {
                jsonArray = new JSONArray();
                jsonArray.put(jsonObject);
                LogUtils.d("EventStat", "jsonarray:" + jsonArray.toString());
            }
            // Written back before uploading, so the event is kept even if the post fails.
            SPUtils.getInstance().put(SP, jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.logInL("error", "parse eventlist error");
            LogUtils.e("EventStat", "parse eventlist error");
            isRequesting = false;
            return;
        }
        LogUtils.e("EventStatSize", "jsonArray.length()：" + jsonArray.length());
        LogUtils.logInL("提交池大小", "jsonArray.length()：" + jsonArray.length());
        // With the default minNum of 1, every event accepted here starts an upload.
        if (jsonArray.length() >= minNum) {
            upload(jsonArray);
        } else {
            isRequesting = false;
        }
    }

    /**
     * 前台手动上报
     */
    public synchronized void uploadByUser() {
        // A call while an upload runs is ignored, not queued.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        JSONArray jsonArray;
        String eventListData = SPUtils.getInstance().getString(SP, "");
        try {
            // Empty storage means there is nothing to send, so the flag is released at once.
            if (!TextUtils.isEmpty(eventListData)) {
                jsonArray = new JSONArray(eventListData);
                LogUtils.d("EventStat", "jsonarray:" + jsonArray.toString());
            } else {
                isRequesting = false;
                LogUtils.d("EventStat", "eventListData is empty");
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e("EventStat", "parse eventlist error");
            isRequesting = false;
            return;
        }
        upload(jsonArray);
    }


}
