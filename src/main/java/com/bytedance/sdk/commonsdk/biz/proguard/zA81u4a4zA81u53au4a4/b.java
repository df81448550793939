package com.bytedance.sdk.commonsdk.biz.proguard.zA81u4a4zA81u53au4a4;

import com.bytedance.sdk.commonsdk.biz.proguard.adsdetail.NativeExpressGatherer;

/** The ad-detail gatherer {@link NativeExpressGatherer} under another name. */
public class b extends NativeExpressGatherer {
}
