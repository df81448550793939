package com.bytedance.sdk.commonsdk.biz.proguard.escape;

import java.util.HashMap;
import java.util.Map;

/** Builds escapers that replace single characters. */
public final class Escapers {
    private Escapers() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<Character, String> replacements = new HashMap<>();

        public Builder addEscape(char c, String replacement) {
            if (replacement == null) {
                throw new NullPointerException();
            }
            replacements.put(c, replacement);
            return this;
        }

        /** Each character is looked up on its own; characters without a replacement stay as they are. */
        public Escaper build() {
            final Map<Character, String> map = new HashMap<>(replacements);
            return new Escaper() {
                @Override
                public String escape(String string) {
                    StringBuilder sb = null;
                    for (int i = 0; i < string.length(); i++) {
                        String r = map.get(string.charAt(i));
                        if (r != null && sb == null) {
                            sb = new StringBuilder(string.length() + 16).append(string, 0, i);
                        }
                        if (sb != null) {
                            if (r != null) {
                                sb.append(r);
                            } else {
                                sb.append(string.charAt(i));
                            }
                        }
                    }
                    return sb == null ? string : sb.toString();
                }
            };
        }
    }
}
