/*
 * Appends a backslash and then c to preAppender for every character, whatever escapeChars holds.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.escape;

/**
 * 任何字符前面加反斜杠
 */
public class BackslashEscaper implements CharEscaper {
    /**
     * 任何字符前面加反斜杠
     */
    @Override
    public void escape(String escapeChars, StringBuffer preAppender, char c, int surrogateChar) {
        preAppender.append("\\");
        preAppender.append(c);
    }
}
