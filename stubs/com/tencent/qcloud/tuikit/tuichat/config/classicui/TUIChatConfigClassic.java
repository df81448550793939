// Stand-in for TUIChat's classic-UI settings: the hidden "more" menu item codes are kept.
package com.tencent.qcloud.tuikit.tuichat.config.classicui;

import java.util.HashSet;
import java.util.Set;

public class TUIChatConfigClassic {
    private static final Set<Integer> hiddenMoreMenuItems = new HashSet<>();

    public static void hideItemsInMoreMenu(int... items) {
        for (int item : items) {
            hiddenMoreMenuItems.add(item);
        }
    }
}
