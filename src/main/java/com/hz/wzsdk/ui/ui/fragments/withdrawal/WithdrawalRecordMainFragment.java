/*
 * Shows a user's withdrawal records as three tabbed pages, each a WithdrawalRecordFragment, with a
 * bottom banner ad and two summary totals. The tab switch button and the view pager drive each
 * other: tapping a tab moves the pager, and selecting a page tells that page to reload its data.
 * The totals are not loaded here; they arrive as a WithdrawalRecordListBean event and are written
 * into the header text views. initView binds the views and then builds the pages, so the pages are
 * only built once the pager and tab button exist.
 */
package com.hz.wzsdk.ui.ui.fragments.withdrawal;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.view.SwitchButton;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.WithdrawalRecordListBean;

public class WithdrawalRecordMainFragment extends BaseCoreFragment {

    private CustomToolBar mToolBar;
    private TextView mTvAmount;
    private SwitchButton switchButton;
    private NoScrollViewPager mViewPager;
    private TextView tvAuditAmount;
    private FrameLayout flAdContainer2;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_withdrawal_main_record;
    }

    @Override
    public void initData() {
        // Places the ad into flAdContainer2, so it relies on initView having already bound that
        // container.
        AdManager.getInstance().showBanner(_mActivity, flAdContainer2,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    /**
     * Clears the list first, so calling this again replaces the three pages instead of adding
     * copies. The arguments 0, 1 and 3 go to the pages in that order. The tab titles come from a
     * string array, and their order has to match the pages.
     */
    public void initFragments() {
        mFragments.clear();
        mFragments.add(WithdrawalRecordFragment.newInstance(0));
        mFragments.add(WithdrawalRecordFragment.newInstance(1));
        mFragments.add(WithdrawalRecordFragment.newInstance(3));

        mViewPager.setNoScroll(false);
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), mFragments,
                ResUtils.getStringArray(R.array.im_withdrawal_record_type)));//滑动ViewPager、tab同步
        switchButton.setViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(mFragments.size());//设置缓存页面的数量，避免重复创建

        // Starts on the first tab, which is the page built with argument 0.
        switchButton.setCurrentItem(0);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The back arrow pops this fragment off the stack.
        mToolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView imageView) {
                pop();
            }
        });
        mToolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                //跳转微信客服
                CustomServiceManager.getInstance().jumpToWxCustomer();

            }
        });
        //设置点击切换监听
        switchButton.setOnSwitchListener(new SwitchButton.OnSwitchListener() {
            @Override
            public void onSwitch(View view, int position) {
                // Only the pager is moved here; its page-change listener below then refreshes the
                // page.
                mViewPager.setCurrentItem(position);
            }
        });

        //页面切换时刷新对应页面的数据
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                try {
                    // The index follows the order used in initFragments, so position 2 refreshes
                    // the page built with argument 3.
                    WithdrawalRecordFragment fragment= (WithdrawalRecordFragment) mFragments.get(i);
                    fragment.updateData();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void initView() {

        // Records a show statistic each time the view is built, before any views are looked up.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.task_money_Recording_show.key,
                DelayPutStatHelper.DelayPutStatMnum.task_money_Recording_show.loc,true);
        mToolBar=findViewById(R.id.tool_bar);
        mTvAmount=findViewById(R.id.tv_amount);
        switchButton =findViewById(R.id.sb_tab);
        mViewPager=findViewById(R.id.nsvp_income);
        tvAuditAmount = findViewById(R.id.tv_audit_amount);
        flAdContainer2 = findViewById(R.id.fl_ad_container2);
        // This must run after the lookups above, because it uses mViewPager and switchButton.
        initFragments();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Other event types go only to the superclass. A missing or empty total shows "0", so a
        // value from an earlier event never stays on screen.
        if (event instanceof WithdrawalRecordListBean){
            WithdrawalRecordListBean bean= (WithdrawalRecordListBean) event;
            if (bean!=null && !TextUtils.isEmpty(bean.getShowTotalWithdrawAmount())){
                mTvAmount.setText(bean.getShowTotalWithdrawAmount());
            }else {
                mTvAmount.setText("0");
            }

            if (bean!=null && !TextUtils.isEmpty(bean.getShowAuditedAmountTotal())){
                tvAuditAmount.setText(bean.getShowAuditedAmountTotal());
            }else {
                tvAuditAmount.setText("0");
            }
        }
    }
}
