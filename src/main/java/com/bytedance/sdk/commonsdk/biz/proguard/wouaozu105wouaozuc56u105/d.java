package com.bytedance.sdk.commonsdk.biz.proguard.wouaozu105wouaozuc56u105;

import com.bytedance.sdk.commonsdk.biz.proguard.calnetec2.SplashAdGatherer;

/** The ad-detail gatherer {@link SplashAdGatherer} under another name. */
public class d extends SplashAdGatherer {
}
