/*
 * Builds the withdrawal home page as tabs of WithdrawalFragment pages in a NoScrollViewPager.
 * initView reads the optional "params" argument, shows a loading state and requests the withdrawal
 * config. Success and failure both hide the loading state and call initFragments: a config with
 * isShowRedPacket equal to 1 adds a second tab and uses the matching title array, and any other
 * outcome gives a single tab. Toolbar buttons pop the page or open customer service.
 */
package com.hz.wzsdk.ui.ui.fragments.withdrawal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.assets.IWithdrawalMainView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.presenter.assets.WithdrawalMainPresenter;

/**
 * <p>提现主页面
 *
 * @see NoScrollViewPager
 * @see CustomToolBar
 * @see com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter
 * @see SlidingTabLayout
 * @see CustomServiceManager
 */
public class WithdrawalMainFragment extends BaseCoreFragment implements IWithdrawalMainView {

    @InjectPresenter
    public WithdrawalMainPresenter mPresenter;
    private SlidingTabLayout tabLayout;
    private NoScrollViewPager mViewPager;
    private CustomToolBar mToolBar;
    private String params;

    /**
     * The bundle is empty, so "params" is absent and initView reads it as null, which always opens
     * on the first tab.
     */
    public static WithdrawalMainFragment newInstance() {
        Bundle args = new Bundle();
        WithdrawalMainFragment fragment = new WithdrawalMainFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    /**
     * Example: isShowRedPacket 1 with params "redPacket" builds pages of type 1 and 3 titled from
     * im_withdrawal_type and selects tab 1. Any other flag builds only the type 1 page titled from
     * im_withdrawal_type2 and selects tab 0. mFragments is cleared first so a second call does not
     * duplicate pages.
     */
    public void initFragments(int isShowRedPacket) {
        mFragments.clear();
        mFragments.add(WithdrawalFragment.newInstance(1));

        if (isShowRedPacket == 1) {
            mFragments.add(WithdrawalFragment.newInstance(3));
            mViewPager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), mFragments, ResUtils.getStringArray(R.array.im_withdrawal_type)));
        } else {
            mViewPager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), mFragments, ResUtils.getStringArray(R.array.im_withdrawal_type2)));
        }

        // Passing false enables swiping between the tabs.
        mViewPager.setNoScroll(false);
        // The tab strip is bound only after the adapter is set, so it takes its titles from that
        // adapter.
        tabLayout.setViewPager(mViewPager);
        //预加载全部页面
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // Tab 1 exists only when the red-packet page was added, so the flag is checked together
        // with params.
        if (isShowRedPacket == 1 && TextUtils.equals(params, "redPacket")) {
            tabLayout.setCurrentTab(1);
        } else {
            tabLayout.setCurrentTab(0);
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        mToolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView customToolBar) {
                pop();
            }
        });
        mToolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick(View customToolBar) {
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });


        mToolBar.setOnRight2ClickListener(new CustomToolBar.OnRight2ClickListener() {
            @Override
            public void onClick(View customToolBar) {
                // Repeated taps are dropped so the customer config is not requested twice.
                if (ClickUtils.isFastDoubleClick(customToolBar)) {
                    return;
                }

                CustomServiceManager.getInstance().pullCustomerConfig(_mActivity, 1);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_withdrawal_main;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // getString returns null when the key is missing, and TextUtils.equals in initFragments
        // accepts that null.
        params = getSupportArguments().getString("params");
        mToolBar = findViewById(R.id.ctb_withdrawal);
        tabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.nsvp_withdrawal);

        // The loading state is hidden in both config callbacks, which is where the tabs are built.
        showLoading(null);
        mPresenter.getWithdrawalConfig(1,3);

    }

    @Override
    public void onWithdrawalCfgFailed(String errMsg) {
        // On failure the page still gets the single-tab layout before the error toast is shown.
        hideLoading(null);
        initFragments(0);
        ToastUtils.toast(errMsg);
    }

    @Override
    public void onWithdrawalCfgResult(WithdrawalConfigBean data) {
        hideLoading(null);
        if (data != null) {
            initFragments(data.getIsShowRedPacket());
        } else {
            initFragments(0);
        }
    }

}
