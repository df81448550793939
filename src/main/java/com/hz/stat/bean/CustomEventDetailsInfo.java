package com.hz.stat.bean;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JList;
import com.hz.sdk.core.json.JObject;

/**
 * A timed custom event: timeType 0 starts it and gives it a new eventTag, later types carry that tag.
 */
public class CustomEventDetailsInfo extends JObject {
    @JField(name = "eventKey")
    public String eventKey;
    @JField(name = "eventTag")
    public String eventTag;
    @JField(name = "timeType")
    public int timeType;
    @JField(name = "timeStamp")
    public long timeStamp;
    @JField(name = "eventParams")
    public JList<CustomEventInfo.CustomEventParam> eventParams;
}
