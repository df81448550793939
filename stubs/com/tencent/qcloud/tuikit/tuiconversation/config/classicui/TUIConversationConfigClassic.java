// Stand-in for TUIConversation's classic-UI settings: the long-press menu data source.
package com.tencent.qcloud.tuikit.tuiconversation.config.classicui;

import com.tencent.qcloud.tuikit.timcommon.component.action.PopMenuAction;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.List;

public class TUIConversationConfigClassic {
    private static ConversationMenuItemDataSource menuItemDataSource;

    public interface ConversationMenuItemDataSource {
        List<Integer> conversationShouldHideItemsInMoreMenu(ConversationInfo conversationInfo);

        List<PopMenuAction> conversationShouldAddNewItemsToMoreMenu(ConversationInfo conversationInfo);
    }

    public static void setConversationMenuItemDataSource(ConversationMenuItemDataSource dataSource) {
        menuItemDataSource = dataSource;
    }

    public static ConversationMenuItemDataSource getConversationMenuItemDataSource() {
        return menuItemDataSource;
    }
}
