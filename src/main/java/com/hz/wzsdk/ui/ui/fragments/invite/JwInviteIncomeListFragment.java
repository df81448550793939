/*
 * Shows one page of the income pager, listing either daily income stats or income detail records
 * (activity or promotion), with paging, pull-to-refresh and a date/member search. The type read
 * from the arguments in initView picks the adapter, the presenter call in getData, and which
 * result callback fills the list. page, startTime, endTime and withdrawMemberId are shared state:
 * search and refresh set page to 1, load-more increments it, and the callbacks use page == 1 to
 * choose between replacing and appending. A failed load-more steps page back. An empty first page
 * hides the list, shows the empty view, sets the total to 0 and shows a feed ad.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.invite.IInviteIncomeView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDayStatBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDetailNewBean;
import com.hz.wzsdk.ui.presenter.invite.InviteIncomePresenter;
import com.hz.wzsdk.ui.ui.adapter.fission.JwFissionsIncomeDayStatAdapter;
import com.hz.wzsdk.ui.ui.adapter.fission.JwFissionsIncomePromotionAdapter;
import com.hz.wzsdk.ui.ui.dialog.JwInviteSearchDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 佣金 Fragment 列表
 */
public class JwInviteIncomeListFragment extends BaseCoreFragment implements IInviteIncomeView {
    @InjectPresenter
    public InviteIncomePresenter presenter;
    private CustomRecyclerView rvList;
    private FrameLayout flAdContainer;
    private MultipleTextView mtvTotalAmount;
    private ShapeTextView stvSearch;
    /**
     * Only the adapter matching type is created and the other stays null, so any code that touches
     * an adapter must branch on type, as multiFissionFail does.
     */
    private JwFissionsIncomeDayStatAdapter dayStatAdapter;
    private JwFissionsIncomePromotionAdapter promotionAdapter;
    private LinearLayout llData;
    private TextView tvDate;

    //每日统计；活动奖励明细；晋升奖励；
    public static final int TYPE_DAY_STAT = 0;
    public static final int TYPE_ACTIVITY = 1;
    public static final int TYPE_PROMOTION = 2;
    /**
     * Set once in initView from the arguments. A value other than 0, 1 or 2 gives no adapter, and
     * getData sends no request.
     */
    private int type;
    public static final String TYPE = "type";

    /**
     * Empty strings mean no date range. initData sends them as they are until a search sets a
     * range.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Stays null until a search supplies it, and is sent only with the two detail types.
     */
    private String withdrawMemberId;
    /**
     * Parses the search's start and end strings back into millis with the pattern yyyy-MM-dd.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Page index starts at 1. page == 1 marks a replacing load; higher values append.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Millisecond bounds of the current range, set by initTime or by a search.
     */
    private long afterDate = System.currentTimeMillis();
    private long beforeDate ;

    /**
     * 获取列表数据
     */
    private void getData() {
        // Day stats go to getIncomeDayStat. Activity and promotion both go to getIncomeDetail,
        // differing only in the last argument: 1 for activity, 0 for promotion.
        if (type == TYPE_DAY_STAT) {
            presenter.getIncomeDayStat(startTime, endTime, page, pageSize);
        } else if (type == TYPE_ACTIVITY) {
            presenter.getIncomeDetail(startTime, endTime, withdrawMemberId, page, pageSize, 1);
        } else if (type == TYPE_PROMOTION) {
            presenter.getIncomeDetail(startTime, endTime, withdrawMemberId, page, pageSize, 0);
        }
    }

    /**
     * Builds a seven-day window ending today. For example, if today is day 10 of the year,
     * subtracting 6 gives day 4, so the range runs from day 4 to day 10 inclusive. Both ends are
     * formatted as yyyy-MM-dd.
     */
    private void initTime(){
        Calendar calendar=GregorianCalendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR,-6);
        beforeDate = calendar.getTime().getTime();
        afterDate = System.currentTimeMillis();
        startTime = DateUtils.millis2String(beforeDate,"yyyy-MM-dd");
        endTime = DateUtils.millis2String(afterDate,"yyyy-MM-dd");
    }

    public static JwInviteIncomeListFragment newInstance(int type) {
        Bundle args = new Bundle();
        // initView reads the type back under the key TYPE.
        args.putInt(TYPE, type);
        JwInviteIncomeListFragment fragment = new JwInviteIncomeListFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public void initListener() {
        super.initListener();
        stvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets type, and its callback hands back the chosen dates and member
                // id.
                JwInviteSearchDialog dialog = new JwInviteSearchDialog(_mActivity, type,new JwInviteSearchDialog.onSearchCallBack() {
                    @Override
                    public void search(String startTimes, String endTimes, String withdrawMemberIds) {
                        startTime = startTimes;
                        endTime = endTimes;
                        withdrawMemberId = withdrawMemberIds;
                        // A range is applied only when both dates are non-empty, and the label
                        // then reads "start 至 end". If either date is empty, both are cleared so a
                        // half range is never sent, and the label is hidden. withdrawMemberId is
                        // kept in both cases.
                        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                            beforeDate = DateUtils.string2Millis(startTime,dateFormat);
                            afterDate = DateUtils.string2Millis(endTime,dateFormat);
                            tvDate.setText(startTime+" 至 "+endTime);
                            tvDate.setVisibility(View.VISIBLE);
                        } else {
                            startTime = "";
                            endTime = "";
                            tvDate.setText("");
                            tvDate.setVisibility(View.GONE);
                        }
                        // Resetting page to 1 makes the result replace the list instead of
                        // appending to it.
                        page = 1;
                        showLoading(null);
                        getData();
                    }
                });
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The soft keyboard is hidden 50 ms after the dialog is dismissed, using
                        // stvSearch as the view to hide it from.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                KeyboardUtils.hideSoftInput(stvSearch);
                            }
                        }, 50L);
                    }
                });
            }
        });
        rvList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is incremented before the request. If that page fails, multiFissionFail
                // decrements it again. For example, a failed page 2 falls back to 1, so the next
                // load-more asks for page 2 again.
                page++;
                getData();
            }

            @Override
            public void onRefresh() {
                page = 1;
                showLoading(null);
                getData();
            }
        });
    }

    @Override
    public void initView() {
        Bundle bundle =getSupportArguments();
        // The arguments are assumed present, as newInstance always supplies them.
        type = bundle.getInt(TYPE);

        mtvTotalAmount = (MultipleTextView) findViewById(R.id.mtv_totalAmount);
        stvSearch = (ShapeTextView) findViewById(R.id.stv_search);
        rvList = (CustomRecyclerView) findViewById(R.id.rv_list);
        rvList.setLoadMoreEnabled(true);
        rvList.setRefreshEnabled(true);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        llData=(LinearLayout)findViewById(R.id.ll_data);
        tvDate=(TextView)findViewById(R.id.tv_date);
        // Activity and promotion share the promotion adapter class, which gets type to tell them
        // apart. Each of the two records its own show statistic.
        if (type == TYPE_DAY_STAT) {
            dayStatAdapter = new JwFissionsIncomeDayStatAdapter(_mActivity);
            rvList.setAdapter(dayStatAdapter);
        } else if (type == TYPE_ACTIVITY) {
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_earnings_show.key,
                    DelayPutStatHelper.DelayPutStatMnum.invite_earnings_show.loc, true);
            promotionAdapter = new JwFissionsIncomePromotionAdapter(_mActivity, type);
            rvList.setAdapter(promotionAdapter);
        }else if(type == TYPE_PROMOTION){
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.promotion_earnings_show.key,
                    DelayPutStatHelper.DelayPutStatMnum.promotion_earnings_show.loc, true);
            promotionAdapter = new JwFissionsIncomePromotionAdapter(_mActivity, type);
            rvList.setAdapter(promotionAdapter);
        }
        rvList.setLayoutManager(new LinearLayoutManager(_mActivity));
        rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10dp gap below every row.
                outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dp_10);
            }
        });
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_income_list;
    }

    @Override
    public void multiFissionFail(String message) {
        hideLoading(null);
        ToastUtils.toast(message);
        // A first-page failure ends the refresh and shows the empty view only when the adapter has
        // no rows, so rows already loaded stay visible.
        if (page == 1) {
            rvList.refreshComplete();
            int count = type == TYPE_DAY_STAT ? dayStatAdapter.getItemCount() : promotionAdapter.getItemCount();
            if (count == 0) {
                showEmptyView(null);
            }
        } else {
            // Undoes the increment from onLoadMore.
            page--;
            rvList.loadMoreComplete();
        }
    }

    @Override
    public void multiFissionMyIncome(MultiFissionIncomeBean bean) {

    }

    @Override
    public void multiFissionMyIncomeDayStat(MultiFissionIncomeDayStatBean dayStatBeans) {
        hideLoading(null);
        hideEmptyView(null);
        // On the first page, refreshComplete and loadMoreReLoad reset the footer, so load-more
        // works again after an earlier hasNoMore.
        if (page == 1) {
            rvList.refreshComplete();
            rvList.loadMoreReLoad();
            if(dayStatBeans!=null){
                if(dayStatBeans.getList()!=null){
                    if(dayStatBeans.getList().size()!=0){
                        rvList.setVisibility(View.VISIBLE);
                        flAdContainer.setVisibility(View.GONE);
                        // The header total is taken from the first row's getTotalIncomeSummary
                        // rather than summed over the rows.
                        mtvTotalAmount.setContentText(dayStatBeans.getList().get(0).getTotalIncomeSummary());
                        dayStatAdapter.replaceAll(dayStatBeans.getList());
                    }else{
                        rvList.setVisibility(View.GONE);
                        showEmptyView(llData);
                        mtvTotalAmount.setContentText("0");
                        AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad(),false);
                    }
                }else{
                    rvList.setVisibility(View.GONE);
                    showEmptyView(llData);
                    mtvTotalAmount.setContentText("0");
                    AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad(),false);
                }
            }else{
                rvList.setVisibility(View.GONE);
                showEmptyView(llData);
                mtvTotalAmount.setContentText("0");
                AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad(),false);
            }

        } else {
            // On later pages, a non-empty result is appended and the footer is reset. An empty or
            // null result marks the end instead, and page stays at its incremented value.
            if(dayStatBeans!=null && dayStatBeans.getList()!=null){
                if(dayStatBeans.getList().size()!=0){
                    dayStatAdapter.addAll(dayStatBeans.getList());
                    rvList.loadMoreComplete();
                }else{
                    rvList.hasNoMore();
                }
            }else { rvList.hasNoMore(); }
        }
    }

    @Override
    public void multiFissionMyIncomeDetail(MultiFissionIncomeDetailNewBean beans) {
        hideLoading(null);
        hideEmptyView(null);
        if (page == 1) {
            rvList.refreshComplete();
            rvList.loadMoreReLoad();
            if(beans!=null) {
                if(beans.getList()!=null){
                    if(beans.getList().size()!=0){
                        rvList.setVisibility(View.VISIBLE);
                        flAdContainer.setVisibility(View.GONE);
                        mtvTotalAmount.setContentText(beans.getList().get(0).getTotalIncomeSummary());
                        promotionAdapter.replaceAll(beans.getList());
                    }else{
                        rvList.setVisibility(View.GONE);
                        mtvTotalAmount.setContentText("0");
                        showEmptyView(llData);
                        AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad(),false);
                    }
                }else{
                    rvList.setVisibility(View.GONE);
                    mtvTotalAmount.setContentText("0");
                    showEmptyView(llData);
                    AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad(),false);
                }
            }else{
                rvList.setVisibility(View.GONE);
                mtvTotalAmount.setContentText("0");
                showEmptyView(llData);
                AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad(),false);
            }
        } else {
            if(beans!=null && beans.getList()!=null){
                if (beans.getList().size() != 0) {
                    promotionAdapter.addAll(beans.getList());
                    rvList.loadMoreComplete();
                } else {
                    rvList.hasNoMore();
                }
            } else {
                rvList.hasNoMore();
            }
        }
    }
}
