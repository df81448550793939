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

public class MessageListFragment extends BaseCoreFragment implements IMessageView {
    public static final String TYPE = "type";

    private CustomRecyclerView customRvMessage;
    private ImageView ivMessageImg;

    private MessageListAdapter adapter;

    //消息类型 0,1,2
    private int type;

    private int page = 1;
    private int pageSize = 15;

    @InjectPresenter
    public MessagePresenter mPresenter;

    public static MessageListFragment newInstance(int type) {
        Bundle mBundle = new Bundle();
        mBundle.putInt(TYPE, type);
        MessageListFragment mFragment = new MessageListFragment();
        mFragment.addSupportArguments(mBundle);
        return mFragment;
    }

    @Override
    public void initData() {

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
            public void onItemClick(View v, MessageBean.MessageListBean item, int position) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                QuickManager.INSTANCE.startWithAndroid(_mActivity, "MESSAGE_DETAIL",
                        String.valueOf(item.getId()));
            }
        });
    }

    @Override
    public void initView() {
        type = getSupportArguments().getInt(TYPE);

        customRvMessage = findViewById(R.id.custom_rv_message);
        ivMessageImg = findViewById(R.id.iv_message_img);

        customRvMessage.setLoadMoreEnabled(true);
        customRvMessage.setRefreshEnabled(true);
        customRvMessage.setLayoutManager(new LinearLayoutManager(_mActivity));
        customRvMessage.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dp_14);
            }
        });
        adapter = new MessageListAdapter(_mActivity);
        customRvMessage.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_list;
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

    @Override
    public void onMessageSuccess(MessageBean messageBean) {
        hideLoading(null);
        if (page == 1) {
            customRvMessage.refreshComplete();
            customRvMessage.loadMoreReLoad();
            if (messageBean != null && messageBean.getList() != null && messageBean.getList().size() != 0) {
                customRvMessage.setVisibility(View.VISIBLE);
                ivMessageImg.setVisibility(View.GONE);
                adapter.replaceAll(messageBean.getList());
            } else {
                adapter.clear();
                customRvMessage.setVisibility(View.GONE);
                ivMessageImg.setVisibility(View.VISIBLE);
            }
        } else {
            if (messageBean != null && messageBean.getList() != null && messageBean.getList().size() > 0) {
                adapter.addAll(messageBean.getList());
                customRvMessage.loadMoreComplete();
            } else {
                customRvMessage.hasNoMore();
            }
        }
    }

    @Override
    public void onSupportVisible(boolean visible) {
        super.onSupportVisible(visible);
        page = 1;
        mPresenter.noticeGetRecordMsg(page, pageSize, type);
    }
}
