/*
 * Copies an ad's tracking monitor entries into the unified ad info as MonitorInfo objects, in list
 * order. Each new object carries the source entry's time and monitor URL.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.ixvovo.openadsdk.common.IMonitorInfo;
import com.ixvovo.openadsdk.common.MonitorInfo;
import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.entity.insight.AdInfo;
import com.ixvovo.openadsdk.entity.insight.AdTmInfo;

import java.util.ArrayList;
import java.util.List;

public final class MonitorInfoUtils {
    public static void copyMonitorList(AdInfo adInfo, UnifyAdInfo unifyAdInfo) {
        List<AdTmInfo> list = adInfo.gettMonitorList();
        // With a null or empty source list, the target is left unchanged rather than given an
        // empty list.
        if (list == null || list.isEmpty()) {
            return;
        }
        ArrayList<IMonitorInfo> arrayList = new ArrayList<>();
        for (AdTmInfo adTmInfo : list) {
            MonitorInfo monitorInfo = new MonitorInfo();
            monitorInfo.setTime(adTmInfo.getTime());
            monitorInfo.setUrl(adTmInfo.getMonitorUrl());
            arrayList.add(monitorInfo);
        }
        unifyAdInfo.setPlayingMonitorList(arrayList);
    }
}
