// Stand-in for TUIConversation's presenter: the list follows the in-process IM's conversations
// (V2TIMManager), keeping each row's read / hide marks; it applies delete / read / hide and
// refreshes the list adapter.
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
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
        V2TIMManager.getInstance().deleteConversation(info.getConversationId());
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
            List<ConversationInfo> kept = new ArrayList<>();
            for (V2TIMConversation c : V2TIMManager.getInstance().getConversationList()) {
                ConversationInfo info = new ConversationInfo(c.getConversationID(), c.getShowName());
                int at = conversations.indexOf(info);
                info = at >= 0 ? conversations.get(at) : info;
                V2TIMMessage last = c.getLastMessage();
                info.setLastMessage(last == null ? null : last.getText() != null ? last.getText() : "[自定义消息]");
                kept.add(info);
                if (!info.isMarkHidden()) {
                    shown.add(info);
                }
            }
            conversations.clear();
            conversations.addAll(kept);
        }
        adapter.setDataSource(shown);
    }
}
