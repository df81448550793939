/*
 * Binds selectable user rows for message pushing into item_message_check_user. Each bind loads the
 * avatar or a default, shows the nickname and member ID, and draws a checkbox from the push status
 * and selection flag. It then fills the amount line in one of two modes chosen by the
 * constructor's type: type 2 shows the fan count plus an optional level icon, and any other type
 * shows an amount in yuan. convert reads the selection flag but never changes it.
 */
package com.hz.wzsdk.ui.ui.adapter.message;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.entity.message.MessageSelectUserBean;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;

/**
 * Description：消息-选择用户列表适配器
 */
public class MessageCheckUserAdapter extends AdRVAdapter<MessageSelectUserBean.MessageSelectUserListBean> {
    private Activity activity;
    /**
     * This value is fixed for the adapter's lifetime. A value of 2 selects the fan-count layout;
     * every other value selects the amount layout.
     */
    private int type;
    private ImageView ivCheckUser;
    private TextView tvCheckUserName;
    private TextView tvCheckUserVip;
    private ImageView ivCheckUserSelect;
    private MultipleTextView tvCheckUserMoney;
    private ImageView ivCheckUserLevel;

    public MessageCheckUserAdapter(Activity activity, int type) {
        super(activity, R.layout.item_message_check_user);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void convert(ViewHolder holder, MessageSelectUserBean.MessageSelectUserListBean item, int position) {
        ivCheckUser = holder.getView(R.id.iv_check_user);
        tvCheckUserName = holder.getView(R.id.tv_check_user_name);
        tvCheckUserVip = holder.getView(R.id.tv_check_user_vip);
        ivCheckUserSelect = holder.getView(R.id.iv_check_user_select);
        tvCheckUserMoney = holder.getView(R.id.tv_check_user_money);
        ivCheckUserLevel = holder.getView(R.id.iv_check_user_level);

        // With an empty avatar the default avatar is loaded, replacing any load still pending on the row.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            GlideUtils.with(activity, item.getAvatar(), ivCheckUser, -1, R.drawable.ic_message_def_avatar);
        } else {
            GlideUtils.withResId(activity, R.drawable.ic_message_def_avatar, ivCheckUser);
        }
        tvCheckUserName.setText(item.getNickName());
        tvCheckUserVip.setText("会员ID：" + item.getMemberId());

        // The selection flag shows only when push status is 0. Any other status shows the
        // ic_checkbox_unchecked_jx icon whatever isSelect holds.
        if (item.getPushStatus() == 0) {
            if (item.isSelect()) {
                ivCheckUserSelect.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                ivCheckUserSelect.setImageResource(R.drawable.ic_checkbox_unchecked);
            }
        } else {
            ivCheckUserSelect.setImageResource(R.drawable.ic_checkbox_unchecked_jx);
        }

        // With 56 fans the line reads "粉丝数：56" and the suffix is cleared. The level icon is shown
        // only when a level icon URL is present and hidden otherwise.
        if (type == 2) {
            tvCheckUserMoney.setPrefixText("粉丝数：");
            tvCheckUserMoney.setContentText(String.valueOf(item.getFansNum()));
            tvCheckUserMoney.setSuffixText("");
            if (!TextUtils.isEmpty(item.getLevelIcon())) {
                ivCheckUserLevel.setVisibility(View.VISIBLE);
                GlideUtils.with(activity, item.getLevelIcon(), ivCheckUserLevel);
            } else {
                ivCheckUserLevel.setVisibility(View.GONE);
            }
        } else {
            // In amount mode an amount of "1.50" reads "+1.50元". The amount string is shown as
            // given, without any number formatting.
            tvCheckUserMoney.setPrefixText("+");
            tvCheckUserMoney.setContentText(item.getAmount());
            tvCheckUserMoney.setSuffixText("元");
        }
    }
}
