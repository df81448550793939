// Stand-in for TUIConversation's list adapter: title, last message and unread count per row; a
// long press highlights the row until the caller clears it.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.interfaces.OnConversationAdapterListener;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.RowHolder> {
    private List<ConversationInfo> data = new ArrayList<>();
    private OnConversationAdapterListener listener;
    private boolean click;
    private int currentPosition = -1;

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(TextView view) {
            super(view);
        }
    }

    void setOnConversationAdapterListener(OnConversationAdapterListener listener) {
        this.listener = listener;
    }

    public void setDataSource(List<ConversationInfo> data) {
        this.data = data;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onConversationChanged(data.isEmpty() ? null : data);
        }
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int pad = (int) (14 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        final ConversationInfo info = data.get(position);
        StringBuilder text = new StringBuilder(String.valueOf(info.getTitle()));
        if (info.getUnRead() > 0) {
            text.append("  (").append(info.getUnRead()).append(")");
        } else if (info.isMarkUnread()) {
            text.append("  •");
        }
        if (info.getLastMessage() != null) {
            text.append('\n').append(info.getLastMessage());
        }
        TextView view = (TextView) holder.itemView;
        view.setText(text);
        view.setBackgroundColor(click && position == currentPosition ? Color.LTGRAY : Color.TRANSPARENT);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition(), info);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                click = true;
                currentPosition = holder.getAdapterPosition();
                notifyItemChanged(currentPosition);
                if (listener != null) {
                    listener.onItemLongClick(v, info);
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
