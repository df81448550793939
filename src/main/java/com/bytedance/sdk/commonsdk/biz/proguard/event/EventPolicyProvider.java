package com.bytedance.sdk.commonsdk.biz.proguard.event;

import androidx.annotation.NonNull;

import com.bytedance.applog.event.EventPolicy;

import org.json.JSONObject;

/**
 * EventPolicy 动态决策接口。提供根据事件情况来决定上报策略的回调函数
 */
public interface EventPolicyProvider {

    /**
     * Provider id, separate from the per-event decision made by getPolicy.
     */
    int getPolicyId();

    /**
     * EventPolicy 回调函数
     * @param eventType 上报的event type
     * @param eventName 上报的event name
     * @param data 实际要上报的数据
     * @return 返回EventPolicy的上报策略
     */
    EventPolicy getPolicy(int eventType, @NonNull String eventName, @NonNull JSONObject data);
}
