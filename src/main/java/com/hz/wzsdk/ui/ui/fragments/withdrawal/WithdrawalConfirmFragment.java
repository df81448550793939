/*
 * Lists the user's unconfirmed withdrawal records in a vertical RecyclerView, with a banner ad at
 * the bottom. Each time onSupportVisible is called the presenter is asked for the list again. On
 * success the adapter's contents are replaced; on failure the error text is shown as a toast and
 * the current list stays.
 */
package com.hz.wzsdk.ui.ui.fragments.withdrawal;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.assets.IWithdrawalConfirmRecordView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.WithdrawalConfirmRecordListBean;
import com.hz.wzsdk.ui.presenter.assets.WithdrawalConfirmRecordPresenter;
import com.hz.wzsdk.ui.ui.adapter.withdrawal.WithdrawalConfirmRecordAdapter;

/**
 * <p>确认提现记录
 *
 * @see com.hz.wzsdk.ui.ui.adapter.withdrawal.WithdrawalConfirmRecordAdapter
 * @see com.hz.wzsdk.ui.entity.assets.WithdrawalConfirmRecordListBean
 * @see com.hz.wzsdk.ui.presenter.assets.WithdrawalConfirmRecordPresenter
 * @see com.hz.wzsdk.ui.IView.assets.IWithdrawalConfirmRecordView
 */
public class WithdrawalConfirmFragment extends BaseCoreFragment implements IWithdrawalConfirmRecordView {

    @InjectPresenter
    public WithdrawalConfirmRecordPresenter mPresenter;
    private RecyclerView rvList;
    private WithdrawalConfirmRecordAdapter recordAdapter;
    private FrameLayout flAdBannerContainer;
    private CustomToolBar toolBar;

    @Override
    public void initListener() {
        super.initListener();

        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView customToolBar) {
                pop();
            }
        });
    }

    @Override
    public void initView() {
        toolBar = findViewById(R.id.tool_bar);
        rvList = findViewById(R.id.rv_list);
        flAdBannerContainer = findViewById(R.id.fl_ad_banner_container);

        rvList.setLayoutManager(new LinearLayoutManager(_mActivity.getBaseContext()));
        // Adds a bottom gap of the dp_10 dimension under every item.
        rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int dimension = (int) (parent.getResources().getDimension(R.dimen.dp_10));
                outRect.bottom = dimension;
            }
        });
        recordAdapter = new WithdrawalConfirmRecordAdapter(_mActivity);
        rvList.setAdapter(recordAdapter);

        // Fills the bottom container with a banner at the configured page-bottom ad location.
        AdManager.getInstance()
                .showBanner(_mActivity, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    public void onSupportVisible(boolean visible) {
        super.onSupportVisible(visible);
        // The list is requested whenever this callback runs, whatever the value of visible, so it
        // is refreshed each time the page comes back.
        mPresenter.withdrawUnConfirmList();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_withdrawal_confirm;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onWithdrawalConfirmRecordResult(WithdrawalConfirmRecordListBean data) {
        // A null result leaves the list unchanged; otherwise its unconfirmed list replaces all
        // rows.
        if (data != null) {
            recordAdapter.replaceAll(data.getUnConfirmList());
        }
    }

    @Override
    public void onWithdrawalConfirmRecordResultFail(String errMsg) {
        ToastUtils.toast(errMsg);
    }

}
