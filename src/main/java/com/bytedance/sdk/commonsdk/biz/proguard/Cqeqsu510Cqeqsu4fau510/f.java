package com.bytedance.sdk.commonsdk.biz.proguard.Cqeqsu510Cqeqsu4fau510;

import com.bytedance.sdk.commonsdk.biz.proguard.risk.h;

import java.util.Collections;
import java.util.List;

/** The senders of the risk report queues, for sending everything they hold (see {@link h}). */
public final class f {

    public static final class tt2oĐtt2oࣵĐ {

        public static List<h> BfwkOQĀBfwkOQबĀ() {
            return Collections.singletonList(h.BfwkOQĀBfwkOQबĀ());
        }
    }
}
