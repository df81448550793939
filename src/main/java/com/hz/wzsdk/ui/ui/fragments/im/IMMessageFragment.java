/*
 * Hosts the IM message screen: a view pager holding the conversation page, a conversation-list
 * header raised by TUICore into a search container, and an optional floating ad view. initView
 * finds the views, raises the header and builds the pages. It then reads dynamic config flags that
 * decide three things: whether adding friends stays in the contact menu, whether group pin
 * messages are enabled, and whether the floating ad is created, shown or hidden. The visibility
 * callbacks flip isPause and dispatch named hide and show events, with the show event delayed and
 * dropped if the fragment went invisible in the meantime.
 */
package com.hz.wzsdk.ui.ui.fragments.im;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.commonsdk.biz.proguard.poster.Dispatcher;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.sdk.core.utils.ActivityLifecycleUtils;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.IMManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.window.FloatImAdView;
import com.hz.wzsdk.ui.R;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.config.classicui.TUIConfigClassic;
import com.tencent.qcloud.tuikit.tuichat.config.FriendConfig;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;
import com.tencent.qcloud.tuikit.tuichat.config.classicui.TUIChatConfigClassic;
import com.tencent.qcloud.tuikit.tuicontact.config.TUIContactConfig;
import com.tencent.qcloud.tuikit.tuiconversation.config.TUIConversationConfig;

/**
 * @ClassName IMMessageFragment
 * @Description 局中信息
 */
public class IMMessageFragment extends BaseCoreFragment {

    private NoScrollViewPager mViewPager;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_im_message_main;
    }

    @Override
    public void initData() {

    }

    private int mCurrentIndex = 0;

    public void initFragments() {
        // mFragments is inherited, so it is cleared first; otherwise a second initView call would
        // stack a duplicate conversation page.
        mFragments.clear();
        mFragments.add(new IMConversationFragment());
        // Titles come from a string array resource, and the adapter pairs them with pages by
        // position.
        mViewPager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(),
                mFragments, ResUtils.getStringArray(R.array.im_message_type)));
        mViewPager.setNoScroll(false);
        // The offscreen limit equals the page count, so every page stays alive while switching.
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }

    private ViewGroup searchLayout;
    public void initSearchView() {
        // Raises the header extension into searchLayout with no parameters, so initView must look
        // up searchLayout before calling this.
        TUICore.raiseExtension("TUIConversationListHeaderClassicID", searchLayout, null);
    }

    @Override
    public void initListener() {
        super.initListener();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 reports the contact-shown stat and position 2 the messages-shown
                // stat; position 0 reports nothing.
                if (position == 1) {//好友
                    DelayPutStatHelper.get().putStat(
                            DelayPutStatHelper.DelayPutStatMnum.im_contact_show.key,
                            DelayPutStatHelper.DelayPutStatMnum.im_contact_show.loc,
                            true);
                } else if (position == 2) {//信息
                    DelayPutStatHelper.get().putStat(
                            DelayPutStatHelper.DelayPutStatMnum.im_messages_show.key,
                            DelayPutStatHelper.DelayPutStatMnum.im_messages_show.loc,
                            true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 设置
     */
    public void initSetting() {
        //设置主题
        TUIConfigClassic.switchThemeToTarget(ActivityLifecycleUtils.getInstance().getTopActivity(), 1);
        //修改头像圆角
        TUIConfigClassic.setMessageListAvatarRadius(10);
        //开启宫格头像
        TUIConfigClassic.setEnableGroupGridAvatar(true);
        //隐藏更多菜单中的部分选项
        int[] hideItems = new int[2];
        hideItems[0] = 7;
        hideItems[1] = 6;
        TUIChatConfigClassic.hideItemsInMoreMenu(hideItems);
        //设置好友是否显示在线状态
        boolean onlineStatus = SPUtils.getBoolean("Online_status", false);
        TUIConversationConfig.getInstance().setShowUserStatus(onlineStatus);
        //设置显示好友在线状态
        TUIContactConfig.getInstance().setShowUserStatus(onlineStatus);
        //设置消息时显示消息已读状态
        boolean messageReadStatus = SPUtils.getBoolean("message_read_status", false);
        // Read receipts stay off unless "message_read_status" was stored as true.
        TUIChatConfigs.getGeneralConfig().setMsgNeedReadReceipt(messageReadStatus);
    }

    /**
     * Both flags start at 0, so with no dynamic config the add-friend item is hidden and the
     * floating ad stays off; as fields, they keep their last values across later initView calls.
     */
    private int isaddfriend;
    private int ischatvideoad;
    private FloatImAdView imAdViewFloat;
    @Override
    public void initView() {
        mViewPager = findViewById(R.id.nsvp_message);
        searchLayout = findViewById(R.id.conversation_search_layout);
        initSearchView();
        initFragments();
        //判断是否开启局中信息中的添加好友
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        // Each level of the config chain is null-checked, and any missing level leaves the flags
        // and the pin setting untouched.
        if (dynamic != null && dynamic.getAppIn() != null && dynamic.getAppIn().getQqim() != null) {
            isaddfriend = dynamic.getAppIn().getQqim().getIsaddfriend();
            ischatvideoad = dynamic.getAppIn().getQqim().getIschatvideoad();
            int ispinthemessage = dynamic.getAppIn().getQqim().getIspinthemessage();
            // Only the value 1 enables group pin messages; 0 or any other value disables them.
            TUIChatConfigs.getGeneralConfig().setEnableGroupChatPinMessage(ispinthemessage == 1);
        }
        //是否开启QQ局中信息中的添加好友
        if (isaddfriend == 0) {
            // Runs whenever isaddfriend is 0, including when no config was found.
            FriendConfig.hideItemsInContactConfig(7);
        }
        if (ischatvideoad == 1) {
            // The float is built once and shown at once; on later passes the existing view is
            // shown through the delayed showFloat, which respects isPause.
            if (imAdViewFloat == null) {
                imAdViewFloat = (FloatImAdView) UiApi.getInstance().buildImAdViewFloat(_mActivity);
                imAdViewFloat.show();
            } else {
                showFloat();
            }
        } else {
            if (imAdViewFloat != null) {
                // Turning the flag off only hides an existing float; the view object is kept for
                // reuse.
                imAdViewFloat.hide();
            }
        }
    }

    @Override
    public void onEvent(Object data) {
        super.onEvent(data);
        if (data instanceof String) {
            // A not-logged-in event string triggers a fresh IM login check; other event payloads
            // are ignored here.
            if ("IMSDK_NOT_LOGGED_IN".equals((String) data)) {
                IMManager.getInstance().checkLoginIM();
            }
        }
    }

    private boolean isPause = false;
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isPause = true;
        // Hiding goes through a named dispatch event rather than imAdViewFloat, so every listener
        // registered for that name reacts.
        Dispatcher.getInstance().dispatch("Hide_FloatImAdView");
    }

    @Override
    public void onSupportVisible(boolean isVisibleInLast) {
        super.onSupportVisible(isVisibleInLast);
        isPause = false;
        showFloat();
    }

    /**
     * Posts a show event after 1000 ms and checks isPause only when it runs; becoming invisible
     * 400 ms after showing sets isPause, so the pending show is dropped.
     */
    private void showFloat() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isPause) {
                    Dispatcher.getInstance().dispatch("Show_FloatImAdView");
                }
            }
        }, 1000);
    }
}
