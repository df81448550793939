package com.bytedance.sdk.commonsdk.biz.proguard.riskupload;

import com.bytedance.sdk.commonsdk.biz.proguard.risk.h;

import java.util.Collections;
import java.util.List;

/** The senders of the risk report queues, for sending everything they hold (see {@link h}). */
public final class RiskReportSenders {

    public static final class Companion {

        public static List<h> all() {
            return Collections.singletonList(h.BfwkOQĀBfwkOQबĀ());
        }
    }
}
