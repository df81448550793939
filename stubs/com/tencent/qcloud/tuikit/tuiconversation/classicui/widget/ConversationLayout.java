// Stand-in for TUIConversation's page layout: the in-memory conversation list, with an empty-list
// line when there is none.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

public class ConversationLayout extends FrameLayout {
    private final ConversationListLayout conversationList;
    private final TextView emptyView;
    private ConversationPresenter presenter;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        conversationList = new ConversationListLayout(context);
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        emptyView.setPadding(pad, pad, pad, pad);
        emptyView.setText(R.string.tuikit_conversation_empty);
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        conversationList.getAdapter().registerAdapterDataObserver(new ConversationListLayout.AdapterDataObserver() {
            @Override
            public void onChanged() {
                emptyView.setVisibility(conversationList.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void setPresenter(ConversationPresenter presenter) {
        this.presenter = presenter;
    }

    public void initDefault() {
        if (presenter != null) {
            presenter.setAdapter(conversationList.getAdapter());
        }
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    public void deleteConversation(ConversationInfo conversationInfo) {
        if (presenter != null) {
            presenter.deleteConversation(conversationInfo);
        }
    }

    public void markConversationUnread(ConversationInfo conversationInfo, boolean markUnread) {
        if (presenter != null) {
            presenter.markConversationUnread(conversationInfo, markUnread);
        }
    }

    public void markConversationHidden(ConversationInfo conversationInfo) {
        if (presenter != null) {
            presenter.markConversationHidden(conversationInfo);
        }
    }

    /** No folded group item is built here, so there is nothing to hide. */
    public void hideFoldedItem(boolean hide) {
    }

    /** No folded group item is built here, so there is no unread mark to clear. */
    public void clearUnreadStatusOfFoldItem() {
    }
}
