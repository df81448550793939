/*
 * Binds invitee (disciple) records to list rows and lets the user open a one-to-one chat. The type
 * set at construction selects the reward display: 0 shows the total reward only when it is
 * positive, and 1 shows the return reward with a problem icon. A contact button appears only when
 * IMManager reports the message entrance shown and IM logged in, and the item is flagged as an IM
 * user. Clicking it starts a C2C chat with the item's member id.
 */
package com.hz.wzsdk.ui.ui.adapter.invite;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.bll.IMManager;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.invite.InvitePageRecordListBean;

public class JwInviteDiscipleAdapter extends AdRVAdapter<InvitePageRecordListBean.InviteRecordListItemBean> {

    private Activity activity;
    /**
     * Fixed for the adapter's lifetime: 0 means my disciples and 1 means problem disciples. Any
     * other value leaves the reward and arrow views as convert found them.
     */
    private int type;

    public JwInviteDiscipleAdapter(Activity activity, int type) {
        super(activity, R.layout.item_invite_my_disciple);
        this.type = type;
        this.activity = activity;
    }

    /**
     * These fields are reassigned on each convert and only hold the last bound row's views.
     */
    private RoundImageView rivAvatar;
    private TextView tvUsername;
    private TextView tvMemberId;
    private MultipleTextView mtvReward;
    private ImageView ivRight;
    private ShapeTextView stvContact;

    @Override
    public void convert(RVAdapter.ViewHolder holder, InvitePageRecordListBean.InviteRecordListItemBean item, int itemPosition) {

        rivAvatar = (RoundImageView) holder.getView(R.id.riv_avatar);
        tvUsername = (TextView) holder.getView(R.id.tv_username);
        tvMemberId = (TextView) holder.getView(R.id.tv_member_id);
        mtvReward = (MultipleTextView) holder.getView(R.id.mtv_reward);
        ivRight = (ImageView) holder.getView(R.id.iv_right);
        stvContact = (ShapeTextView) holder.getView(R.id.stv_contact);

        // 0：我的徒弟，1：问题徒弟
        GlideUtils.with(getContext(), item.getAvatarUrl(), rivAvatar, -1, R.drawable.ic_setting_def_avatar);

        tvUsername.setText(item.getName());
        tvMemberId.setText("会员ID：" + item.getMemberId());

        if(type==0){
            // A total reward of 0 or less hides both the reward text and the arrow, so a reused
            // row does not keep a stale amount.
            if (item.getTotalReward() > 0) {
                mtvReward.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.VISIBLE);
                ivRight.setImageResource(R.drawable.ic_invite_my_disciple_right);
                // For type 0 the raw total is shown via String.valueOf, while type 1 formats its
                // amount with floatToString.
                mtvReward.setContentText(String.valueOf(item.getTotalReward()));
            } else {
                mtvReward.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
            }
        }else if (type==1){
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.ic_my_disciple_problem);
            mtvReward.setVisibility(View.VISIBLE);
            mtvReward.setContentText(AccountInfoUtils.floatToString(item.getReturnReward()));
        }

        // Checked on every bind, so visibility reflects the IM state at bind time, not at click
        // time.
        if (IMManager.getInstance().isShowMessageEntrance() && IMManager.getInstance().isLoginIM() && item.getIsImUser() == 1) {
            stvContact.setVisibility(View.VISIBLE);
        } else {
            stvContact.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and captures this bind's item, so a reused row's
        // button always chats with the item it currently shows.
        stvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rapid repeated taps are dropped so only one chat start is triggered.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                IMManager.getInstance().startC2C(activity, item.getMemberId());
            }
        });
    }
}
