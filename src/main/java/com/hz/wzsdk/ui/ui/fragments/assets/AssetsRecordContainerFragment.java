/*
 * Shows a currency's asset records as three pages of AssetsRecordDetailsFragment (fund types 0, 1
 * and 2) in a ViewPager linked to a SwitchButton, under a header with the total and income/payout
 * figures. A dropdown popup over the labels in list sets the time range. Each page keeps its own
 * range index in its argument Bundle under "spinnerPosition", with "NotFirstSpinner" marking that
 * it has been set. Page switches and popup picks both go through updateData, which sets the header
 * rows, requests the header figures through the presenter and asks the page to load.
 * onAmountDetailResult then fills the header or shows an ad when the result is null.
 */
package com.hz.wzsdk.ui.ui.fragments.assets;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.view.SwitchButton;
import com.hz.wzsdk.ui.IView.assets.IAssetsRecordView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.AmountDetailListBean;
import com.hz.wzsdk.ui.presenter.assets.AssetsRecordPresenter;
import com.hz.wzsdk.ui.ui.fragments.libaray.BaseRcvPagingFragment;
import com.hz.wzsdk.ui.ui.popupwindow.AssetsRecordPopup;

import java.util.ArrayList;
import java.util.List;

public class AssetsRecordContainerFragment extends BaseCoreFragment implements IAssetsRecordView {
    /**
     * Argument key for the currency type; initFragments falls back to 2 when it is absent.
     */
    private static final String CURRENCY_TYPE = "currencyType";
    /**
     * Never changed in the shown code, so the SwitchButton always starts on the first tab.
     */
    private int mCurrentIndex = 0;
    @InjectPresenter
    private AssetsRecordPresenter mPresenter;
    private CustomToolBar toolBar;
    private int currencyType;
    private TextView tvAmount;
    private MultipleTextView mtvIncome;
    private MultipleTextView mtvPayout;
    private FrameLayout flAdContainer;
    private FrameLayout flAdContainer2;
    private LinearLayout llTotal;
    private SwitchButton switchButton;
    private TextView tvAssetsRecord;
    /**
     * Time-range labels for the popup, filled in initView; an index into this list is the range
     * passed on as "spinnerPosition" (0 all, 1 last week, 2 last month).
     */
    private List<String> list = new ArrayList<>();
    private AssetsRecordPopup recordPopup;

    public static AssetsRecordContainerFragment newInstance(int currencyType) {
        AssetsRecordContainerFragment fragment = new AssetsRecordContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CURRENCY_TYPE, currencyType);
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    /**
     * The first time a page is shown its Bundle has no "NotFirstSpinner" flag, so the range
     * defaults to index 1 and the flag is set; later visits restore whichever range that page last
     * used. The Bundle is read from mViewPager's current item, while the load uses the position
     * argument.
     */
    private void refreshData(int position) {
        int currentItem = mViewPager.getCurrentItem();
        Bundle bundle = mFragments.get(currentItem).getSupportArguments();
        if (!bundle.getBoolean("NotFirstSpinner")) {
            bundle.putBoolean("NotFirstSpinner", true);
            tvAssetsRecord.setText(list.get(1));
            bundle.putInt("spinnerPosition", 1);
        }
        tvAssetsRecord.setText(list.get(bundle.getInt("spinnerPosition")));
        updateData(position, bundle.getInt("spinnerPosition"));
        // updateData has already asked this page to load, so this page's getData runs twice per
        // refreshData.
        AssetsRecordDetailsFragment fragment1 = (AssetsRecordDetailsFragment) mFragments.get(position);
        fragment1.getData();
    }

    /**
     * Picking a popup entry changes only the current page's range; the other pages keep their own
     * values in their Bundles.
     */
    private void showPop(View view) {
        recordPopup = new AssetsRecordPopup(_mActivity, list, new AssetsRecordPopup.onPopupWindowCallback() {
            @Override
            public void getTitle(int position) {
                tvAssetsRecord.setText(list.get(position));
                BaseRcvPagingFragment fragment = (BaseRcvPagingFragment) mFragments.get(mViewPager.getCurrentItem());
                Bundle bundle = fragment.getSupportArguments();
                // A page with no arguments gets an empty Bundle first, so the puts below have
                // somewhere to go.
                if (bundle == null) {
                    fragment.setArguments(new Bundle());
                    bundle = fragment.getSupportArguments();
                }
                bundle.putInt("spinnerPosition", position);
                // Page is reset to 1 so the list reloads from its start under the new range.
                bundle.putInt("page", 1);
                bundle.putBoolean("NotFirstSpinner", true);
                fragment.addSupportArguments(bundle);
                fragment.spinnerFreshData();
                fragment.getData();
                updateData(mViewPager.getCurrentItem(), position);
            }
        });
        recordPopup.showAsDropDown(view, 0, 0);
    }

    /**
     * position picks which header rows show: 0 shows both, 1 only income, 2 only payout; any other
     * value leaves them as they were. Example: updateData(2, 1) hides income, requests fund type 2
     * with range 1 and loads the third page.
     */
    private void updateData(int position, int rankPosition) {
        if (position == 0) {
            mtvIncome.setVisibility(View.VISIBLE);
            mtvPayout.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            mtvIncome.setVisibility(View.VISIBLE);
            mtvPayout.setVisibility(View.GONE);
        } else if (position == 2) {
            mtvIncome.setVisibility(View.GONE);
            mtvPayout.setVisibility(View.VISIBLE);
        }
        getData(position, rankPosition);
        AssetsRecordDetailsFragment fragment1 = (AssetsRecordDetailsFragment) mFragments.get(position);
        fragment1.getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_assets_details_container;
    }

    @Override
    public void initData() {
        // Start state: first page with range 1 (last week), before any page-change or switch
        // callback has fired.
        updateData(0, 1);
        AdManager.getInstance().showBanner(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        switchButton.setOnSwitchListener(new SwitchButton.OnSwitchListener() {
            @Override
            public void onSwitch(View view, int position) {
                refreshData(position);
            }
        });
    }

    public void initFragments() {
        mFragments.clear();
        // The currency type is read here, so initFragments must run before getData uses
        // currencyType.
        currencyType = getSupportArguments().getInt(CURRENCY_TYPE, 2);
        // The second argument matches the page index, which is also the fund type that updateData
        // and getData pass on.
        mFragments.add(AssetsRecordDetailsFragment.newInstance(currencyType, 0));
        mFragments.add(AssetsRecordDetailsFragment.newInstance(currencyType, 1));
        mFragments.add(AssetsRecordDetailsFragment.newInstance(currencyType, 2));
    }

    @Override
    public void initListener() {
        super.initListener();
        toolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });
        toolBar.setOnBackClickListener(v -> {
            pop();
        });
        tvAssetsRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                showPop(v);
            }
        });

    }

    @Override
    public void initView() {
        initFragments();
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.task_earnings_show.key, DelayPutStatHelper.DelayPutStatMnum.task_earnings_show.loc,
                true);
        list.clear();
        list.add("全部");
        list.add("最近一周");
        list.add("最近一个月");
        switchButton = findViewById(R.id.sb_tab);
        mViewPager = findViewById(R.id.nsp);
        toolBar = findViewById(R.id.tool_bar);
        flAdContainer = findViewById(R.id.fl_ad_container);
        llTotal = findViewById(R.id.ll_total);
        tvAmount = findViewById(R.id.tv_amount);
        mtvIncome = findViewById(R.id.mtv_income);
        mtvPayout = findViewById(R.id.mtv_payout);
        flAdContainer2 = findViewById(R.id.fl_ad_container2);

        tvAssetsRecord = findViewById(R.id.tv_assets_record);

        mViewPager.setNoScroll(false);
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), mFragments,
                ResUtils.getStringArray(R.array.assets_details_type)));
        switchButton.setViewPager(mViewPager);

// 设置预加载
        mViewPager.setOffscreenPageLimit(mFragments.size());
        switchButton.setCurrentItem(mCurrentIndex);
    }

    @Override
    public void onAmountDetailResult(AmountDetailListBean amountDetailListBean, boolean isClearPage) {
        // On a null result the top container shows a flow ad and the header keeps its previous
        // figures; on any other result the ad container is hidden.
        if (amountDetailListBean == null) {
            AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad(), false);
            return;
        } else {
            flAdContainer.setVisibility(View.GONE);
        }
        float totalIncomeAmount = amountDetailListBean.getTotalIncomeAmount();
        // Math.round gives the nearest int, so the difference is zero only for whole totals: 12.0
        // shows as "12", and 12.5 shows as "12.50".
        float round = Math.round(totalIncomeAmount) - totalIncomeAmount;
        if (round == 0) {
            tvAmount.setText(String.format("%.0f", amountDetailListBean.getTotalIncomeAmount()));
        } else {
            tvAmount.setText(String.format("%.2f", amountDetailListBean.getTotalIncomeAmount()));
        }

        // Empty strings leave the row's earlier text in place.
        if (!TextUtils.isEmpty(amountDetailListBean.getIncomeAmount())) {
            mtvIncome.setContentText(amountDetailListBean.getIncomeAmount());
        }
        if (!TextUtils.isEmpty(amountDetailListBean.getExpendAmount())) {
            mtvPayout.setContentText(amountDetailListBean.getExpendAmount());
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // An open popup is dismissed, and the back press is still handed to the base class.
        if (recordPopup != null && recordPopup.isShowing()) {
            recordPopup.dismiss();
        }
        return super.onBackPressedSupport();
    }

    /**
     * The presenter call is wrapped in a Worker and run through TaskManager's executeSingleTask;
     * the arguments are 15, 1, the fund type, the currency type from initFragments and the range
     * index.
     */
    public void getData(int fundType, int selectPosition) {
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... objects) {
                mPresenter.getDetailList(15, 1, fundType, currencyType, selectPosition);
            }
        });
    }
}
