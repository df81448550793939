package com.bytedance.sdk.commonsdk.biz.proguard.html;

import com.bytedance.sdk.commonsdk.biz.proguard.annotation.Keep;
import com.bytedance.sdk.commonsdk.biz.proguard.escape.Escaper;
import com.bytedance.sdk.commonsdk.biz.proguard.escape.Escapers;

@NonNullDefault
@Keep
public final class HtmlEscapers {
    /**
     * Each character is mapped on its own, so escaped input is escaped again: "&lt;" becomes
     * "&amp;lt;".
     */
    public static final Escaper escaper = Escapers.builder().addEscape('"', "&quot;").addEscape('\'', "&#39;").addEscape('&', "&amp;").addEscape('<', "&lt;").addEscape('>', "&gt;").build();

    public static Escaper getEscaper() {
        return escaper;
    }
}
