package com.hz.wzsdk.ui.ui.fragments.message;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.entity.message.MessageBean;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.message.IMessageView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.presenter.message.MessagePresenter;

public class MessageMainFragment extends BaseCoreFragment implements IMessageView {
    private CustomToolBar toolBar;
    private FrameLayout flAdContainer;

    private SlidingTabLayout tab_layout;
    private NoScrollViewPager mViewPager;
    private int mCurrentIndex = 0;

    @InjectPresenter
    public MessagePresenter mPresenter;

    public static MessageMainFragment newInstance() {
        Bundle mBundle = new Bundle();
        MessageMainFragment mFragment = new MessageMainFragment();
        mFragment.addSupportArguments(mBundle);
        return mFragment;
    }

    public void initFragments() {
        mFragments.clear();
        mFragments.add(MessageListFragment.newInstance(0));
        mFragments.add(MessageListFragment.newInstance(1));
        mFragments.add(MessageListFragment.newInstance(2));

        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), mFragments,
                ResUtils.getStringArray(R.array.message_type)));
        mViewPager.setNoScroll(false);
        tab_layout.setViewPager(mViewPager, new int[3]);
        mViewPager.setOffscreenPageLimit(mFragments.size());
        tab_layout.setCurrentTab(mCurrentIndex);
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

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        toolBar = findViewById(R.id.tool_bar);
        tab_layout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.nsvp_message);
        flAdContainer = findViewById(R.id.fl_ad_banner_container);
        initFragments();

        //底部banner广告
        AdManager.getInstance().showBanner(_mActivity, flAdContainer,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_main;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onMessageSuccess(MessageBean messageBean) {
        if (messageBean != null) {
            int[] dotNums = new int[]{messageBean.getUnReadAllNum(), messageBean.getUnReadPlatformNum(),
                    messageBean.getUnReadTeamNum()};
            tab_layout.setDotNum(dotNums);
        }
    }

    @Override
    public void onMessageFailed(String msg) {

    }

    @Override
    public void onSupportVisible(boolean visible) {
        super.onSupportVisible(visible);
        mPresenter.noticeGetRecordMsg(0, 0, 0);
    }
}
