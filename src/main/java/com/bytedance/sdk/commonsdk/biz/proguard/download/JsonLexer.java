package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.math.BigDecimal;

/**
 * Splits JSON text into tokens. ch is always the character at pos, or EOI past the end; token
 * codes: 2 int, 3 float, 4 string, 6 true, 7 false, 8 null, 12 {, 13 }, 14 [, 15 ], 16 ",",
 * 17 :, 20 end of input, 1 error.
 */
public final class JsonLexer {
    public static final char EOI = 0x1A;
    public final String text;
    public final int length;
    public int pos;
    public char ch;
    public int token;
    private String stringVal;
    private String numberText;

    public JsonLexer(String text) {
        this.text = text;
        this.length = text.length();
        this.pos = 0;
        this.ch = length > 0 ? text.charAt(0) : EOI;
    }

    public int token() {
        return token;
    }

    public String stringVal() {
        return stringVal;
    }

    public int intValue() {
        return Integer.parseInt(numberText);
    }

    /** The token that follows; the expected token is only a hint. */
    public void nextToken(int expect) {
        nextToken();
    }

    private void next() {
        pos++;
        ch = pos < length ? text.charAt(pos) : EOI;
    }

    public void nextToken() {
        while (ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t' || ch == '\f' || ch == '\b') {
            next();
        }
        switch (ch) {
            case '{': token = 12; next(); return;
            case '}': token = 13; next(); return;
            case '[': token = 14; next(); return;
            case ']': token = 15; next(); return;
            case ',': token = 16; next(); return;
            case ':': token = 17; next(); return;
            case '"': scanString(); return;
            case EOI:
                if (pos >= length) {
                    token = 20;
                    return;
                }
                break;
            default:
                break;
        }
        if (ch == '-' || (ch >= '0' && ch <= '9')) {
            scanNumber();
        } else if (text.startsWith("true", pos)) {
            skipWord(4, 6);
        } else if (text.startsWith("false", pos)) {
            skipWord(5, 7);
        } else if (text.startsWith("null", pos)) {
            skipWord(4, 8);
        } else {
            token = 1;
            next();
        }
    }

    private void skipWord(int len, int tok) {
        pos += len - 1;
        next();
        token = tok;
    }

    private void scanNumber() {
        int start = pos;
        boolean isFloat = false;
        if (ch == '-') {
            next();
        }
        while ((ch >= '0' && ch <= '9') || ch == '.' || ch == 'e' || ch == 'E' || ch == '+' || ch == '-') {
            if (ch == '.' || ch == 'e' || ch == 'E') {
                isFloat = true;
            }
            next();
        }
        numberText = text.substring(start, pos);
        token = isFloat ? 3 : 2;
    }

    /** Reads the string starting at the quote under ch, unescaping it into stringVal. */
    public void scanString() {
        StringBuilder sb = new StringBuilder();
        next();
        while (ch != '"') {
            if (ch == EOI && pos >= length) {
                token = 1;
                return;
            }
            if (ch == '\\') {
                next();
                switch (ch) {
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u':
                        sb.append((char) Integer.parseInt(text.substring(pos + 1, Math.min(pos + 5, length)), 16));
                        pos += 4;
                        break;
                    default: sb.append(ch);
                }
            } else {
                sb.append(ch);
            }
            next();
        }
        next();
        stringVal = sb.toString();
        token = 4;
    }

    public Number numberValue() {
        if (token == 2) {
            long value = Long.parseLong(numberText);
            return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (Number) (int) value : (Number) value;
        }
        return new BigDecimal(numberText);
    }
}
