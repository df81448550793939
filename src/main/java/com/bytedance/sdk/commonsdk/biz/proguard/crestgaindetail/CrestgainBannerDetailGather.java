package com.bytedance.sdk.commonsdk.biz.proguard.crestgaindetail;

/** Ad details of an ad of the mediation, as {@link CrestgainAdInfoDetailGather}. */
public class CrestgainBannerDetailGather extends CrestgainAdInfoDetailGather {
}
