/*
 * Binds system-message items to the rows of an AdRVAdapter list, showing a title, a subtitle, a
 * time and two optional images. For each row, convert looks up the views from the holder and
 * writes the texts. It shows the sender icon and the article cover only when their URLs are
 * non-empty, loading them through GlideUtils with the dp_4 and dp_7 dimensions respectively.
 */
package com.hz.wzsdk.ui.ui.adapter.im;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.entity.im.IMSystemMessageBean;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;

public class IMSystemMessageAdapter extends AdRVAdapter<IMSystemMessageBean.IMSystemMessageListBean> {

    private Activity activity;
    /**
     * These view fields are overwritten on every convert call, so they only hold the views of the
     * most recently bound row. Reading them outside convert does not reach any particular row.
     */
    private MultipleTextView mtvTitle;
    private ImageView ivMessageListAvatar;
    private TextView tvContent;
    private ImageView ivMessageListArticleCover;
    private TextView tvTime;
    private TextView tvDetail;

    public IMSystemMessageAdapter(Activity context) {
        super(context, R.layout.item_im_sys_message_list);
        this.activity = context;
    }

    @Override
    public void convert(RVAdapter.ViewHolder holder, IMSystemMessageBean.IMSystemMessageListBean bean, int itemPosition) {
        mtvTitle = holder.getView(R.id.mtv_title);
        ivMessageListAvatar = holder.getView(R.id.iv_message_list_avatar);
        tvContent = holder.getView(R.id.tv_content);
        ivMessageListArticleCover = holder.getView(R.id.iv_message_list_articleCover);
        tvTime = holder.getView(R.id.tv_time);
        tvDetail = holder.getView(R.id.tv_detail);

        mtvTitle.setContentText(bean.getMessageTitle());
        tvContent.setText(bean.getMessageSubtitle());

        // Visibility is set in both branches because holders are reused. A row that showed an icon
        // must be hidden again when the next item bound to it has an empty or null icon URL.
        if (TextUtils.isEmpty(bean.getSendIcon())) {
            ivMessageListAvatar.setVisibility(View.GONE);
        } else {
            ivMessageListAvatar.setVisibility(View.VISIBLE);
            GlideUtils.with(activity, bean.getSendIcon(), ivMessageListAvatar, ResUtils.getDimensionPixelSize(R.dimen.dp_4));
        }

        // Same reuse rule as the avatar: a missing cover must explicitly hide a view that a
        // previous item may have made visible.
        if (TextUtils.isEmpty(bean.getArticleCover())) {
            ivMessageListArticleCover.setVisibility(View.GONE);
        } else {
            ivMessageListArticleCover.setVisibility(View.VISIBLE);
            GlideUtils.with(activity, bean.getArticleCover(), ivMessageListArticleCover, ResUtils.getDimensionPixelSize(R.dimen.dp_7));
        }

        tvTime.setText(bean.getCreateDateStr());
    }
}
