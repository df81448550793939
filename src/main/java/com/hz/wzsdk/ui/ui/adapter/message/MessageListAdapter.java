/*
 * Binds message rows into item_message_list. The message type picks a bracketed title prefix and
 * icon. The creation time in milliseconds is formatted as a Chinese year-month-day date, and the
 * read status shows or hides a red dot. The creator id decides whether the source reads as the
 * platform or a member ID. The constructor hands the activity only to the AdRVAdapter base.
 */
package com.hz.wzsdk.ui.ui.adapter.message;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.entity.message.MessageBean;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;

/**
 * Description：消息列表
 */
public class MessageListAdapter extends AdRVAdapter<MessageBean.MessageListBean> {
    private ImageView ivMessageListIcon;
    private ImageView ivMessageListRedDot;
    private MultipleTextView mtvTitle;
    private TextView tvTime;
    private TextView tvContent;
    private MultipleTextView mtvSource;
    private TextView tvDetail;

    public MessageListAdapter(Activity activity) {
        super(activity, R.layout.item_message_list);
    }

    @Override
    public void convert(ViewHolder holder, MessageBean.MessageListBean item, int position) {
        ivMessageListIcon = holder.getView(R.id.iv_message_list_icon);
        ivMessageListRedDot = holder.getView(R.id.iv_message_list_red_dot);
        mtvTitle = holder.getView(R.id.mtv_title);
        tvTime = holder.getView(R.id.tv_time);
        tvContent = holder.getView(R.id.tv_content);
        mtvSource = holder.getView(R.id.mtv_source);
        tvDetail = holder.getView(R.id.tv_detail);

        /**
         *  1:公告
         *  2:团队
         *  3:通知
         */
        switch (item.getMsgType()) {
            // Types other than 1 to 3 fall to default and set neither a prefix nor an icon.
            case 1:
                mtvTitle.setPrefixText("【公告】");
                ivMessageListIcon.setImageResource(R.drawable.ic_message_list_notice2);
                break;
            case 2:
                mtvTitle.setPrefixText("【团队】");
                ivMessageListIcon.setImageResource(R.drawable.ic_message_list_team);
                break;
            case 3:
                mtvTitle.setPrefixText("【通知】");
                ivMessageListIcon.setImageResource(R.drawable.ic_message_list_notice);
                break;
            default:
                break;
        }

        mtvTitle.setContentText(item.getTitle());
        // The pattern gives a four-digit year and a two-digit month and day, each followed by its
        // Chinese unit character.
        String time = DateUtils.millis2String(item.getCreateTime(), "yyyy年MM月dd日");
        tvTime.setText(time);

        // Only read status 0 counts as unread and shows the dot; every other value hides it.
        if (item.getReadStatus() == 0) {
            ivMessageListRedDot.setVisibility(View.VISIBLE);
        } else {
            ivMessageListRedDot.setVisibility(View.GONE);
        }

        tvContent.setText(item.getContent());

        // Creator id 0 marks a platform message. Any other id is appended after the member-ID
        // label, so 1024 gives "会员ID1024".
        if (item.getCreaterId() == 0) {
            mtvSource.setContentText("平台");
        } else {
            mtvSource.setContentText("会员ID" + item.getCreaterId());
        }
    }
}
