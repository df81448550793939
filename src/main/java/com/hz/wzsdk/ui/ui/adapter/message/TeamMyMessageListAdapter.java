/*
 * Binds the user's own pushed messages into item_team_message_list rows. Each bind sets the title,
 * content and formatted creation date, derives an audience label from the message type and target
 * member, and shows the receiver count. The message status then chooses a status icon plus the
 * detail action's text, colour and trailing arrow. Status icons are local drawables loaded through
 * Glide with the constructor's activity, which also serves as the context for the ContextCompat
 * arrow drawables.
 */
package com.hz.wzsdk.ui.ui.adapter.message;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.entity.message.MyPushMessageBean;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;

/**
 * Description：我的消息列表
 */
public class TeamMyMessageListAdapter extends AdRVAdapter<MyPushMessageBean.PushMessageBean> {
    private Activity activity;
    private ImageView ivIcon;
    private MultipleTextView mtvTitle;
    private TextView tvTime;
    private TextView tvContent;
    private MultipleTextView mtvReceive;
    private MultipleTextView mtvPush;
    private TextView tvDetail;

    public TeamMyMessageListAdapter(Activity activity) {
        super(activity, R.layout.item_team_message_list);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, MyPushMessageBean.PushMessageBean item, int position) {
        ivIcon = holder.getView(R.id.iv_icon);
        mtvTitle = holder.getView(R.id.mtv_title);
        tvTime = holder.getView(R.id.tv_time);
        tvContent = holder.getView(R.id.tv_content);
        mtvReceive = holder.getView(R.id.mtv_receive);
        mtvPush = holder.getView(R.id.mtv_push);
        tvDetail = holder.getView(R.id.tv_detail);

        mtvTitle.setContentText(item.getTitle());
        tvContent.setText(item.getContent());
        // The date uses the same year-month-day pattern with Chinese unit characters as the other
        // message list.
        String timeString = DateUtils.millis2String(item.getCreateTime(), "yyyy年MM月dd日");
        tvTime.setText(timeString);

        // For type 1 the target member decides the label: 1 gives apprentices (徒弟) and 2 gives
        // fans (粉丝). Type 2 always shows designated members (指定会员). Any other combination sets no
        // receive text here.
        if (item.getMsgType() == 1) {
            if (item.getTargetMember() == 1) {
                mtvReceive.setContentText("徒弟");
            } else if (item.getTargetMember() == 2) {
                mtvReceive.setContentText("粉丝");
            }
        } else if (item.getMsgType() == 2) {
            mtvReceive.setContentText("指定会员");
        }
        // Appending "" turns the int count into its decimal string, so 15 becomes "15".
        mtvPush.setContentText(item.getReceiveNum() + "");

        // 按消息状态设置图标与操作按钮
        switch (item.getStatus()) {
            // Statuses 1 to 3 share one icon and the orange view-details action. Statuses 4 and 6
            // use the same orange action with their own icons. Status 5 switches to a blue
            // information-management action, and status 7 to a green edit-notice action. Each case
            // sets the icon, text, colour and arrow together, so a recycled row takes on the full
            // style of its new status. Status values outside 1 to 7 fall to default and set none
            // of these.
            case 1:
            case 2:
            case 3:
                GlideUtils.withResId(activity, R.drawable.ic_message_yzz, ivIcon);
                tvDetail.setText("查看详情");
                tvDetail.setTextColor(ResUtils.getColor(R.color.color_f57851));
                // The arrow goes in the end position at its intrinsic size, and the start, top and
                // bottom drawables are cleared.
                tvDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.drawable.ic_message_list_right), null);
                break;
            case 4:
                GlideUtils.withResId(activity, R.drawable.ic_message_ygq, ivIcon);
                tvDetail.setText("查看详情");
                tvDetail.setTextColor(ResUtils.getColor(R.color.color_f57851));
                tvDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.drawable.ic_message_list_right), null);
                break;
            case 5:
                GlideUtils.withResId(activity, R.drawable.ic_message_jxz, ivIcon);
                tvDetail.setText("信息管理");
                tvDetail.setTextColor(ResUtils.getColor(R.color.color_5296ef));
                tvDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.drawable.ic_message_list_right_blue), null);
                break;
            case 6:
                GlideUtils.withResId(activity, R.drawable.ic_message_dsh, ivIcon);
                tvDetail.setText("查看详情");
                tvDetail.setTextColor(ResUtils.getColor(R.color.color_f57851));
                tvDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.drawable.ic_message_list_right), null);
                break;
            case 7:
                GlideUtils.withResId(activity, R.drawable.ic_message_dxg, ivIcon);
                tvDetail.setText("修改通知");
                tvDetail.setTextColor(ResUtils.getColor(R.color.color_418f3a));
                tvDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.drawable.ic_message_list_right_green), null);
                break;
            default:
                break;
        }
    }
}
