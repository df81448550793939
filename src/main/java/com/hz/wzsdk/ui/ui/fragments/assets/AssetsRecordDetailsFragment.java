/*
 * Paged list of fund detail records for one currency and flow type, built on
 * BaseRcvPagingFragment, which supplies the page counter, RecyclerView and adapter fields.
 * newInstance stores the filters in the support arguments. getData reads them on each call and
 * asks AssetsRecordPresenter for 15 rows on a background task. onAmountDetailResult hands the
 * reply back to the base class through getDataCallBack.
 */
package com.hz.wzsdk.ui.ui.fragments.assets;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.ui.IView.assets.IAssetsRecordView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.AmountDetailListBean;
import com.hz.wzsdk.ui.presenter.assets.AssetsRecordPresenter;
import com.hz.wzsdk.ui.ui.adapter.assets.AssetsRecordDetailsAdapter;
import com.hz.wzsdk.ui.ui.fragments.libaray.BaseRcvPagingFragment;

/**
 * 功能描述:资金明细列表
 */
public class AssetsRecordDetailsFragment extends BaseRcvPagingFragment<AmountDetailListBean.AmountDetailBean> implements IAssetsRecordView{

    /**
     * Bundle keys shared by newInstance and getData.
     */
    private static final String FUND_TYPE="fundType";
    private static final String GROUP_TYPE="groupType";
    private static final String CURRENCY_TYPE="currencyType";

    @InjectPresenter
    private AssetsRecordPresenter mPresenter;
    private int fundType;
    private int groupType;
    private int currencyType;

    public AssetsRecordDetailsFragment() {
    }
    /**
     * Packs the two filters into the support arguments so getData can read them back on every
     * fetch.
     */
    public static AssetsRecordDetailsFragment newInstance(int currencyType,int fundType){
        AssetsRecordDetailsFragment assetsDetailsFragment=new AssetsRecordDetailsFragment();
        Bundle bundle=new Bundle();
        bundle.putInt(CURRENCY_TYPE,currencyType);
        bundle.putInt(FUND_TYPE,fundType);
        assetsDetailsFragment.addSupportArguments(bundle);

        return assetsDetailsFragment;
    }
    @Override
    public void initData() {

    }

    @Override
    public void getData() {
        // Arguments are re-read on every fetch, with defaults of fund type 0 and currency type 2
        // when a key is absent.
        fundType = getSupportArguments().getInt(FUND_TYPE, 0);
        currencyType = getSupportArguments().getInt(CURRENCY_TYPE, 2);
        // newInstance never stores spinnerPosition, so with its arguments alone the group falls
        // back to 1.
        groupType = getSupportArguments().getInt("spinnerPosition", 1);

        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object ... objs) {
                // page comes from the base class and is read when the worker runs; the page size
                // is fixed at 15.
                mPresenter.getDetailList(15,page,fundType,currencyType,groupType);
            }
        });
    }

    @Override
    public void initLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(linearLayoutManager);
        mRecycle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first row gets a 3dp top gap.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = (int) parent.getResources().getDimension(R.dimen.dp_3);
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cast holds because initAdapter only ever creates an AssetsRecordDetailsAdapter.
        if(mAdapter!=null){
            ((AssetsRecordDetailsAdapter)mAdapter).destroyAd();
        }
    }

    @Override
    public void initAdapter() {
        mAdapter = new AssetsRecordDetailsAdapter(getActivity());
    }


    @Override
    public void onAmountDetailResult(AmountDetailListBean data, boolean isSuccess) {
        // All result handling is delegated to the base paging class.
        getDataCallBack(data, isSuccess);
    }
}
