/*
 * Static reporting facade. Numbered event actions go through BehavStatImpl. Keyed event stats are
 * wrapped in EventStat and queued on the business single-task executor for EventStatManager, and
 * uploadEvent asks that manager to upload. Start and end actions are paired through an in-memory
 * map from event id to start time in milliseconds, and the elapsed milliseconds are sent as the
 * action's parameter. The once-per-day variant keeps its last report time in SPUtils under the key
 * joined with the parameter.
 */
package com.hz.stat.api;

import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.DateUtils;
import com.hz.sdk.core.utils.SPUtils;
import com.hz.stat.base.IEventListener;
import com.hz.stat.bean.EventStat;
import com.hz.stat.bll.active.EventStatManager;

import java.util.HashMap;
import java.util.Map;

public class HZReport {

    //事件开始时间缓存
    private static final Map<Integer, Long> mEventTimeActionMap = new HashMap<>();

    /**
     * 上报事件，不使用监听器
     */
    public static void addEventAction(int eventId, String eventParam) {
        addEventAction(eventId, eventParam, null);
    }

    /**
     * 上报事件结束行为，使用事件结束时间-事件开始时间作为事件时长，不使用监听器
     */
    public static void addEventEndAction(int eventId) {
        addEventEndAction(eventId, null);
    }

    /**
     * 上报事件开始行为，使用当前时间作为事件开始时间，不使用监听器
     */
    public static void addEventStartAction(int eventId) {
        addEventStartAction(eventId, null);
    }


    public static void eventStat(String eventKey, String eventParam) {
        final String eKey = eventKey;
        final String eParam = eventParam;
        // The worker reads back eventKey and eventParam by index, in the order they were passed.
        TaskManager.getInstance().executeBizSingleTask(new Worker(eKey, eParam) {
            @Override
            public void work(Object... objects) {
                String eventKey = (String) objects[0];
                String eventParam = (String) objects[1];
                EventStat eventStat = new EventStat();
                eventStat.eventKey = eventKey;
                eventStat.eventParam = eventParam;
                EventStatManager.getInstance().request(eventStat);
            }
        });
    }

    public static void uploadEvent() {
        //保证单线程调用
        synchronized (HZReport.class) {
            EventStatManager.getInstance().uploadByUser();
        }
    }

    /**
     * 上报事件
     *
     * @param listener   事件上报成功失败回调
     *                   建议：IEventListener尽量不要做耗时操作，尽量放到异步线程中
     */
    public static void addEventAction(final int eventId, String eventParam, IEventListener listener) {
        BehavStatImpl.getInstance().requestEventAction(eventId, eventParam, listener);
    }

    /**
     * 上报事件结束行为，使用事件结束时间-事件开始时间作为事件时长
     *
     * @param listener 事件上报成功失败回调
     *                 建议：IEventListener尽量不要做耗时操作，尽量放到异步线程中
     */
    public static void addEventEndAction(int eventId, IEventListener listener) {
        if (mEventTimeActionMap != null && mEventTimeActionMap.containsKey(eventId)) {
            try {
                // Example: a start at 5000 ms and an end at 6250 ms send "1250" as the event
                // parameter. A second end without a new start measures from the same start again.
                long evntDuration = System.nanoTime() / 1000000 - mEventTimeActionMap.get(eventId);
                addEventAction(eventId, "" + evntDuration, listener);
            } catch (Throwable e) {
                listener.onFail("add event end action fail: " + e.getMessage());
            }
        } else {
            // Without an earlier start for this id nothing is reported; only the listener, if
            // there is one, is told.
            if (listener != null) {
                listener.onFail("event action:" + eventId + "please call addEventStartAction()!!!");
            }
        }
    }

    /**
     * 上报事件开始行为，监听器，使用当前时间作为事件开始时间
     *
     * @param listener 事件上报成功失败回调
     *                 建议：IEventListener尽量不要做耗时操作，尽量放到异步线程中
     */
    public static void addEventStartAction(int eventId, IEventListener listener) {
        // Only records the time and reports success at once; nothing is sent to the server.
        mEventTimeActionMap.put(eventId, System.nanoTime() / 1000000);
        if (listener != null) {
            listener.onSuccess("event action: " + eventId + "start time update success!");
        }
    }


    /**
     * @param eventKey   事件，如："loginKey"
     * @param eventParam 参数，如："true"
     * @param oncePerDay 是否一天仅上报一次 true：一天仅上报一次 false：一直上报
     */
    public static void eventStat(String eventKey, String eventParam, boolean oncePerDay) {
        if (oncePerDay) {
            // The SPUtils key joins the key and the parameter, so "loginKey" with "true" is stored
            // under "loginKeytrue", and each parameter value is limited separately.
            long oldTime = SPUtils.getInstance().getLong(eventKey + eventParam);
            if (!DateUtils.isToday(oldTime)) {
                eventStat(eventKey, eventParam);
                // The time is saved as soon as the task is queued, not after the upload succeeds,
                // so a failed report still counts for today.
                SPUtils.getInstance().put(eventKey + eventParam, System.currentTimeMillis());
            }
        } else {
            // With oncePerDay false the stat is queued on every call and nothing is written to
            // SPUtils.
            eventStat(eventKey, eventParam);
        }
    }

}
