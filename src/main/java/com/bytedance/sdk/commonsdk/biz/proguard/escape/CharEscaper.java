package com.bytedance.sdk.commonsdk.biz.proguard.escape;

/**
 * 字符替换算法
 */
public interface CharEscaper {
    /**
     * 字符替换
     */
    void escape(String escapeChars, StringBuffer preAppender, char c, int surrogateChar);
}
