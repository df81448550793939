package com.bytedance.sdk.commonsdk.biz.proguard.apmdefaults;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Default upload endpoints; ApmConfig.ConfigBuilder.setHost swaps their host. */
public final class DefaultLists {
    public static final List<String> urls = Collections.unmodifiableList(Arrays.asList(
            "https://apmplus.volces.com/monitor/collect/batch/"));
    public static final List<String> fallbackUrls = Collections.unmodifiableList(Arrays.asList(
            "https://apmplus.volces.com/monitor/collect/c/logcollect"));
}
