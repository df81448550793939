/*
 * Shows the details of one message and, when asked, offers buttons to stop or push it. initView
 * reads the "params" argument into messageId and isShowBtn, binds the views, starts a bottom
 * banner ad, and picks the title and button bar. initData asks the presenter for the message
 * detail, which comes back through onMessageSuccess or onMessageFailed. The stop button calls the
 * presenter's cancel request, whose result arrives in the onMessageCancelPush callbacks. The
 * submit button opens a separate page with the same messageId, and tapping the picture opens it in
 * an outside image viewer.
 */
package com.hz.wzsdk.ui.ui.fragments.message;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.message.MessageBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.message.IMessageDetailView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.presenter.message.MessageManagerPresenter;

public class MessageManagerFragment extends BaseCoreFragment implements IMessageDetailView {

    private CustomToolBar toolBar;
    private ImageView ivAvatar;
    private TextView tvUsername;
    private TextView tvUserId;
    private TextView tvTime;
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView ivImage;
    private FrameLayout flAdBannerContainer;
    private TextView tvPushMessageStop;
    private TextView tvPushMessageSubmit;
    private LinearLayout llBottomButton;

    @InjectPresenter
    public MessageManagerPresenter mPresenter;
    private String messageId;
    private String isShowBtn;
    private String params;
    private String imagePath;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_manager;
    }

    @Override
    public void initView() {
        // params is expected as "id,flag"; for example "42,1" gives messageId "42" and isShowBtn
        // "1". Without a comma both stay null, so initData requests a null id and the button bar
        // stays hidden.
        params = getSupportArguments().getString("params");
        if (!TextUtils.isEmpty(params)) {
            if (params.contains(",")) {
                String[] split = params.split(",");
                messageId = split[0];
                isShowBtn = split[1];
            }
        }
        toolBar = (CustomToolBar) findViewById(R.id.tool_bar);
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        tvUsername = (TextView) findViewById(R.id.tv_username);
        tvUserId = (TextView) findViewById(R.id.tv_user_id);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvTitle = (TextView) findViewById(R.id.tv_title_msg);
        tvContent = (TextView) findViewById(R.id.tv_content);
        ivImage = (ImageView) findViewById(R.id.iv_image);
        flAdBannerContainer = (FrameLayout) findViewById(R.id.fl_ad_banner_container);
        llBottomButton = (LinearLayout) findViewById(R.id.ll_bottom_button);
        tvPushMessageStop = (TextView) findViewById(R.id.tv_push_message_stop);
        tvPushMessageSubmit = (TextView) findViewById(R.id.tv_push_message_submit);
        // The ad location comes from the shared ContentConfig bean.
        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
        // Only the exact string "1" shows the button bar and the management title; any other
        // value, null included, gives the read-only detail layout.
        if ("1".equals(isShowBtn)) {//显示
            llBottomButton.setVisibility(View.VISIBLE);
            toolBar.setTitle("消息管理");
        } else {
            toolBar.setTitle("消息详情");
            llBottomButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // The reply comes later, through onMessageSuccess or onMessageFailed.
        mPresenter.noticeGetCfgDetail(messageId);
    }

    @Override
    public void initListener() {
        super.initListener();
        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView ivLog) {
                pop();
            }
        });
        tvPushMessageStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // This loading indicator is hidden in both onMessageCancelPush callbacks.
                showLoading(null);
                mPresenter.noticeCancelPushMsg(messageId);
            }
        });
        tvPushMessageSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Passes messageId as the argument to the page registered under the
                // "MESSAGE_SELECT_PUSH" key.
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "MESSAGE_SELECT_PUSH", messageId);
            }
        });

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // imagePath is set only in onMessageSuccess, so taps before the detail loads, or
                // on a message without an image, do nothing.
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }
                // ACTION_VIEW with an image MIME type lets the system choose the app that shows
                // the URL.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(imagePath);
                intent.setDataAndType(content_url, "image/*");
                _mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public void onMessageSuccess(MessageBean.MessageListBean data) {
        // A null result leaves the views as they were laid out.
        if (data != null) {
            tvTitle.setText(data.getTitle());
            tvContent.setText(data.getContent());
            // Kept in a field so the image click handler can open the same URL later.
            imagePath = data.getImgUrl();
            if (!TextUtils.isEmpty(imagePath)) {
                GlideUtils.with(_mActivity, data.getImgUrl(), ivImage);
            }
        }
    }

    @Override
    public void onMessageFailed(String errorMessage) {
        // No loading indicator is hidden here because initData never shows one.
        ToastUtils.toast(errorMessage);
    }

    @Override
    public void onMessageCancelPushSuccess() {
        hideLoading(null);
        ToastUtils.toast("终止通知成功");
        // Closes this page after a successful stop, so the user goes back to the previous page.
        pop();
    }

    @Override
    public void onMessageCancelPushFailed(String errorMessage) {
        hideLoading(null);
        ToastUtils.toast(errorMessage);
    }
}
