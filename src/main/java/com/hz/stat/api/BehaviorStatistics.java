package com.hz.stat.api;

import com.hz.stat.base.IEventListener;

import java.util.Map;

public interface BehaviorStatistics {

    void requestWZEventDetails(String eventKey, int timeType, Map<String, Object> paramMap, IEventListener listener);

    void requestEventAction(int eventId, String eventParam, IEventListener listener);

    void requestWZEventAction(String eventKey, Map<String, Object> paramMap, IEventListener listener);
}
