/*
 * Turns SetFilter's membership check into a deny list, so a string is allowed only when it is
 * absent from the set checked.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.support2;

import java.util.HashMap;
import java.util.HashSet;

public class ExclusionFilter extends SetFilter {
    public ExclusionFilter(HashSet<String> set, HashMap<String, HashSet<String>> hashMap) {
        super(set, hashMap);
    }

    @Override
    public boolean isAllowed(String str) {
        return !names.contains(str);
    }

    @Override
    public boolean isAllowedIn(HashSet<String> hashSet, String str) {
        return !hashSet.contains(str);
    }
}
