// Stand-in for TUIKit's chat row holder base: inflates the subclass's variable layout into the
// content frame, then the subclass binds a message bean.
package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public abstract class MessageBaseHolder<T extends TUIMessageBean> extends RecyclerView.ViewHolder {
    public FrameLayout msgContentFrame;

    public MessageBaseHolder(View itemView) {
        super(itemView);
        if (itemView instanceof FrameLayout) {
            msgContentFrame = (FrameLayout) itemView;
        } else {
            msgContentFrame = new FrameLayout(itemView.getContext());
            if (itemView instanceof ViewGroup) {
                ((ViewGroup) itemView).addView(msgContentFrame);
            }
        }
        int layoutId = getVariableLayout();
        if (layoutId != 0) {
            LayoutInflater.from(itemView.getContext()).inflate(layoutId, msgContentFrame, true);
        }
    }

    public abstract int getVariableLayout();

    public abstract void layoutViews(T msg, int position);
}
