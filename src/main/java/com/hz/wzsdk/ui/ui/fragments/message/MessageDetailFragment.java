package com.hz.wzsdk.ui.ui.fragments.message;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.entity.message.MessageBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.message.IMessageDetailView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.presenter.message.MessageDetailPresenter;

public class MessageDetailFragment extends BaseCoreFragment implements IMessageDetailView {
    private CustomToolBar toolBar;
    private ImageView ivAvatar;
    private TextView tvUsername;
    private TextView tvUserId;
    private TextView tvTime;
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView ivImage;
    private FrameLayout flAdBannerContainer;

    //路由传的参数
    private String params;
    private String imagePath;

    @InjectPresenter
    public MessageDetailPresenter mPresenter;

    @Override
    public void initData() {
        mPresenter.noticeGetRecordDetail(params);
        mPresenter.noticeReportRead(params);
    }

    @Override
    public void initListener() {
        super.initListener();
        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView v) {
                pop();
            }
        });

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(imagePath);
                intent.setDataAndType(uri, "image/*");
                _mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        params = getSupportArguments().getString("params");

        toolBar = findViewById(R.id.tool_bar);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvUsername = findViewById(R.id.tv_username);
        tvUserId = findViewById(R.id.tv_user_id);
        tvTime = findViewById(R.id.tv_time);
        tvTitle = findViewById(R.id.tv_title_msg);
        tvContent = findViewById(R.id.tv_content);
        ivImage = findViewById(R.id.iv_image);
        flAdBannerContainer = findViewById(R.id.fl_ad_banner_container);
        //底部banner广告
        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_detail;
    }

    @Override
    public void onMessageFailed(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void onMessageSuccess(MessageBean.MessageListBean messageListBean) {
        if (messageListBean != null) {
            if (messageListBean.getCreaterId() == 0) {
                ivAvatar.setImageResource(R.mipmap.ic_launcher);
                tvUsername.setText("简玩");
                tvUserId.setVisibility(View.GONE);
            } else {
                GlideUtils.with(_mActivity, messageListBean.getAvatar(), ivAvatar, -1, R.drawable.ic_message_def_avatar);
                if (TextUtils.isEmpty(messageListBean.getNickName())) {
                    tvUsername.setVisibility(View.GONE);
                } else {
                    tvUsername.setVisibility(View.VISIBLE);
                    tvUsername.setText(messageListBean.getNickName());
                }
                tvUserId.setVisibility(View.VISIBLE);
                tvUserId.setText("会员ID：" + messageListBean.getCreaterId());
            }
            String time = DateUtils.millis2String(messageListBean.getCreateTime(), "yyyy年MM月dd日 HH:mm");
            tvTime.setText(time);
            tvTitle.setText(messageListBean.getTitle());
            tvContent.setText(messageListBean.getContent());

            imagePath = messageListBean.getImgUrl();
            if (!TextUtils.isEmpty(imagePath)) {
                GlideUtils.with(_mActivity, messageListBean.getImgUrl(), ivImage);
            }
        }
    }


    @Override
    public void onMessageCancelPushSuccess() {

    }

    @Override
    public void onMessageCancelPushFailed(String msg) {
    }
}
