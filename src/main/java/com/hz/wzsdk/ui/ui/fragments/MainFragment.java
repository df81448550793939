package com.hz.wzsdk.ui.ui.fragments;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.viewpager.widget.ViewPager;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.core.bll.IMManager;
import com.hz.wzsdk.core.bll.RecommendManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickMainFragment;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.QuickFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.im.IMMessageFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteFragment;
import com.hz.wzsdk.ui.ui.fragments.lookaround.LookAroundFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteFragment;
import com.hz.wzsdk.ui.ui.fragments.my.MyFragment;
import com.hz.wzsdk.ui.ui.fragments.task.TaskMainFragment;
import com.hz.wzsdk.ui.ui.fragments.task.TaskTurntableFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab host of the app. Tab order, as WzQuickProcessor's route paths expect: task home (0), look
 * around (only when isapplistshow == 1), invite, messages (only when the IM entrance is open), mine.
 * A path handed in by QuickProcessor.toPage selects a tab through QuickFragment.toPage.
 */
public class MainFragment extends QuickMainFragment {
    private LinearLayout llMainTab;
    private final List<String> mTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView() {
        mViewPager = findViewById(R.id.vp_main);
        llMainTab = findViewById(R.id.ll_main_tab);
        mFragments.clear();
        mTitles.clear();
        // taskShowType comes from the channel check; 1 (the default) is the step list, any other
        // value the lucky wheel.
        addTab(QuickManager.INSTANCE.taskShowType == 1 ? new TaskMainFragment() : new TaskTurntableFragment(),
                R.string.ui_main_tab_task);
        NewDynamicConfig config = DynamicManager.getInstance().getDynamic();
        if (config != null && config.getAppIn() != null && config.getAppIn().getIsapplistshow() == 1) {
            addTab(new LookAroundFragment(), R.string.ui_main_tab_look_around);
        }
        addTab(QuickManager.INSTANCE.chRemark == 3 ? JwMultiFissionInviteFragment.newInstance(true)
                : JwInviteFragment.newInstance(true), R.string.ui_main_tab_invite);
        if (IMManager.getInstance().isShowMessageEntrance()) {
            addTab(new IMMessageFragment(), R.string.ui_main_tab_message);
        }
        addTab(new MyFragment(), R.string.ui_main_tab_mine);

        mViewPager.setNoScroll(true);
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), mFragments,
                mTitles.toArray(new String[0])));
        for (int i = 0; i < mTitles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(mTitles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position, false);
                }
            });
            llMainTab.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        selectTab(0);
    }

    private void addTab(QuickFragment fragment, @StringRes int title) {
        mFragments.add(fragment);
        mTitles.add(ResUtils.getString(title));
    }

    private void selectTab(int position) {
        for (int i = 0; i < llMainTab.getChildCount(); i++) {
            TextView tab = (TextView) llMainTab.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(ResUtils.getColor(i == position ? R.color.color_f05512 : R.color.hzwz_color_666666));
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    /**
     * The interval recommended-app popup runs while the main screen lives (one timer at a time). A
     * main screen opened only to show a page leaves it to the one beneath.
     */
    @Override
    public void initData() {
        if (isFuncPageHost()) {
            return;
        }
        RecommendManager.getInstance().destroyTimer();
        RecommendManager.getInstance().updateAppList(_mActivity);
    }

    @Override
    public void onDestroy() {
        if (!isFuncPageHost()) {
            RecommendManager.getInstance().destroyTimer();
        }
        super.onDestroy();
    }
}
