package com.ixvovo.openadsdk.entity.insight;

import java.io.Serializable;
import java.util.List;

/** An ad as the server sends it. */
public class AdInfo implements Serializable {
    private List<AdTmInfo> tMonitorList;

    public List<AdTmInfo> gettMonitorList() {
        return tMonitorList;
    }
}
