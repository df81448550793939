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
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.message.MessageBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.message.IMessageView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.presenter.message.MessagePresenter;
import com.hz.wzsdk.ui.ui.adapter.message.MessageListAdapter;

public class TeamMessageListFragment extends BaseCoreFragment implements IMessageView {

    @InjectPresenter
    public MessagePresenter mPresenter;
    public static final String TYPE = "type";
    private int type = 2;

    private CustomRecyclerView customRvMessage;
    private MessageListAdapter adapter;
    private int page = 1;
    private int pageSize = 15;

    public static TeamMessageListFragment newInstance() {
        Bundle args = new Bundle();
        TeamMessageListFragment fragment = new TeamMessageListFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    private ImageView ivMessageImg;

    @Override
    public void initData() {
        showLoading(null);
        page = 1;
        mPresenter.noticeGetRecordMsg(1, pageSize, type);
    }

    @Override
    public void initListener() {
        super.initListener();

        customRvMessage.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                mPresenter.noticeGetRecordMsg(page, pageSize, type);
            }

            @Override
            public void onRefresh() {
                page = 1;
                showLoading(null);
                mPresenter.noticeGetRecordMsg(page, pageSize, type);
            }
        });

        adapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<MessageBean.MessageListBean>() {
            @Override
            public void onItemClick(View view, MessageBean.MessageListBean messageListBean, int pos) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "MESSAGE_DETAIL", String.valueOf(messageListBean.getId()));
            }
        });
    }

    @Override
    public void initView() {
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

        adapter = new MessageListAdapter(_mActivity);
        customRvMessage.setAdapter(adapter);

        ivMessageImg = (ImageView) findViewById(R.id.iv_message_img);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    public void onMessageSuccess(MessageBean bean) {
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
                ivMessageImg.setImageResource(R.drawable.ic_message_no_notice);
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
    public void onMessageFailed(String msg) {
        hideLoading(null);
        if (page == 1) {
            customRvMessage.refreshComplete();
        } else {
            customRvMessage.hasNoMore();
        }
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
            mPresenter.noticeGetRecordMsg(1, pageSize, type);
        }
    }
}
