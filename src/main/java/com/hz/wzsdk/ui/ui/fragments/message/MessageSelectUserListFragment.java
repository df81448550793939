/*
 * Lists the users of one type for a message in pages, lets the user tick those not yet pushed, and
 * sends their member ids to the presenter to push the message. initData, refresh, cleanSelectList
 * and setQueryId all reset page to 1 and call noticeQueryFans, and load-more asks for the next
 * page. Every list reply arrives in onMessageSuccess or onMessageFailed, which read the shared
 * page field to choose between replacing and appending. selectList keeps the chosen member ids
 * across pages and reloads, and the matching items are marked again as they arrive. A successful
 * push posts a string event on AppEventBus.
 */
package com.hz.wzsdk.ui.ui.fragments.message;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.entity.message.MessageSelectUserBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.message.IMessageSelectUserView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.presenter.message.MessageSelectUserPresenter;
import com.hz.wzsdk.ui.ui.adapter.message.MessageCheckUserAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class MessageSelectUserListFragment extends BaseCoreFragment implements IMessageSelectUserView {

    private TextView tvCheck;
    private CustomRecyclerView customRvMessage;
    private TextView tvPushMessageSubmit;
    @InjectPresenter
    public MessageSelectUserPresenter mPresenter;
    public final static String TYPE = "type";
    public final static String ID = "id";
    /**
     * Sent with every query, passed to the adapter, and used to pick the empty-state image for
     * values 1, 2 and 3.
     */
    private int type;
    /**
     * A 1-based page shared by every request; the callbacks use it to tell a first page from a
     * later one.
     */
    private int page = 1;
    private int pageSize = 15;
    private MessageCheckUserAdapter adapter;
    private String messageId;
    /**
     * Stays 0 until setQueryId is called, and is sent with every query.
     */
    private int queryId;
    private ImageView ivMessageImg;
    /**
     * Member ids the user has ticked; this list, not the adapter items, is what gets submitted.
     */
    private List<Integer> selectList = new ArrayList<>();

    /**
     * Stores type and id in the support arguments, which initView reads back.
     */
    public static MessageSelectUserListFragment newInstance(int type, String id) {
        Bundle args = new Bundle();
        args.putInt(MessageSelectUserListFragment.TYPE, type);
        args.putString(MessageSelectUserListFragment.ID, id);
        MessageSelectUserListFragment fragment = new MessageSelectUserListFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_check_user_list;
    }

    @Override
    public void initView() {
        type = getSupportArguments().getInt(TYPE);
        messageId = getSupportArguments().getString(ID);
        tvCheck = (TextView) findViewById(R.id.tv_check);
        customRvMessage = (CustomRecyclerView) findViewById(R.id.custom_rv_message);
        tvPushMessageSubmit = (TextView) findViewById(R.id.tv_push_message_submit);
        ivMessageImg = (ImageView) findViewById(R.id.iv_message_img);
        customRvMessage.setLoadMoreEnabled(true);
        customRvMessage.setRefreshEnabled(true);
        customRvMessage.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Adds a gap of dp_14 below every row.
        customRvMessage.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = (int) (parent.getResources().getDimension(R.dimen.dp_14));
            }
        });
        adapter = new MessageCheckUserAdapter(_mActivity, type);
        customRvMessage.setAdapter(adapter);
    }

    /**
     * Drops all selections, then reloads page 1, so items in the new reply start unselected.
     */
    public void cleanSelectList() {
        selectList.clear();
        showLoading(null);
        page = 1;
        mPresenter.noticeQueryFans(page, pageSize, type, queryId, messageId);
    }

    @Override
    public void initData() {
        showLoading(null);
        page = 1;
        mPresenter.noticeQueryFans(page, pageSize, type, queryId, messageId);
    }

    @Override
    public void initListener() {
        super.initListener();
        customRvMessage.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Increments page before the request, so after page 2 has loaded this asks for
                // page 3.
                page++;
                mPresenter.noticeQueryFans(page, pageSize, type, queryId, messageId);
            }

            @Override
            public void onRefresh() {
                // Keeps selectList, so ticked users are marked again when page 1 returns.
                page = 1;
                showLoading(null);
                mPresenter.noticeQueryFans(page, pageSize, type, queryId, messageId);
            }
        });
        adapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<MessageSelectUserBean.MessageSelectUserListBean>() {
            @Override
            public void onItemClick(View view, MessageSelectUserBean.MessageSelectUserListBean data, int position) {
                // Only users with pushStatus 0 can be toggled; any other status just shows a
                // toast.
                if (data.getPushStatus() == 0) {
                    if (data.isSelect()) {
                        data.setSelect(false);
                        // Removes the first matching id and stops, so each untick removes one
                        // entry.
                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(i) == data.getMemberId()) {
                                selectList.remove(i);
                                break;
                            }
                        }
                    } else {
                        data.setSelect(true);
                        selectList.add(data.getMemberId());
                    }
                    // Redraws only the tapped row so it shows its new select state.
                    adapter.notifyItemChanged(position);
                } else {
                    ToastUtils.toast("该用户已被推送过消息");
                }
            }
        });
        tvPushMessageSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                System.out.println("选中的人：" + String.valueOf(selectList));
                if (selectList.size() == 0) {
                    ToastUtils.toast("请选择用户");
                    return;
                }
                // Joins the ids with commas; for example [5, 12, 40] becomes "5,12,40".
                String joinMemberIds = selectList.stream()
                        .map(String::valueOf)
                        .collect(Collectors.joining(","));
                // Hidden again in onMessagePushSuccess or onMessagePushFailed.
                showLoading(null);
                mPresenter.noticePushMsg(messageId, joinMemberIds);
            }
        });
    }

    @Override
    public void onMessageSuccess(MessageSelectUserBean data) {
        hideLoading(null);
        // Page 1 covers replies to initData, refresh, cleanSelectList and setQueryId.
        if (page == 1) {
            customRvMessage.refreshComplete();
            customRvMessage.loadMoreReLoad();
            //添加数据
            if (data == null || data.getList() == null || data.getList().size() == 0) {
                adapter.clear();
                customRvMessage.setVisibility(View.GONE);
                ivMessageImg.setVisibility(View.VISIBLE);
                if (type == 1) {
                    ivMessageImg.setImageResource(R.drawable.ic_message_no_td);
                } else if (type == 2) {
                    ivMessageImg.setImageResource(R.drawable.ic_message_no_fs);
                } else if (type == 3) {
                    ivMessageImg.setImageResource(R.drawable.ic_message_no_hg);
                }
                tvPushMessageSubmit.setVisibility(View.GONE);
            } else {
                customRvMessage.setVisibility(View.VISIBLE);
                ivMessageImg.setVisibility(View.GONE);
                tvPushMessageSubmit.setVisibility(View.VISIBLE);
                // Marks again any incoming user whose id is in selectList, so a choice made before
                // a refresh survives it; the check is a nested scan of items times selections.
                for (MessageSelectUserBean.MessageSelectUserListBean datum : data.getList()) {
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i) == datum.getMemberId()) {
                            datum.setSelect(true);
                            break;
                        }
                    }
                }
                adapter.replaceAll(data.getList());
            }
        } else {
            // An empty later page tells the list there is no more data, and page stays at the
            // number that came back empty.
            if (data == null || data.getList() == null || data.getList().size() <= 0) {
                customRvMessage.hasNoMore();
            } else {
                for (MessageSelectUserBean.MessageSelectUserListBean datum : data.getList()) {
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i) == datum.getMemberId()) {
                            datum.setSelect(true);
                            break;
                        }
                    }
                }
                adapter.addAll(data.getList());
                customRvMessage.loadMoreComplete();
            }
        }
    }

    @Override
    public void onMessageFailed(String errorMessage) {
        hideLoading(null);
        // Finishes the refresh only for page 1, but stops load-more for every failure.
        if (page == 1) {
            customRvMessage.refreshComplete();
        }
        customRvMessage.hasNoMore();
        ToastUtils.toast(errorMessage);
    }

    @Override
    public void onMessagePushSuccess() {
        hideLoading(null);
        ToastUtils.toast("消息推送成功");
        // Only posts the event; selectList and the list are left unchanged here.
        AppEventBus.getInstance().post("close_message_select_user_list_fragment");
    }

    @Override
    public void onMessagePushFailed(String errorMessage) {
        hideLoading(null);
        ToastUtils.toast(errorMessage);
    }

    /**
     * Stores the new query id and reloads from page 1 while keeping the current selections.
     */
    public void setQueryId(int id) {
        showLoading(null);
        page = 1;
        queryId = id;
        mPresenter.noticeQueryFans(page, pageSize, type, queryId, messageId);
    }
}
