package com.bytedance.sdk.commonsdk.biz.proguard.wouaozu105wouaozuc56u105;

import com.bytedance.sdk.commonsdk.biz.proguard.calnetec2.InterstitialAdGatherer;

/** The ad-detail gatherer {@link InterstitialAdGatherer} under another name. */
public class c extends InterstitialAdGatherer {
}
