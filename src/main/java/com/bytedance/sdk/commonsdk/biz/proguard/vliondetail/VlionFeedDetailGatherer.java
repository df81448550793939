package com.bytedance.sdk.commonsdk.biz.proguard.vliondetail;

import com.bytedance.sdk.commonsdk.biz.proguard.gather.FeedCalneTec;

/** The ad-detail gatherer {@link FeedCalneTec} under another name. */
public class VlionFeedDetailGatherer extends FeedCalneTec {
}
