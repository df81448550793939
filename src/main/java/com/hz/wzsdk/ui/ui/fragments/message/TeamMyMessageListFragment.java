package com.hz.wzsdk.ui.ui.fragments.message;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.message.MyPushMessageBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.message.IMyPushMessageView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.presenter.message.MyPushMessagePresenter;
import com.hz.wzsdk.ui.ui.adapter.message.TeamMyMessageListAdapter;

public class TeamMyMessageListFragment extends BaseCoreFragment implements IMyPushMessageView {

    @InjectPresenter
    public MyPushMessagePresenter mPresenter;

    private CustomRecyclerView customRvMessage;
    private TeamMyMessageListAdapter adapter;
    private int page = 1;
    private int pageSize = 15;

    private ShapeTextView stvPublishMessage;

    private ImageView ivMessageImg;

    public static TeamMyMessageListFragment newInstance() {
        Bundle args = new Bundle();
        TeamMyMessageListFragment fragment = new TeamMyMessageListFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        showLoading(null);
        page = 1;
        mPresenter.noticeGetCfgMsg(1, pageSize);
    }

    @Override
    public void initListener() {
        super.initListener();

        stvPublishMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "MESSAGE_PUSH");
            }
        });

        customRvMessage.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                mPresenter.noticeGetCfgMsg(page, pageSize);
            }

            @Override
            public void onRefresh() {
                page = 1;
                showLoading(null);
                mPresenter.noticeGetCfgMsg(page, pageSize);
            }
        });

        adapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<MyPushMessageBean.PushMessageBean>() {
            @Override
            public void onItemClick(View view, MyPushMessageBean.PushMessageBean pushMessageBean, int pos) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }

                switch (pushMessageBean.getStatus()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "MESSAGE_MANAGE", pushMessageBean.getId() + ",0");
                        break;
                    case 5:
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "MESSAGE_MANAGE", pushMessageBean.getId() + ",1");
                        break;
                    case 7:
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "MESSAGE_PUSH", String.valueOf(pushMessageBean.getId()));
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        stvPublishMessage = (ShapeTextView) findViewById(R.id.stv_publish_message);

        customRvMessage = (CustomRecyclerView) findViewById(R.id.custom_rv_message);
        customRvMessage.setLoadMoreEnabled(true);
        customRvMessage.setRefreshEnabled(true);
        customRvMessage.setLayoutManager(new LinearLayoutManager(_mActivity));

        // 添加分割线
        customRvMessage.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 每个 item 下方留出 dp_14 的间距
                outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dp_14);
            }
        });

        adapter = new TeamMyMessageListAdapter(_mActivity);
        customRvMessage.setAdapter(adapter);

        ivMessageImg = (ImageView) findViewById(R.id.iv_message_img);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_my_message_list;
    }

    @Override
    public void onMyPushMessageSuccess(MyPushMessageBean bean) {
        hideLoading(null);

        if (page == 1) {
            customRvMessage.refreshComplete();
            customRvMessage.loadMoreReLoad();
            if (bean != null && bean.getList() != null && bean.getList().size() != 0) {
                customRvMessage.setVisibility(View.VISIBLE);
                ivMessageImg.setVisibility(View.GONE);
                adapter.replaceAll(bean.getList());
            } else {
                adapter.clear();
                customRvMessage.setVisibility(View.GONE);
                ivMessageImg.setVisibility(View.VISIBLE);
            }
        } else {
            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                adapter.addAll(bean.getList());
                customRvMessage.loadMoreComplete();
            } else {
                customRvMessage.hasNoMore();
            }
        }
    }

    @Override
    public void onMyPushMessageFailed(String msg) {
        hideLoading(null);
        if (page == 1) {
            customRvMessage.refreshComplete();
        }
        customRvMessage.hasNoMore();
        ToastUtils.toast(msg);
    }

    /**
     * 在该方法中懒加载数据
     */
    @Override
    public void onSupportVisible(boolean hasFocus) {
        super.onSupportVisible(hasFocus);
        if (!hasFocus){
            page = 1;
            mPresenter.noticeGetCfgMsg(1, pageSize);
        }
    }
}
