package com.bytedance.sdk.commonsdk.biz.proguard.R2Hj8u11bR2Hj8u977u11b;

import com.bytedance.sdk.commonsdk.biz.proguard.calnetec.NativeExpressAdGatherer;

/** The ad-detail gatherer {@link NativeExpressAdGatherer} under another name. */
public class b extends NativeExpressAdGatherer {
}
