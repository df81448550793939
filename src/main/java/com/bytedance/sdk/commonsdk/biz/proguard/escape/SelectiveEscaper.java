/*
 * Appends c, with a backslash first only when escapeChars does not contain it: with "%)", a
 * becomes \a and % stays %.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.escape;

/**
 * 有选择性的替换字符串：不在 escapeChars 中的字符前面加反斜杠
 */
public class SelectiveEscaper implements CharEscaper {
    @Override
    public void escape(String escapeChars, StringBuffer preAppender, char c, int surrogateChar) {
        if (escapeChars.indexOf(c) < 0) {
            preAppender.append("\\");
        }
        preAppender.append(c);
    }
}
