package com.hz.stat.bean;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JObject;

/**
 * One recorded event of the event pool (EventStatManager).
 */
public class EventStat extends JObject {
    @JField(name = "eventKey")
    public String eventKey;
    @JField(name = "eventParam")
    public String eventParam;
    @JField(name = "eventTime")
    public String eventTime;
}
