/*
 * Binds one fan row: the avatar and level badge are loaded through GlideUtils, and the nickname,
 * member id and fan count are shown as text. The contact button opens a one-to-one IM chat with
 * the fan, or falls back to a contact-info screen reached through QuickManager. Which one it opens
 * depends on the current IM state and the fan's own IM flag.
 */
package com.hz.wzsdk.ui.ui.adapter.fission;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.core.bll.IMManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionFansBean;

/**
 * 我的徒弟 粉丝适配器
 */
public class JwFissionsFansAdapter extends AdRVAdapter<MultiFissionFansBean.FansListBean> {

    private Activity activity;
    private RoundImageView rivAvatar;
    private TextView tvUsername;
    private MultipleTextView tvMemberId;
    private MultipleTextView tvFansNum;
    private TextView tvContact;
    private ImageView ivLevel;

    public JwFissionsFansAdapter(Activity activity) {
        super(activity, R.layout.item_multi_invite_promotion_disciple);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, MultiFissionFansBean.FansListBean item, int position) {
        rivAvatar = holder.getView(R.id.riv_avatar);
        tvUsername = holder.getView(R.id.tv_username);
        tvMemberId = holder.getView(R.id.tv_member_id);
        tvFansNum = holder.getView(R.id.tv_fans_num);
        tvContact = holder.getView(R.id.tv_contact);
        ivLevel = holder.getView(R.id.iv_level);

        // Each load passes a local drawable along with the remote image address; for the avatar
        // this is the default avatar image.
        GlideUtils.with(getContext(), item.getAvatar(), rivAvatar, -1, R.drawable.ic_setting_def_avatar);
        GlideUtils.with(getContext(), item.getIdentityAvatar(), ivLevel, R.drawable.ic_multi_fission_invite_level);
        tvUsername.setText(item.getNickName());
        tvMemberId.setContentText(String.valueOf(item.getMemberId()));
        tvFansNum.setContentText(String.valueOf(item.getFansNum()));

        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A rapid second tap is dropped.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // Chat opens only when all three conditions hold: the message entrance is enabled,
                // the current user is logged in to IM, and this fan's isImUser equals 1. If any
                // one fails, the contact-info screen opens instead, with the member id passed as
                // text.
                if (IMManager.getInstance().isShowMessageEntrance() && IMManager.getInstance().isLoginIM()
                        && (item.getIsImUser() == 1)) {
                    IMManager.getInstance()
                            .startC2C(activity, String.valueOf(item.getMemberId()));
                } else {
                    QuickManager.INSTANCE.startWithAndroid(activity, "INVITATION_CONTACT_INFO", item.getMemberId() + "");
                }
            }
        });

    }
}
