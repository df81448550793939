// Stand-in for TUIConversation's folded-groups page: a title bar over an empty list.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;

public class TUIFoldedConversationActivity extends BaseLightActivity {
    @Override
    protected String getPageTitle() {
        return getString(R.string.tuikit_folded_conversation);
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.tuikit_conversation_empty);
    }
}
