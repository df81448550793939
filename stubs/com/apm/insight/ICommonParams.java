// Stand-in for ApmInsight's host-supplied common parameters.
package com.apm.insight;

import java.util.Map;

public interface ICommonParams {
    String getDeviceId();

    Map<String, Object> getCommonParams();
}
