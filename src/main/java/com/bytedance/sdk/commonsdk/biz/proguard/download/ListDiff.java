/*
 * Computes, once at construction, the names that do not appear in the exclusion list. Order and
 * duplicates from names are kept. It also records whether the exclusion list was empty. The
 * getters return the stored lists themselves, and toString prints all four values.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListDiff {
    public final List<String> names;
    public final List<String> exclusions;
    public final boolean noExclusions;
    public final List<String> diff;

    public ListDiff(List<String> names, List<String> exclusions) {
        this.names = names;
        this.exclusions = exclusions;
        // The flag reflects the exclusion list's emptiness at construction only; a null exclusions
        // throws here.
        this.noExclusions = exclusions.isEmpty();
        this.diff = new ArrayList();
        Iterator it = names.iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            // Matching uses List.contains, so names are compared by equals, with one linear scan
            // of exclusions per name.
            if (!exclusions.contains(name)) {
                this.diff.add(name);
            }
        }
    }

    public List<String> getNames() {
        return this.names;
    }

    public List<String> getDiff() {
        return this.diff;
    }

    @Override
    public String toString() {
        // Joins the three lists and the flag, each after a label produced by StringDecoder, and
        // ends with a closing brace.
        return StringDecoder.decode("EfojfeSftvmu|efojfeQfsnt>") + this.names
                + StringDecoder.decode("-!tipxSbujpobmfQfsnt>") + this.exclusions
                + StringDecoder.decode("-!ofwfsBtlfeQfsnt>") + this.diff
                + StringDecoder.decode("-!bmmOfwfsBtlfe>") + this.noExclusions + "}";
    }

    public List<String> getExclusions() {
        return this.exclusions;
    }

    public boolean isNoExclusions() {
        return this.noExclusions;
    }
}
