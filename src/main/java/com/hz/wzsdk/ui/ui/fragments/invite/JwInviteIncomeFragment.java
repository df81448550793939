/*
 * Shows the invite-income screen: a header with the total income and three breakdown amounts, a
 * tab switch over a pager of JwInviteIncomeListFragment pages, and a bottom banner ad. initView
 * binds the views, records a show statistic, builds the pages through initFragments and then
 * requests the banner. initData asks the injected presenter for the income summary, which comes
 * back through multiFissionMyIncome or multiFissionFail. The day-stat and detail callbacks of the
 * shared view interface do nothing here, because the child list pages load and show those lists
 * themselves.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.view.SwitchButton;
import com.hz.wzsdk.ui.IView.invite.IInviteIncomeView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDayStatBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDetailNewBean;
import com.hz.wzsdk.ui.presenter.invite.InviteIncomePresenter;

/**
 * 佣金
 */
public class JwInviteIncomeFragment extends BaseCoreFragment implements IInviteIncomeView {

    @InjectPresenter
    public InviteIncomePresenter presenter;

    private LinearLayout ll_back;
    private MultipleTextView ctvIncomeAmount;
    private TextView tvIncomePromotion, tvIncomeActivity, tvIncomeNewer;
    private SwitchButton switchButton;
    private NoScrollViewPager mViewPager;
    private FrameLayout flAdContainer;
    /**
     * Tab that initFragments selects on the switch and pager; nothing in this class changes it, so
     * it stays 0.
     */
    private int mCurrentIndex = 0;


    public static JwInviteIncomeFragment newInstance() {
        Bundle args = new Bundle();
        JwInviteIncomeFragment fragment = new JwInviteIncomeFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    /**
     * 加载切换页面
     */
    public void initFragments() {
        // initFragments dereferences switchButton and mViewPager, so it must run after initView
        // has bound them. Clearing first stops a repeated call from stacking duplicate pages.
        mFragments.clear();
        mFragments.add(JwInviteIncomeListFragment.newInstance(JwInviteIncomeListFragment.TYPE_DAY_STAT));
        mFragments.add(JwInviteIncomeListFragment.newInstance(JwInviteIncomeListFragment.TYPE_ACTIVITY));
        // When chRemark is 3, a third promotion page is added and titles come from invite_income.
        // Otherwise only two pages exist, so the switch's third tab is hidden and titles come from
        // invite_income2.
        if (QuickManager.INSTANCE.chRemark == 3) {
            mFragments.add(JwInviteIncomeListFragment.newInstance(JwInviteIncomeListFragment.TYPE_PROMOTION));
            mViewPager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), mFragments, ResUtils.getStringArray(R.array.invite_income)));
        } else {
            // The third child is hidden only when the switch has exactly three children, so a
            // layout with a different tab count is left untouched.
            if (switchButton.getChildCount() == 3) {
                switchButton.getChildAt(2).setVisibility(View.GONE);
            }
            mViewPager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), mFragments, ResUtils.getStringArray(R.array.invite_income2)));
        }
        mViewPager.setNoScroll(false);
        switchButton.setViewPager(mViewPager);
        // The offscreen limit equals the page count (2 or 3), so the pager keeps every page alive
        // and each list keeps its loaded rows across tab changes.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // This runs after setViewPager so that selecting the tab also moves the pager.
        switchButton.setCurrentItem(mCurrentIndex);
    }

    @Override
    public void initView() {
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.all_earnings_show.key,
                DelayPutStatHelper.DelayPutStatMnum.all_earnings_show.loc, true);
        ll_back =findViewById(R.id.ll_back);
        ctvIncomeAmount = findViewById(R.id.ctv_income_amount);
        tvIncomePromotion = findViewById(R.id.tv_income_promotion);
        tvIncomeActivity = findViewById(R.id.tv_income_activity);
        tvIncomeNewer = findViewById(R.id.tv_income_newer);
        switchButton = findViewById(R.id.sb_tab);
        mViewPager = findViewById(R.id.nsvp_income);
        flAdContainer = findViewById(R.id.fl_ad_container);
        initFragments();
        // The banner uses the page-bottom ad slot from ContentConfig.
        AdManager.getInstance().showBanner(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    public void initListener() {
        super.initListener();
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }

    /**
     * 加载数据
     */
    private void getData() {
        presenter.getIncome();
    }


    @Override
    public void initData() {
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_income;
    }

    @Override
    public void multiFissionFail(String message) {
        ToastUtils.toast(message);
    }

    @Override
    public void multiFissionMyIncome(MultiFissionIncomeBean bean) {
        // A null bean leaves the previous texts in place. The promotion text takes the range
        // divide amount, and the activity text takes the direct divide amount.
        if (bean != null) {
            ctvIncomeAmount.setContentText(bean.getTotalIncome());
            tvIncomePromotion.setText(bean.getRangeDivideAmt());
            tvIncomeActivity.setText(bean.getDirectDivideAmt());
            tvIncomeNewer.setText(bean.getInviteNewAmt());
        }
    }

    @Override
    public void multiFissionMyIncomeDayStat(MultiFissionIncomeDayStatBean dayStatBeans) {

    }

    @Override
    public void multiFissionMyIncomeDetail(MultiFissionIncomeDetailNewBean beans) {

    }
}
