// Stand-in for TUIConversation's presenter: conversations kept in memory (none arrive without the
// IM cloud); it applies delete / read / hide and refreshes the list adapter.
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationListAdapter;
import com.tencent.qcloud.tuikit.tuiconversation.commonutil.TUIConversationLog;

import java.util.ArrayList;
import java.util.List;

public class ConversationPresenter {
    private static final List<ConversationInfo> conversations = new ArrayList<>();
    private ConversationListAdapter adapter;
    private int showType;
    private int groupType;
    private boolean focus;

    public void setConversationListener() {
        TUIConversationLog.d("ConversationPresenter", "conversation listener set");
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setConversationGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
        if (focus) {
            refresh();
        }
    }

    public void destroy() {
        adapter = null;
    }

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    public void deleteConversation(ConversationInfo info) {
        synchronized (conversations) {
            conversations.remove(info);
        }
        refresh();
    }

    public void markConversationUnread(ConversationInfo info, boolean markUnread) {
        info.setMarkUnread(markUnread);
        if (!markUnread) {
            info.setUnRead(0);
        }
        refresh();
    }

    public void markConversationHidden(ConversationInfo info) {
        info.setMarkHidden(true);
        refresh();
    }

    public void refresh() {
        if (adapter == null) {
            return;
        }
        List<ConversationInfo> shown = new ArrayList<>();
        synchronized (conversations) {
            for (ConversationInfo info : conversations) {
                if (!info.isMarkHidden()) {
                    shown.add(info);
                }
            }
        }
        adapter.setDataSource(shown);
    }
}
