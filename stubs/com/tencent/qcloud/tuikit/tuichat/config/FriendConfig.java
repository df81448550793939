// Stand-in for TUIChat's contact-page settings: the hidden item codes are kept.
package com.tencent.qcloud.tuikit.tuichat.config;

import java.util.HashSet;
import java.util.Set;

public class FriendConfig {
    private static final Set<Integer> hiddenContactItems = new HashSet<>();

    public static void hideItemsInContactConfig(int... items) {
        for (int item : items) {
            hiddenContactItems.add(item);
        }
    }
}
