package com.bytedance.sdk.commonsdk.biz.proguard.wouaozu105wouaozuc56u105;

import com.bytedance.sdk.commonsdk.biz.proguard.calnetec2.NativeAdGatherer;

/** The ad-detail gatherer {@link NativeAdGatherer} under another name. */
public class b extends NativeAdGatherer {
}
