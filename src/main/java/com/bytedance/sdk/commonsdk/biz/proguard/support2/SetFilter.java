package com.bytedance.sdk.commonsdk.biz.proguard.support2;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Allows the names in the set; scoped holds further sets by scope for isAllowedIn.
 */
public class SetFilter {
    public final HashSet<String> names;
    public final HashMap<String, HashSet<String>> scoped;

    public SetFilter(HashSet<String> names, HashMap<String, HashSet<String>> scoped) {
        this.names = names != null ? names : new HashSet<>();
        this.scoped = scoped != null ? scoped : new HashMap<>();
    }

    public boolean isAllowed(String name) {
        return names.contains(name);
    }

    public boolean isAllowedIn(HashSet<String> set, String name) {
        return set.contains(name);
    }
}
