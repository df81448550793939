package com.bytedance.sdk.commonsdk.biz.proguard.riskupload;

import com.bytedance.sdk.commonsdk.biz.proguard.risk.ReportQueuesUploader;

import java.util.Collections;
import java.util.List;

/** The senders of the risk report queues, for sending everything they hold (see {@link ReportQueuesUploader}). */
public final class RiskReportSenders {

    public static final class Companion {

        public static List<ReportQueuesUploader> all() {
            return Collections.singletonList(ReportQueuesUploader.getInstance());
        }
    }
}
