/*
 * Escapes every character except % and ). It does this by passing "%)" to SelectiveEscaper in
 * place of the caller's escapeChars.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.escape;

/**
 * 除 % 和 ) 之外的字符前面加反斜杠
 */
public class PercentEscaper extends SelectiveEscaper {
    @Override
    public void escape(String escapeChars, StringBuffer preAppender, char c, int surrogateChar) {
        super.escape("%)", preAppender, c, surrogateChar);
    }
}
