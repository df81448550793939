/*
 * Shows the promotion rules as a single image, choosing its source from the "params" argument.
 * "invite" asks the presenter for the invite config, "mulinvite" asks for the multi-fission info,
 * and any other value sends no request. The request is repeated on every onSupportVisible call,
 * and the matching ILeaderRewardView callback loads the rule image URL into the same ImageView. A
 * banner ad is shown at the page bottom.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.common.ILeaderRewardView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.hz.wzsdk.ui.presenter.common.PromotionRulePresenter;

public class JwInvitePromoteRuleFragment extends BaseCoreFragment implements ILeaderRewardView {

    @InjectPresenter
    public PromotionRulePresenter presenter;
    private ImageView tvPromotionContent;
    private ImageView ivBack;
    private FrameLayout flAdBannerContainer, adContainer;
    /**
     * 晋升规则类型
     */
    private String params;

    public static JwInvitePromoteRuleFragment newInstance() {
        Bundle args = new Bundle();
        JwInvitePromoteRuleFragment fragment = new JwInvitePromoteRuleFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_promotion_rule;
    }

    @Override
    public void initView() {
        params = getSupportArguments().getString("params");
        // Reports the promotion-rules show event each time initView runs.
        DelayPutStatHelper.get()
                .putStat(DelayPutStatHelper.DelayPutStatMnum.promotion_rules_show.key, DelayPutStatHelper.DelayPutStatMnum.promotion_rules_show.loc, true);
        tvPromotionContent = (ImageView) findViewById(R.id.tv_promotion_content);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        flAdBannerContainer = (FrameLayout) findViewById(R.id.fl_ad_banner_container);
        // The banner uses the page-bottom ad location from the shared config, which must already
        // be non-null.
        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    public void initListener() {
        super.initListener();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated fast tap is ignored, so the page is popped once.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                pop();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Fetching here rather than in the empty initData means each call re-requests the rule image,
     * so the page reloads it whenever this runs.
     */
    @Override
    public void onSupportVisible(boolean hidden) {
        super.onSupportVisible(hidden);
        getData();
    }

    private void getData() {
        // TextUtils.equals accepts a null params, which matches neither branch, so nothing is
        // requested.
        if (TextUtils.equals(params, "invite")) {
            presenter.getInviteConfig();
        } else if (TextUtils.equals(params, "mulinvite")) {
            presenter.getMultiFissionInfo();
        }
    }

    @Override
    public void getInviteConfig(InviteConfigBean inviteConfigBean) {
        // A null config leaves whatever image is already shown. Both success callbacks write the
        // same ImageView.
        if (inviteConfigBean != null) {
            GlideUtils.with(getContext(), inviteConfigBean.getPromotionRule(), tvPromotionContent);
        }
    }

    @Override
    public void multiFissionInfo(MultiFissionInfoBean multiFissionInfoBean) {
        if (multiFissionInfoBean != null) {
            GlideUtils.with(getContext(), multiFissionInfoBean.getPromotionRule(), tvPromotionContent);
        }
    }

    /**
     * Only the multi-fission request has a failure callback here; its message is shown as a toast.
     */
    @Override
    public void multiFissionInfoFail(String msg) {
        ToastUtils.toast(msg);
    }

}
