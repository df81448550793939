/*
 * Shows one apprentice's detail page. The member ID passed in as the "params" argument is fetched
 * through the presenter in initData. The IJwInviteDetailsView callback getInviteTaskDetails then
 * fills the header and the task list. A bottom banner ad is loaded in initView, and a second ad
 * slot shows a feed-style ad only when the result is null. Only getInviteTaskDetails has a body;
 * the other three view callbacks are empty on this page.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.invite.IJwInviteDetailsView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.invite.InviteApprentTaskBean;
import com.hz.wzsdk.ui.entity.invite.InvitePageRecordListBean;
import com.hz.wzsdk.ui.entity.invite.InviteRecordListBean;
import com.hz.wzsdk.ui.presenter.invite.JwInviteDisciplePresenter;
import com.hz.wzsdk.ui.ui.adapter.invite.JwInviteDiscipleDetailAdapter;

public class JwInviteMyDiscipleDetailFragment extends BaseCoreFragment implements IJwInviteDetailsView {

    private TextView tvName;
    private TextView tvMemberId;
    private RoundImageView rivAvatar;
    private RecyclerView rvList;
    private JwInviteDiscipleDetailAdapter discipleDetailAdapter;
    private FrameLayout flAdContainer;
    private LinearLayout llEmpty;
    private ImageView llBack;
    private FrameLayout flAdContainer2;
    /**
     * Member ID read from the "params" argument in initView. It serves both as the request key in
     * initData and as the ID text shown in the header.
     */
    private String params;
    @InjectPresenter
    public JwInviteDisciplePresenter presenter;

    public static JwInviteMyDiscipleDetailFragment newInstance() {
        Bundle args = new Bundle();
        JwInviteMyDiscipleDetailFragment fragment = new JwInviteMyDiscipleDetailFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_my_disciple_detail;
    }

    @Override
    public void initView() {
        // Reports the apprentice-info show event, keyed by the enum's key and loc, each time
        // initView runs.
        DelayPutStatHelper.get()
                .putStat(DelayPutStatHelper.DelayPutStatMnum.apprentice_info_show.key, DelayPutStatHelper.DelayPutStatMnum.apprentice_info_show.loc, true);
        //拿到从My Disciple页面中传过来的ID
        params = getSupportArguments().getString("params");
        tvName = (TextView) findViewById(R.id.tv_name);
        tvMemberId = (TextView) findViewById(R.id.tv_member_id);
        rivAvatar = (RoundImageView) findViewById(R.id.riv_avatar);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        discipleDetailAdapter = new JwInviteDiscipleDetailAdapter(_mActivity);
        rvList.setLayoutManager(new LinearLayoutManager(_mActivity));
        rvList.setAdapter(discipleDetailAdapter);
        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        llBack = (ImageView) findViewById(R.id.ll_back);
        flAdContainer2 = (FrameLayout) findViewById(R.id.fl_ad_container2);
        // The banner uses the page-bottom ad location from the shared config, so
        // ContentConfig.mBaseFinalBean must already be non-null here.
        AdManager.getInstance().showBanner(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    public void initListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that isFastDoubleClick reports as a repeat is dropped, so each accepted
                // tap pops the fragment once.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                pop();
            }
        });
    }

    @Override
    public void initData() {
        presenter.getInviteTaskDetails(params);
    }

    @Override
    public void getInviteTaskDetails(InviteApprentTaskBean inviteApprentTaskBean, boolean isActive) {
        // A null bean is the empty case: the empty view and the feed ad replace the list. A
        // non-null bean hides both and shows the list, even when its list is empty.
        if (inviteApprentTaskBean != null) {
            llEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            flAdContainer2.setVisibility(View.GONE);
            // The ID label comes from the argument, not the response, so it shows even when the
            // list has no entries.
            tvMemberId.setText("会员ID：" + params);
            // Name and avatar come from the first list entry only. With a null or empty list they
            // keep their layout defaults, and a missing avatar falls back to the default avatar
            // drawable.
            if (inviteApprentTaskBean.getList() != null && inviteApprentTaskBean.getList().size() > 0) {
                tvName.setText(inviteApprentTaskBean.getList().get(0).getUserName());
                GlideUtils.with(getContext(), inviteApprentTaskBean.getList().get(0).getAvatar(), rivAvatar, -1, R.drawable.ic_setting_def_avatar);
            }
            // The list is handed to the adapter as returned, which may be empty here.
            discipleDetailAdapter.replaceAll(inviteApprentTaskBean.getList());
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad(), false);
        }
    }

    /**
     * Paged records, the invite summary and page failures are not used on this page.
     */
    @Override
    public void getInvitePagesSuccess(InvitePageRecordListBean inviteRecordListBeans) {

    }

    @Override
    public void getInvitePagesFail(String error) {

    }

    @Override
    public void getInviteDetails(InviteRecordListBean inviteRecordListBean, boolean isActive) {

    }

}
