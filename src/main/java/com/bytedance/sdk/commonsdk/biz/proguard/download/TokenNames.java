package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Readable names of the lexer's token codes. */
public final class TokenNames {
    private static final String[] NAMES = {"", "error", "int", "float", "string", "iso8601", "true", "false", "null",
            "new", "(", ")", "{", "}", "[", "]", ",", ":", "ident", "fieldName", "EOF", "Set", "TreeSet", "undefined"};

    private TokenNames() {
    }

    public static String name(int token) {
        return token > 0 && token < NAMES.length ? NAMES[token] : "Unknown";
    }
}
