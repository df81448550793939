/*
 * Shows a paged, filterable list of red-packet records, split into an income tab and a payout tab,
 * with running totals and ad slots. initView builds the list, the two picker option lists and the
 * first request. The tab labels, refresh, load-more and both pickers all lead into getData, which
 * hands the request to the injected presenter inside a TaskManager worker. The result comes back
 * through onAmountRedPacketDetailList, which replaces the list on page 1 and appends on later
 * pages. The fields page, fundType, lastPosition and walletTypeLastPosition hold the shared query
 * state; every trigger except load-more resets page to 1 before requesting.
 */
package com.hz.wzsdk.ui.ui.fragments.assets;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.assets.IAssetsRedPacketRecordView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.AmountRedPacketDetailListBean;
import com.hz.wzsdk.ui.entity.assets.AssetsDateBean;
import com.hz.wzsdk.ui.presenter.assets.AssetsRedPacketRecordPresenter;
import com.hz.wzsdk.ui.ui.adapter.assets.AssetsRedPacketAdapter;
import com.hz.wzsdk.ui.ui.dialog.AssetsDatePickerDialog;

import java.util.ArrayList;
import java.util.List;

public class AssetsRedPacketRecordFragment extends BaseCoreFragment implements IAssetsRedPacketRecordView {

    private LinearLayout llBack;
    private LinearLayout llRight;
    private TextView tvIncome;
    private TextView tvPay;
    private ImageView iv1;
    private ImageView iv2;
    private TextView tvAssetsRecord;
    private TextView tvAssetsWalletType;


    private MultipleTextView mtvPayout;
    private MultipleTextView mtvIncome;
    private CustomRecyclerView crvList;
    private FrameLayout flAdContainer;
    private FrameLayout flAdContainer2;
    private LinearLayout llEmpty;
    private ImageView ivEmpty;
    /**
     * Replaced rather than reused when the tab changes, because the adapter is built with a fixed
     * fundType.
     */
    private AssetsRedPacketAdapter detailAdapter;
    /**
     * Options for the time-range picker: index 0 is all, 1 is the last week and 2 is the last
     * month, matching the labels set in the picker callback.
     */
    private List<AssetsDateBean> detaList;
    /**
     * Options for the wallet-type picker, indexes 0 to 3; only the payout request passes the
     * chosen index on.
     */
    private List<AssetsDateBean> walleTypeList;

    /**
     * 1-based page number, read by getData's worker when it runs, so it must be set before getData
     * is called.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Selected time-range index into detaList. It starts at 1, so the first request covers the
     * last week, matching the entry created checked.
     */
    private int lastPosition = 1;
    /**
     * Selected wallet-type index into walleTypeList; 0 is the all-types entry, which is created
     * checked.
     */
    private int walletTypeLastPosition = 0;
    private int fundType = 0;// 0收益明细   1支出明细


    /**
     * mPresenter has no assignment in this class; it carries the InjectPresenter annotation.
     */
    @InjectPresenter
    private AssetsRedPacketRecordPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_assets_red_packet_details;
    }

    @Override
    public void initView() {
        llBack = findViewById(R.id.ll_back);
        llRight = findViewById(R.id.ll_right);
        tvIncome = findViewById(R.id.tv_income);
        tvPay = findViewById(R.id.tv_pay);
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        tvAssetsRecord = findViewById(R.id.tv_assets_record);
        mtvPayout = findViewById(R.id.mtv_payout);
        mtvIncome = findViewById(R.id.mtv_income);
        crvList = findViewById(R.id.crv_list);
        flAdContainer = findViewById(R.id.fl_ad_container);
        flAdContainer2 = findViewById(R.id.fl_ad_container2);
        llEmpty = findViewById(R.id.ll_empty);
        tvAssetsWalletType = findViewById(R.id.tv_assets_walletType);
        ivEmpty = findViewById(R.id.iv_empty);

        // Both pull-to-refresh and load-more feed the listener set in initListener, which resets
        // or advances page.
        crvList.setLoadMoreEnabled(true);
        crvList.setRefreshEnabled(true);
        crvList.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Adds a dp_10 gap below every row; outRect is in pixels, which getDimension already
        // returns.
        crvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dp_10);
            }
        });
        // The adapter takes fundType at construction, here 0, so the income tab is the starting
        // one.
        detailAdapter = new AssetsRedPacketAdapter(_mActivity, fundType);
        crvList.setAdapter(detailAdapter);
        page = 1;

        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.im_red_details_show.key,
                DelayPutStatHelper.DelayPutStatMnum.im_red_details_show.loc, true);

        // The check flags set here give the default highlighted option in each picker.
        detaList = new ArrayList<>();
        AssetsDateBean assetsDateBean = new AssetsDateBean();
        assetsDateBean.setCheck(false);
        assetsDateBean.setTitle("全部");
        detaList.add(assetsDateBean);
        AssetsDateBean assetsDateBean1 = new AssetsDateBean();
        assetsDateBean1.setCheck(true);
        assetsDateBean1.setTitle("最近一周");
        detaList.add(assetsDateBean1);
        AssetsDateBean assetsDateBean2 = new AssetsDateBean();
        assetsDateBean2.setCheck(false);
        assetsDateBean2.setTitle("最近一月");
        detaList.add(assetsDateBean2);


        walleTypeList = new ArrayList<>();
        AssetsDateBean assetsTypeBean3 = new AssetsDateBean();
        assetsTypeBean3.setCheck(true);
        assetsTypeBean3.setTitle("全部类型");
        walleTypeList.add(assetsTypeBean3);
        AssetsDateBean assetsTypeBean4 = new AssetsDateBean();
        assetsTypeBean4.setCheck(false);
        assetsTypeBean4.setTitle("余额钱包");
        walleTypeList.add(assetsTypeBean4);
        AssetsDateBean assetsTypeBean5 = new AssetsDateBean();
        assetsTypeBean5.setCheck(false);
        assetsTypeBean5.setTitle("邀请钱包");
        walleTypeList.add(assetsTypeBean5);
        AssetsDateBean assetsTypeBean6 = new AssetsDateBean();
        assetsTypeBean6.setCheck(false);
        assetsTypeBean6.setTitle("红包钱包");
        walleTypeList.add(assetsTypeBean6);

        // 广告位
        AdManager.getInstance().showBanner(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getImredadget());

        // First load is income records for the last week, page 1, with no loading view shown
        // beforehand.
        getData(fundType, lastPosition, walletTypeLastPosition);
    }

    @Override
    public void initListener() {
        super.initListener();

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a second tap that arrives too soon after the first, so the fragment is
                // not popped twice.
                if (ClickUtils.isFastDoubleClick(view)) return;
                AssetsRedPacketRecordFragment.this.pop();
            }
        });

        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) return;
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });

        tvIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTab(0);
            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTab(1);
            }
        });

        // Load-more advances page and keeps the current filters. Refresh restarts at page 1 and
        // shows the loading view, which onAmountRedPacketDetailList hides.
        crvList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request so the worker reads the new value; for example,
                // after two load-mores page is 3.
                page++;
                getData(fundType, lastPosition, walletTypeLastPosition);
            }

            @Override
            public void onRefresh() {
                page = 1;
                showLoading(null);
                getData(fundType, lastPosition, walletTypeLastPosition);
            }
        });

        tvAssetsRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the current range as checked before the dialog gets the list; the flags of
                // the other entries are left as they are.
                detaList.get(lastPosition).setCheck(true);
                new AssetsDatePickerDialog(_mActivity, detaList, new AssetsDatePickerDialog.onDateSelectCallBack() {
                    @Override
                    public void date(int position) {
                        // A position outside 0 to 2 leaves the label unchanged but is still stored
                        // as lastPosition.
                        if (position == 0) {
                            tvAssetsRecord.setText("全部");
                        } else if (position == 1) {
                            tvAssetsRecord.setText("最近一周");
                        } else if (position == 2) {
                            tvAssetsRecord.setText("最近一月");
                        }
                        lastPosition = position;
                        // A new filter restarts paging, so the response is handled as page 1 and
                        // replaces the list.
                        page = 1;
                        getData(fundType, lastPosition, walletTypeLastPosition);
                    }
                }).show();
            }
        });

        tvAssetsWalletType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the date picker, applied to the wallet-type list and its own
                // index.
                walleTypeList.get(walletTypeLastPosition).setCheck(true);
                new AssetsDatePickerDialog(_mActivity, walleTypeList, new AssetsDatePickerDialog.onDateSelectCallBack() {
                    @Override
                    public void date(int position) {
                        if (position == 0) {
                            tvAssetsWalletType.setText("全部类型");
                        } else if (position == 1) {
                            tvAssetsWalletType.setText("余额钱包");
                        } else if (position == 2) {
                            tvAssetsWalletType.setText("邀请钱包");
                        } else if (position == 3) {
                            tvAssetsWalletType.setText("红包钱包");
                        }
                        walletTypeLastPosition = position;
                        page = 1;
                        // On the income tab the wallet-type label is hidden, and receiveRecordList
                        // is not given walletTypePosition anyway.
                        getData(fundType, lastPosition, walletTypeLastPosition);
                    }
                }).show();
            }
        });

    }

    @Override
    public void initData() {

    }


    /**
     * Plain factory with no arguments; all state starts from the field defaults.
     */
    public static AssetsRedPacketRecordFragment newInstance() {
        return new AssetsRedPacketRecordFragment();
    }


    /**
     * Handles one page of results. Whether it counts as a first page is decided by the current
     * value of the field page, not by anything in the response. The fundType parameter, not the
     * field, picks which total is written.
     */
    @Override
    public void onAmountRedPacketDetailList(AmountRedPacketDetailListBean amountRedPacketDetailListBean, boolean nomore, int fundType) {
        // Hides the loading view shown by refresh or updateTab; load-more shows none.
        hideLoading(null);
        if (page == 1) {
            crvList.refreshComplete();
            crvList.loadMoreReLoad();
            // A null bean, a null list and an empty list are all treated as no records.
            if (amountRedPacketDetailListBean == null || amountRedPacketDetailListBean.getList() == null || amountRedPacketDetailListBean.getList().size() == 0) {
                detailAdapter.clear();
                llEmpty.setVisibility(View.VISIBLE);
                // Only the total for the given fund type is zeroed, and each tab has its own empty
                // picture.
                if (fundType == 0) {
                    ivEmpty.setImageResource(R.drawable.ic_im_red_packet_unget);
                    mtvIncome.setContentText("0");
                } else if (fundType == 1) {
                    ivEmpty.setImageResource(R.drawable.ic_im_red_packet_unsend);
                    mtvPayout.setContentText("0");
                }
                crvList.setVisibility(View.GONE);
                // In the empty state the feed ad fills flAdContainer; the non-empty branch hides
                // that container.
                AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getImredadget(), false);
            } else {
                flAdContainer.setVisibility(View.GONE);
                llEmpty.setVisibility(View.GONE);
                crvList.setVisibility(View.VISIBLE);
                if (fundType == 0) {
                    // A missing or empty total is shown as "0" instead of a blank field.
                    if (!TextUtils.isEmpty(amountRedPacketDetailListBean.getTotalAmount())) {
                        mtvIncome.setContentText(amountRedPacketDetailListBean.getTotalAmount());
                    } else {
                        mtvIncome.setContentText("0");
                    }
                }else if (fundType == 1) {
                    if (!TextUtils.isEmpty(amountRedPacketDetailListBean.getTotalAmount())) {
                        mtvPayout.setContentText(amountRedPacketDetailListBean.getTotalAmount());
                    } else {
                        mtvPayout.setContentText("0");
                    }
                }

                // Page 1 replaces whatever the adapter held, for example the rows of the previous
                // filter.
                detailAdapter.replaceAll(amountRedPacketDetailListBean.getList());
            }
        } else {
            // When nomore is true, only the end-of-list state is set; the bean's list is not added
            // in that branch.
            if (nomore) {
                crvList.hasNoMore();
            } else {
                // A null bean on a later page adds nothing but still completes the load-more.
                if (amountRedPacketDetailListBean != null) {
                    detailAdapter.addAll(amountRedPacketDetailListBean.getList());
                }
                crvList.loadMoreComplete();
            }
        }
    }

    /**
     * The parameters are captured for the worker, but page and pageSize are read from the fields
     * when the worker runs. fundType 0 calls receiveRecordList without the wallet type, 1 calls
     * sendRecordList with it, and any other value sends nothing.
     */
    public void getData(int fundType, int lastPosition, int walletTypePosition) {
        // The presenter call runs inside a TaskManager Worker rather than directly in the caller.
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... args) {

                if (fundType == 0) {
                    //收益流水
                    mPresenter.receiveRecordList(pageSize, page, lastPosition, fundType);
                } else if (fundType == 1) {
                    //支出流水
                    mPresenter.sendRecordList(pageSize, page, lastPosition, walletTypePosition, fundType);
                }
            }
        });
    }


    /**
     * 更新tab
     */
    private void updateTab(int fundType) {
        // Switching tabs shows loading, restarts at page 1 and keeps both filter positions.
        showLoading(null);
        page = 1;
        this.fundType = fundType;
        // A new adapter is needed because the fund type is fixed at construction; the old
        // adapter's rows are no longer shown once this one is set.
        detailAdapter = new AssetsRedPacketAdapter(_mActivity, fundType);
        crvList.setAdapter(detailAdapter);
        if (fundType == 0) {
            mtvIncome.setVisibility(View.VISIBLE);
            mtvPayout.setVisibility(View.GONE);
            tvIncome.setTextColor(ResUtils.getColor(R.color.color_e83f3f));
            // The dimension goes through px2sp because setTextSize takes sp by default. The active
            // tab gets dp_17 and the other gets dp_16.
            tvIncome.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_17)));
            tvIncome.setBackground(ResUtils.getDrawable(R.drawable.shape_assets_btn_bg));
            tvIncome.setTypeface(null, Typeface.BOLD);

            tvPay.setTextColor(ResUtils.getColor(R.color.white));
            tvPay.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_16)));
            tvPay.setBackground(null);
            tvPay.setTypeface(null, Typeface.NORMAL);

            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.INVISIBLE);
            // The wallet-type filter appears only on the payout tab, the only request that uses
            // it.
            tvAssetsWalletType.setVisibility(View.GONE);
        } else {
            mtvIncome.setVisibility(View.GONE);
            mtvPayout.setVisibility(View.VISIBLE);
            tvIncome.setTextColor(ResUtils.getColor(R.color.white));
            tvIncome.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_16)));
            tvIncome.setBackground(null);
            tvIncome.setTypeface(null, Typeface.NORMAL);


            tvPay.setTextColor(ResUtils.getColor(R.color.color_e83f3f));
            tvPay.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_17)));
            tvPay.setBackground(ResUtils.getDrawable(R.drawable.shape_assets_btn_bg));
            tvPay.setTypeface(null, Typeface.BOLD);

            iv1.setVisibility(View.INVISIBLE);
            iv2.setVisibility(View.VISIBLE);
            tvAssetsWalletType.setVisibility(View.VISIBLE);
        }
        // Passes the new fund type; lastPosition here is the field, so the chosen time range
        // carries over between tabs.
        getData(this.fundType, lastPosition, walletTypeLastPosition);
    }
}
