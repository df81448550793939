/*
 * Holds two IM chat preferences, read receipts and online-status display, plus a row that opens
 * the add-friend permission screen. Each preference is stored in SPUtils under its own key, and
 * its setter pushes it into the chat UI kit configs and then writes it back to storage. initData
 * reapplies the stored values when the screen opens. Each tap reads the stored value, stores and
 * applies its inverse, and chooses the check icon from the old value.
 */
package com.hz.wzsdk.ui.ui.fragments.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;
import com.tencent.qcloud.tuikit.tuicontact.config.TUIContactConfig;
import com.tencent.qcloud.tuikit.tuiconversation.config.TUIConversationConfig;

/**
 * 私信权限
 */
public class ImMessagePermissionFragment extends BaseCoreFragment {

    private CustomToolBar toolBar;
    private RelativeLayout rlAddFriendVerifyWay;
    private ImageView ivMessageReadStatus;
    private ImageView ivShowOnlineStatus;
    private FrameLayout flAdContainer;
    private FrameLayout flAdBannerContainer;


    /**
     * 当前显示状态
     */
    private void initMessageReadStatus() {
        // The default is false, so before the first toggle read receipts are off and the unchecked
        // icon shows. Calling the setter here makes the chat config match the stored value each
        // time the screen opens.
        boolean isMessageReadStatus = SPUtils.getBoolean("message_read_status", false);
        setMessageReadStatus(isMessageReadStatus);
        if (isMessageReadStatus) {
            ivMessageReadStatus.setImageResource(R.drawable.ic_im_checked);
        } else {
            ivMessageReadStatus.setImageResource(R.drawable.ic_im_check);
        }
    }


    /**
     * 初始化在线状态
     */
    private void initOnlineStatus() {
        // This key's spelling and case differ from the receipt key. It must match setOnlineStatus
        // and the tap handler exactly, or the stored value will not be found.
        boolean showOnlineStatus = SPUtils.getBoolean("Online_status", false);
        setOnlineStatus(showOnlineStatus);
        if (showOnlineStatus) {
            ivShowOnlineStatus.setImageResource(R.drawable.ic_im_checked);
        } else {
            ivShowOnlineStatus.setImageResource(R.drawable.ic_im_check);
        }
    }


    /**
     * 设置消息已读未读状态
     *
     * @param isMessageReadStatus true 开启  false 关闭
     */
    private void setMessageReadStatus(boolean isMessageReadStatus) {
        // Applies the switch to the general chat config first, then persists it under the key that
        // initMessageReadStatus and the tap handler read.
        TUIChatConfigs.getGeneralConfig().setMsgNeedReadReceipt(isMessageReadStatus);
        SPUtils.putBoolean("message_read_status", isMessageReadStatus);
    }


    /**
     * 设置是否显示在线状态,包括会话列表和联系人列表是否显示
     */
    private void setOnlineStatus(boolean showOnlineStatus) {
        // The conversation list and the contact list configs get the same value, so the two lists
        // always agree.
        TUIConversationConfig.getInstance().setShowUserStatus(showOnlineStatus);
        TUIContactConfig.getInstance().setShowUserStatus(showOnlineStatus);
        SPUtils.putBoolean("Online_status", showOnlineStatus);
    }

    @Override
    public void initData() {
        initMessageReadStatus();
        initOnlineStatus();
    }

    @Override
    public void initListener() {
        super.initListener();
        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView imageView) {
                pop();
            }
        });
        rlAddFriendVerifyWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                // Opens the screen registered under the IM_ADD_FRIEND_PERMISSION key in
                // QuickManager.
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "IM_ADD_FRIEND_PERMISSION");
            }
        });
        //设置是否显示消息的已读未读状态，会影响整个 TUIChat 模块
        ivMessageReadStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                // The stored value decides the new state, not the icon. For example, stored false
                // becomes true, and because the old value was false the checked icon is shown.
                boolean isMessageReadStatus = SPUtils.getBoolean("message_read_status", false);
                setMessageReadStatus(!isMessageReadStatus);

                if (isMessageReadStatus) {
                    ivMessageReadStatus.setImageResource(R.drawable.ic_im_check);
                } else {
                    ivMessageReadStatus.setImageResource(R.drawable.ic_im_checked);
                }
            }
        });
        //显示在线状态
        ivShowOnlineStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                // Same toggle pattern: stored true is flipped to false, both list configs stop
                // showing status, and the unchecked icon is shown.
                boolean showOnlineStatus = SPUtils.getBoolean("Online_status", false);
                setOnlineStatus(!showOnlineStatus);

                if (showOnlineStatus) {
                    ivShowOnlineStatus.setImageResource(R.drawable.ic_im_check);
                } else {
                    ivShowOnlineStatus.setImageResource(R.drawable.ic_im_checked);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_im_message_permission;
    }

    @Override
    public void initView() {
        toolBar = (CustomToolBar) findViewById(R.id.tool_bar);
        rlAddFriendVerifyWay = (RelativeLayout) findViewById(R.id.rl_add_friend_verify_way);
        ivMessageReadStatus = (ImageView) findViewById(R.id.iv_message_read_status);
        ivShowOnlineStatus = (ImageView) findViewById(R.id.iv_show_online_status);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        flAdBannerContainer = (FrameLayout) findViewById(R.id.fl_ad_banner_container);
        // Same two ad slots and config locations as the add-friend permission screen:
        // getPoptopad() for the banner and getPagebottomad() for the feed host.
        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad(), false);
    }

}
