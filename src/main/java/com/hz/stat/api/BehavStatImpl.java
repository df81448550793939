/*
 * Implements BehaviorStatistics by moving each request onto TaskManager's game single-task
 * executor. The worker's constructor arguments are read back from the objects array by index, in
 * the order they were passed in. Inside the task, caller maps become CustomEventInfo or
 * CustomEventDetailsInfo beans with string-valued parameter lists and go to the matching manager
 * together with the listener. Detail events carry a per-key tag that a timeType 0 request renews
 * and that later requests for the same key reuse.
 */
package com.hz.stat.api;

import android.text.TextUtils;

import com.hz.sdk.core.json.JList;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.StringUtils;
import com.hz.stat.base.IEventListener;
import com.hz.stat.bean.CustomEventDetailsInfo;
import com.hz.stat.bean.CustomEventInfo;
import com.hz.stat.bll.game.WZEventActionManager;
import com.hz.stat.bll.game.WZEventDetailsManager;
import com.hz.stat.bll.product.EventActionStatManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BehavStatImpl implements BehaviorStatistics {

    /**
     * An eagerly created singleton, returned by getInstance.
     */
    private static BehavStatImpl instance = new BehavStatImpl();
    /**
     * Maps each eventKey to its current tag UUID. It is a ConcurrentHashMap because tasks read and
     * write it on executor threads.
     */
    private static final Map<String, String> gameEventDetailsTag = new ConcurrentHashMap<String, String>();

    @Override
    public void requestWZEventDetails(final String eventKey, final int timeType, final Map<String, Object> paramMap, final IEventListener listener) {
        // A null or empty key drops the request without calling the listener.
        if (TextUtils.isEmpty(eventKey)) {
            return;
        }
        TaskManager.getInstance().executeGameSingleTask(new Worker(eventKey, timeType, paramMap, listener) {
            @Override
            public void work(Object... objects) {
                // region 获取参数
                String eventKey = (String) objects[0];
                int timeType = (int) objects[1];
                Map<String, Object> paramMap = (Map<String, Object>) objects[2];
                IEventListener listener = (IEventListener) objects[3];
                // Example: key "level" with timeType 0 stores tag A, and later timeType 1 or 2
                // requests for "level" carry A until the next timeType 0 replaces it. A key that
                // has never had a timeType 0 request gets a null eventTag.
                if (timeType == 0) {
                    gameEventDetailsTag.put(eventKey, StringUtils.randomUUID());
                }
                //endregion
                //region 参数校验，封装
                CustomEventDetailsInfo customEventDetailsInfo = new CustomEventDetailsInfo();
                customEventDetailsInfo.eventKey = eventKey;
                // The timestamp is taken when the task runs, not when the request was made.
                customEventDetailsInfo.timeStamp = System.currentTimeMillis();
                customEventDetailsInfo.timeType = timeType;
                customEventDetailsInfo.eventTag = gameEventDetailsTag.get(eventKey);

                // A null or empty map leaves eventParams unset rather than empty. Each value is
                // turned into text with String.valueOf, so 5 becomes "5" and a null value becomes
                // "null".
                if (paramMap != null && paramMap.size() > 0) {
                    customEventDetailsInfo.eventParams = new JList<>();
                    for (String key : paramMap.keySet()) {
                        CustomEventInfo.CustomEventParam customEventParam = new CustomEventInfo.CustomEventParam();
                        customEventParam.paramKey = key;
                        customEventParam.paramValue = String.valueOf(paramMap.get(key));
                        customEventDetailsInfo.eventParams.add(customEventParam);
                    }
                }
                // endregion
                WZEventDetailsManager.getInstance().request(customEventDetailsInfo, listener);
            }
        });
    }

    /**
     * 获取实例对象
     */
    public static BehavStatImpl getInstance() {
        return instance;
    }


    @Override
    public void requestEventAction(final int eventId, final String eventParam, final IEventListener listener) {
        // There is no validation here: the id and the raw parameter string go straight to
        // EventActionStatManager on the task thread.
        TaskManager.getInstance().executeGameSingleTask(new Worker(eventId, eventParam, listener) {
            @Override
            public void work(Object... objects) {
                int eventId = (int) objects[0];
                String eventParam = (String) objects[1];
                IEventListener listener = (IEventListener) objects[2];
                EventActionStatManager.getInstance().request(eventId, eventParam, listener);
            }
        });
    }

    @Override
    public void requestWZEventAction(final String eventKey, final Map<String, Object> paramMap, final IEventListener listener) {
        // Unlike requestWZEventDetails, this has no empty-key check and no tag or timeType
        // handling, so a null eventKey still reaches the manager.
        TaskManager.getInstance().executeGameSingleTask(new Worker(eventKey, paramMap, listener) {
            @Override
            public void work(Object... objects) {
                //region 获取参数
                String eventKey = (String) objects[0];
                Map<String, Object> paramMap = (Map<String, Object>) objects[1];
                IEventListener listener = (IEventListener) objects[2];
                // endregion
                // region 参数校验，封装
                CustomEventInfo customEventInfo = new CustomEventInfo();
                customEventInfo.eventKey = eventKey;
                customEventInfo.timeStamp = System.currentTimeMillis();
                // Parameters are converted the same way as for detail events: an empty map leaves
                // eventParams unset, and values pass through String.valueOf.
                if (paramMap != null && paramMap.size() > 0) {
                    customEventInfo.eventParams = new JList<>();
                    for (String key : paramMap.keySet()) {
                        CustomEventInfo.CustomEventParam customEventParam = new CustomEventInfo.CustomEventParam();
                        customEventParam.paramKey = key;
                        customEventParam.paramValue = String.valueOf(paramMap.get(key));
                        customEventInfo.eventParams.add(customEventParam);
                    }
                }
                // endregion
                WZEventActionManager.getInstance().request(customEventInfo, listener);
            }
        });
    }
}
