// Stand-in for TUIConversation's list view: a vertical RecyclerView with the conversation adapter.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuiconversation.classicui.interfaces.OnConversationAdapterListener;

public class ConversationListLayout extends RecyclerView {
    private final ConversationListAdapter adapter = new ConversationListAdapter();

    public ConversationListLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    @Override
    public ConversationListAdapter getAdapter() {
        return adapter;
    }

    public void setOnConversationAdapterListener(OnConversationAdapterListener listener) {
        adapter.setOnConversationAdapterListener(listener);
    }
}
