package com.bytedance.sdk.commonsdk.biz.proguard.LNDLHu10cLNDLHu485u10c;

import com.bytedance.sdk.commonsdk.biz.proguard.gather.FeedCalneTec;

/** The ad-detail gatherer {@link FeedCalneTec} under another name. */
public class b extends FeedCalneTec {
}
