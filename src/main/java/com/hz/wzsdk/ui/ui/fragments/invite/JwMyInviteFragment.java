/*
 * Shows the invite summary screen: two child pages (disciples and returning users) in a pager
 * driven by a tab switch, three counters, a tips line and a bottom banner ad. initView binds the
 * views, builds the pager and starts the banner, and initData asks the presenter for invite
 * details. An InviteRecordListBean that arrives through onEvent is stored and rendered by setData.
 * Both the pager and the switch write the selected tab into currentPosition and re-run setData on
 * the stored bean, so the tips text follows the tab without a new request.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.view.SwitchButton;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.invite.InviteRecordListBean;
import com.hz.wzsdk.ui.presenter.invite.JwInviteDisciplePresenter;

public class JwMyInviteFragment extends BaseCoreFragment {

    private LinearLayout ll_back;
    private SwitchButton switchButton;
    private NoScrollViewPager mViewPager;
    /**
     * Tab selected when the pager is first built. Nothing reassigns it, so the screen opens on the
     * first page.
     */
    private int mCurrentIndex = 0;

    public static JwMyInviteFragment newInstance() {

        Bundle args = new Bundle();

        JwMyInviteFragment fragment = new JwMyInviteFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @InjectPresenter
    public JwInviteDisciplePresenter presenter;
    private FrameLayout flAdContainer;
    private TextView tvMyDisciple;
    private TextView tvMyReturn;
    private TextView tvMyInviteReward;
    /**
     * Tab index that setData reads to pick the tips text; 0 and 1 are the only values it acts on.
     */
    private int currentPosition;
    private TextView tvMyInviteTips;
    /**
     * Last bean passed to setData, kept so a tab change can re-render without fetching again. It
     * stays null until the first matching event arrives.
     */
    private InviteRecordListBean inviteRecordListBean;

    /**
     * Needs mViewPager and switchButton already bound, which is why initView calls it after its
     * findViewById calls.
     */
    public void initFragments() {
        mFragments.clear();
        mFragments.add(JwInviteMyDiscipleFragment.newInstance());
        mFragments.add(JwInviteRegressFragment.newInstance());

        mViewPager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), mFragments, ResUtils.getStringArray(R.array.my_invite)));
        mViewPager.setNoScroll(false);
        switchButton.setViewPager(mViewPager);
        // A limit equal to the page count (2) keeps both child fragments alive instead of
        // recreating one on each switch.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        switchButton.setCurrentItem(mCurrentIndex);
    }

    @Override
    public void initListener() {
        super.initListener();
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Re-renders from the cached bean. If no data has arrived yet, setData does
                // nothing and the tips keep the first-page text.
                setData(inviteRecordListBean);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        switchButton.setOnSwitchListener(new SwitchButton.OnSwitchListener() {
            @Override
            public void onSwitch(View view, int position) {
                currentPosition = position;
                setData(inviteRecordListBean);
            }
        });

    }

    @Override
    public void initView() {
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.all_earnings_show.key,
                DelayPutStatHelper.DelayPutStatMnum.all_earnings_show.loc, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        switchButton = (SwitchButton) findViewById(R.id.sb_tab);
        mViewPager = (NoScrollViewPager) findViewById(R.id.nsvp_income);
        flAdContainer = findViewById(R.id.fl_ad_container);
        tvMyDisciple = findViewById(R.id.tv_my_disciple);
        tvMyReturn = findViewById(R.id.tv_my_return);
        tvMyInviteReward = findViewById(R.id.tv_my_invite_reward);
        tvMyInviteTips = findViewById(R.id.tv_my_invite_tips);

        initFragments();
        // Default tips for page 0, shown until setData runs with real data.
        tvMyInviteTips.setText(ResUtils.getString(R.string.my_invite_tips_title1));

        AdManager.getInstance().showBanner(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        // Other event types are ignored; only InviteRecordListBean objects reach setData.
        if (object != null && object instanceof InviteRecordListBean) {
            setData((InviteRecordListBean) object);
        }
    }

    /**
     * Passing null overwrites the cache with null and leaves the views as they are. For tab 1 the
     * second tips string gets getReturnUserDay as a format argument and is parsed as HTML, so a
     * value of 7 is substituted as "7". Any position other than 0 or 1 leaves the tips untouched
     * while the counters still update.
     */
    private void setData(InviteRecordListBean inviteRecordListBean) {
        this.inviteRecordListBean = inviteRecordListBean;
        if (this.inviteRecordListBean != null) {
            tvMyDisciple.setText(String.valueOf(this.inviteRecordListBean.getInviteNum()));
            tvMyReturn.setText(String.valueOf(this.inviteRecordListBean.getReturnUserNum()));
            tvMyInviteReward.setText(AccountInfoUtils.floatToString(this.inviteRecordListBean.getRewardAmount()));

            if (currentPosition == 0) {
                tvMyInviteTips.setText(ResUtils.getString(R.string.my_invite_tips_title1));
            } else if (currentPosition == 1) {
                tvMyInviteTips.setText(Html.fromHtml(getString(R.string.my_invite_tips_title2, String.valueOf(this.inviteRecordListBean.getReturnUserDay()))));
            }
        }
    }

    /**
     * Only triggers the request and renders nothing itself; the views are filled later by setData.
     */
    private void getData() {
        presenter.getInviteDetails();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_invite;
    }

    @Override
    public void initData() {
        getData();
    }
}
