/*
 * Maps each content ad network to a string id and a name. Several constants share a name, so
 * lookups by name return lists, while a lookup by id returns the first match.
 */
package com.hz.wzsdk.ad.content;

import java.util.ArrayList;
import java.util.List;

public enum ContentNetwork {

    UNKNOWN("0", "unknown"),
    KKZ("4", "kkz"),
    HWTJ("5", "CG"),
    KKZ_SHOW("6", "kkz");

    ContentNetwork(String index, String name) {
        this.index = index;
        this.name = name;
    }

    private String index;
    private String name;

    /**
     * Names are compared exactly and case-sensitively, so "kkz" returns [KKZ, KKZ_SHOW] and "KKZ"
     * returns an empty list; a null name also gives an empty list, because equals against null is
     * false.
     */
    public static List<ContentNetwork> getNetwork(String name) {
        List<ContentNetwork> contentNetworkList = new ArrayList<>();
        for (ContentNetwork contentNetwork : ContentNetwork.values()) {
            if (contentNetwork.getName().equals(name)) {
                contentNetworkList.add(contentNetwork);
            }
        }
        return contentNetworkList;
    }

    /**
     * This is an instance method, yet it ignores the receiver and searches all constants; an
     * unmatched id returns null rather than UNKNOWN.
     */
    public ContentNetwork parseNetwork(String networkId) {
        for (ContentNetwork contentNetwork : ContentNetwork.values()) {
            if (contentNetwork.getIndex().equals(networkId)) {
                return contentNetwork;
            }
        }
        return null;
    }

    /**
     * Matches the same way as getNetwork but collects ids, so "kkz" gives ["4", "6"] in
     * declaration order.
     */
    public static List<String> getNetworkId(String name) {
        List<String> contentNetworkList = new ArrayList<>();
        for (ContentNetwork contentNetwork : ContentNetwork.values()) {
            if (contentNetwork.getName().equals(name)) {
                contentNetworkList.add(contentNetwork.getIndex());
            }
        }
        return contentNetworkList;
    }

    public String getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

}
