package com.bytedance.sdk.commonsdk.biz.proguard.wouaozu105wouaozuc56u105;

import com.bytedance.sdk.commonsdk.biz.proguard.calnetec2.NativeUnifiedAdGatherer;

/** The ad-detail gatherer {@link NativeUnifiedAdGatherer} under another name. */
public class a extends NativeUnifiedAdGatherer {
}
