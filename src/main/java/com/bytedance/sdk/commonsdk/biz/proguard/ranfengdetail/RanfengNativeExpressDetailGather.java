package com.bytedance.sdk.commonsdk.biz.proguard.ranfengdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.calnetec.NativeExpressAdGatherer;

/** The ad-detail gatherer {@link NativeExpressAdGatherer} under another name. */
public class RanfengNativeExpressDetailGather extends NativeExpressAdGatherer {
}
