package com.hz.stat.bean;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JList;
import com.hz.sdk.core.json.JObject;

/**
 * A custom (game) event with its key/value params.
 */
public class CustomEventInfo extends JObject {
    @JField(name = "eventKey")
    public String eventKey;
    @JField(name = "timeStamp")
    public long timeStamp;
    @JField(name = "eventParams")
    public JList<CustomEventParam> eventParams;

    public static class CustomEventParam extends JObject {
        @JField(name = "paramKey")
        public String paramKey;
        @JField(name = "paramValue")
        public String paramValue;
    }
}
