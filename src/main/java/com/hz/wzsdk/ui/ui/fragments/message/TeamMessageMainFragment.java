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

/**
 * 描    述：团队消息
 */


public class TeamMessageMainFragment extends BaseCoreFragment implements IMessageView {

    private NoScrollViewPager mViewPager;

    private int mCurrentIndex = 0;

    private SlidingTabLayout tab_layout;

    private CustomToolBar toolBar;

    @InjectPresenter
    public MessagePresenter mPresenter;

    public static TeamMessageMainFragment newInstance() {
        Bundle args = new Bundle();
        TeamMessageMainFragment fragment = new TeamMessageMainFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }


    private FrameLayout flAdBannerContainer;

    public void initFragments() {
        mFragments.clear();
        mFragments.add(TeamMyMessageListFragment.newInstance());
        mFragments.add(TeamMessageListFragment.newInstance());
        mViewPager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), mFragments, ResUtils.getStringArray(R.array.team_message_type)));
        mViewPager.setNoScroll(false);
        tab_layout.setViewPager(mViewPager, new int[]{0, 0});
        // 设置页数
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // 设置当前页
        tab_layout.setCurrentTab(mCurrentIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_message_main;
    }

    @Override
    public void initListener() {
        super.initListener();
        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView ivBack) {
                pop();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pageIndex) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        toolBar = (CustomToolBar) findViewById(R.id.tool_bar);
        tab_layout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        mViewPager = (NoScrollViewPager) findViewById(R.id.nsvp_message);

        flAdBannerContainer = (FrameLayout) findViewById(R.id.fl_ad_banner_container);

        initFragments();

        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    public void onMessageSuccess(MessageBean bean) {
        if (bean != null) {
            int[] counts = {0, bean.getUnReadTeamNum()};
            tab_layout.setDotNum(counts);
        }
    }

    @Override
    public void onMessageFailed(String msg) {

    }

    /**
     * 在该方法中懒加载数据
     */
    @Override
    public void onSupportVisible(boolean hasFocus) {
        super.onSupportVisible(hasFocus);
        mPresenter.noticeGetRecordMsg(0, 0, -1);
    }
}
