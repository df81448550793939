/*
 * Shows the user's fund records as a paged list that can be filtered by flow direction and date
 * range, with ad slots around it. Three tabs set fundType to 0, 1 or 2, and a date dialog sets
 * lastPosition to 0, 1 or 2; each change resets page to 1 and calls getData, which hands the query
 * to AssetsRecordPresenter on a background task. The presenter answers through
 * onAmountDetailResult, which replaces the list on page 1 and appends rows or ends paging on later
 * pages. Pull-to-refresh and load-more drive the same page counter, so every request reads the
 * shared page, fundType and lastPosition fields.
 */
package com.hz.wzsdk.ui.ui.fragments.assets;

import android.graphics.Rect;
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
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.assets.IAssetsRecordView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.AmountDetailListBean;
import com.hz.wzsdk.ui.entity.assets.AssetsDateBean;
import com.hz.wzsdk.ui.presenter.assets.AssetsRecordPresenter;
import com.hz.wzsdk.ui.ui.adapter.assets.AssetsDetailAdapter;
import com.hz.wzsdk.ui.ui.dialog.AssetsDatePickerDialog;

import java.util.ArrayList;
import java.util.List;

public class AssetsRecordContainerNewFragment extends BaseCoreFragment implements IAssetsRecordView {
    private LinearLayout llBack;
    private LinearLayout llRight;
    private TextView tvAll;
    private TextView tvIncome;
    private TextView tvPay;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private TextView tvAssetsRecord;
    private CustomRecyclerView crvList;
    private AssetsDetailAdapter detailAdapter;
    private MultipleTextView mtvPayout,mtvIncome;
    /**
     * Date-range options for the picker dialog, in the order 全部, 最近一周, 最近一月. A picker position is
     * used both as an index into this list and as the range value sent to the presenter.
     */
    private List<AssetsDateBean> detaList;
    @InjectPresenter
    private AssetsRecordPresenter mPresenter;
    private FrameLayout flAdContainer,flAdContainer2;
    private LinearLayout llEmpty;
    /**
     * Page to request next. A value of 1 means a fresh load, and onAmountDetailResult branches on
     * it to choose between replacing and appending.
     */
    private int page = 1;
    private int pageSize=15;
    /**
     * Starts at 1 to match the date option that initView builds already checked.
     */
    private int lastPosition=1;//最近一周
    /**
     * Set by updateTab in tab order: 0 all, 1 income, 2 pay.
     */
    private int fundType=0;//全部

    public AssetsRecordContainerNewFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_assets_details_container_new;
    }

    @Override
    public void initListener() {
        super.initListener();

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                pop();
            }
        });

        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab passes its own index, and updateTab stores that index as fundType.
                updateTab(0);
            }
        });

        tvIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTab(1);
            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTab(2);
            }
        });

        crvList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the fetch so the request asks for the following page, and
                // the result then takes the append branch because page is no longer 1.
                page++;
                getData(fundType,lastPosition);
            }

            @Override
            public void onRefresh() {
                // Going back to page 1 makes the result replace the list and re-enable load-more.
                page = 1;
                showLoading(null);
                getData(fundType,lastPosition);
            }
        });

        tvAssetsRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the current range as selected before the dialog opens, so the dialog shows
                // the active choice.
                detaList.get(lastPosition).setCheck(true);
                new AssetsDatePickerDialog(_mActivity, detaList, new AssetsDatePickerDialog.onDateSelectCallBack() {
                    @Override
                    public void date(int position) {
                        // Positions outside 0 to 2 leave the label unchanged but are still stored
                        // and sent as the range.
                        if (position==0){
                            tvAssetsRecord.setText("全部");
                        }else if (position==1){
                            tvAssetsRecord.setText("最近一周");
                        }else if (position==2){
                            tvAssetsRecord.setText("最近一月");
                        }
                        lastPosition=position;
                        // A new range starts from the first page. Unlike updateTab, this path
                        // shows no loading indicator.
                        page=1;
                        getData(fundType,lastPosition);
                    }
                }).show();
            }
        });
    }

    @Override
    public void initView() {
        llBack = findViewById(R.id.ll_back);
        llRight = findViewById(R.id.ll_right);
        tvAll = findViewById(R.id.tv_all);
        tvIncome = findViewById(R.id.tv_income);
        tvPay = findViewById(R.id.tv_pay);
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        iv3 = findViewById(R.id.iv3);
        tvAssetsRecord = findViewById(R.id.tv_assets_record);
        mtvPayout = findViewById(R.id.mtv_payout);
        mtvIncome = findViewById(R.id.mtv_income);
        crvList = findViewById(R.id.crv_list);
        flAdContainer = findViewById(R.id.fl_ad_container);
        flAdContainer2 = findViewById(R.id.fl_ad_container2);

        // Both callbacks set in initListener depend on these being on; refresh resets page and
        // load-more advances it.
        crvList.setLoadMoreEnabled(true);
        crvList.setRefreshEnabled(true);

        crvList.setLayoutManager(new LinearLayoutManager(_mActivity));
        crvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10dp gap below every item, including the last one.
                outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dp_10);
            }
        });
        detailAdapter = new AssetsDetailAdapter(_mActivity);
        crvList.setAdapter(detailAdapter);
        page=1;

        // Builds the three range options. Index 1 starts checked, in step with the initial
        // lastPosition.
        detaList = new ArrayList<>();
        AssetsDateBean dateBean=new AssetsDateBean();
        dateBean.setCheck(false);
        dateBean.setTitle("全部");
        detaList.add(dateBean);

        AssetsDateBean dateWeekBean=new AssetsDateBean();
        dateWeekBean.setCheck(true);
        dateWeekBean.setTitle("最近一周");
        detaList.add(dateWeekBean);

        AssetsDateBean dateMonthBean=new AssetsDateBean();
        dateMonthBean.setCheck(false);
        dateMonthBean.setTitle("最近一月");
        detaList.add(dateMonthBean);


        // The bottom banner is shown once per view setup, whatever the list returns; flAdContainer
        // is kept for the empty state.
        AdManager.getInstance().showBanner(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
        // The first load uses the defaults: all flows (fundType 0), the last week (lastPosition 1)
        // and page 1.
        getData(fundType,lastPosition);

        llEmpty = findViewById(R.id.ll_empty);
    }

    @Override
    public void initData() {

    }

    public static AssetsRecordContainerNewFragment newInstance() {
        return new AssetsRecordContainerNewFragment();
    }

    /**
     * Queues one detail query on a worker task. fundType and selectPosition are captured at call
     * time, while page and pageSize are fields read when the worker runs, so any page change made
     * before it runs is what gets sent. The fixed 2 sits in the slot that
     * AssetsRecordDetailsFragment fills with its currency type, whose default there is also 2.
     */
    public void getData(int fundType,int selectPosition) {
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... objs) {
                mPresenter.getDetailList(pageSize,page,fundType,2,selectPosition);
            }
        });

    }

    /**
     * Switches the flow filter and restyles the tabs. The chosen tab gets red text at 17dp with
     * the button background; the others get white 16dp text and no background. Only the chosen
     * tab's indicator image is visible. Any index other than 0 or 1 is styled and sent as the pay
     * tab. Both totals show for 0, only income for 1, and only payout otherwise.
     */
    private void updateTab(int index) {
        showLoading(null);
        page=1;
        fundType=index;
        if (index==0){
            mtvIncome.setVisibility(View.VISIBLE);
            mtvPayout.setVisibility(View.VISIBLE);
            tvAll.setTextColor(ResUtils.getColor(R.color.color_e83f3f));
            // Dimension resources resolve to pixels, so they are converted to sp because the
            // one-argument setTextSize takes sp.
            tvAll.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_17)));
            tvAll.setBackground(ResUtils.getDrawable(R.drawable.shape_assets_btn_bg));

            tvIncome.setTextColor(ResUtils.getColor(R.color.white));
            tvIncome.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_16)));
            tvIncome.setBackground(null);

            tvPay.setTextColor(ResUtils.getColor(R.color.white));
            tvPay.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_16)));
            tvPay.setBackground(null);

            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.INVISIBLE);
            iv3.setVisibility(View.INVISIBLE);
        }else if (index==1){
            mtvIncome.setVisibility(View.VISIBLE);
            mtvPayout.setVisibility(View.GONE);
            tvAll.setTextColor(ResUtils.getColor(R.color.white));
            tvAll.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_16)));
            tvAll.setBackground(null);

            tvIncome.setTextColor(ResUtils.getColor(R.color.color_e83f3f));
            tvIncome.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_17)));
            tvIncome.setBackground(ResUtils.getDrawable(R.drawable.shape_assets_btn_bg));

            tvPay.setTextColor(ResUtils.getColor(R.color.white));
            tvPay.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_16)));
            tvPay.setBackground(null);

            iv1.setVisibility(View.INVISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.INVISIBLE);
        }else {
            mtvIncome.setVisibility(View.GONE);
            mtvPayout.setVisibility(View.VISIBLE);
            tvAll.setTextColor(ResUtils.getColor(R.color.white));
            tvAll.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_16)));
            tvAll.setBackground(null);

            tvIncome.setTextColor(ResUtils.getColor(R.color.white));
            tvIncome.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_16)));
            tvIncome.setBackground(null);

            tvPay.setTextColor(ResUtils.getColor(R.color.color_e83f3f));
            tvPay.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_17)));
            tvPay.setBackground(ResUtils.getDrawable(R.drawable.shape_assets_btn_bg));

            iv1.setVisibility(View.INVISIBLE);
            iv2.setVisibility(View.INVISIBLE);
            iv3.setVisibility(View.VISIBLE);
        }
        // The current date range is kept; only the flow filter and the page change.
        getData(fundType,lastPosition);
    }

    @Override
    public void onAmountDetailResult(AmountDetailListBean data, boolean isSuccess) {
        hideLoading(null);
        if (page == 1) {
            crvList.refreshComplete();
            crvList.loadMoreReLoad();
            if (data!=null&&data.getList()!=null&&data.getList().size()!=0){
                flAdContainer.setVisibility(View.GONE);
                llEmpty.setVisibility(View.GONE);
                crvList.setVisibility(View.VISIBLE);
                // A total is only overwritten when the server sends a non-empty value; otherwise
                // the previous text stays.
                if (!TextUtils.isEmpty(data.getIncomeAmount())){
                    mtvIncome.setContentText(data.getIncomeAmount());
                }

                if (!TextUtils.isEmpty(data.getExpendAmount())){
                    mtvPayout.setContentText(data.getExpendAmount());
                }

                detailAdapter.replaceAll(data.getList());
            }else{
                detailAdapter.clear();
                llEmpty.setVisibility(View.VISIBLE);
                crvList.setVisibility(View.GONE);
                AdManager.getInstance().showFlowInfo(_mActivity,flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad(),false);
            }
        } else {
            //分页加载的处理
            if (isSuccess) {
                //查询不到更多了
                crvList.hasNoMore();
            } else {
                // Reached when isSuccess is false on a later page. Null data appends nothing but
                // still completes the load-more state.
                if (data != null) {
                    detailAdapter.addAll(data.getList());
                }
                crvList.loadMoreComplete();
            }
        }
    }
}
