package com.bytedance.sdk.commonsdk.biz.proguard.beizidetail;

import com.bytedance.sdk.commonsdk.biz.proguard.calnetec2.NativeUnifiedAdGatherer;

/** The ad-detail gatherer {@link NativeUnifiedAdGatherer} under another name. */
public class BeiziNativeUnifiedDetailGather extends NativeUnifiedAdGatherer {
}
