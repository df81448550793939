package com.hz.wzsdk.ui.ui.fragments.message;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;

public class MessageCheckUserFragment extends BaseCoreFragment {
    private CustomToolBar toolBar;
    private FrameLayout flAdBannerContainer;
    private EditText etSearchKey;
    private ImageView ivClearSearch;
    private TextView tvSearch;

    private SlidingTabLayout tab_layout;
    private NoScrollViewPager mViewPager;
    private int mCurrentIndex = 0;

    private String params;

    private int currentPosition;

    public static MessageCheckUserFragment newInstance() {
        Bundle mBundle = new Bundle();
        MessageCheckUserFragment mFragment = new MessageCheckUserFragment();
        mFragment.addSupportArguments(mBundle);
        return mFragment;
    }

    public void initFragments() {
        mFragments.clear();
        mFragments.add(MessageSelectUserListFragment.newInstance(1, params));
        mFragments.add(MessageSelectUserListFragment.newInstance(2, params));
        mFragments.add(MessageSelectUserListFragment.newInstance(3, params));

        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), mFragments,
                ResUtils.getStringArray(R.array.push_message_type)));
        mViewPager.setNoScroll(false);
        tab_layout.setViewPager(mViewPager, new int[3]);
        mViewPager.setOffscreenPageLimit(mFragments.size());
        tab_layout.setCurrentTab(mCurrentIndex);
    }

    @Override
    public void initListener() {
        super.initListener();
        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView v) {
                pop();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String queryId = etSearchKey.getText().toString().trim();
                MessageSelectUserListFragment fragment = (MessageSelectUserListFragment) mFragments.get(currentPosition);
                if (!queryId.isEmpty()) {
                    if (fragment != null) {
                        try {
                            fragment.setQueryId(Integer.parseInt(queryId));
                        } catch (NumberFormatException e) {
                            // not a valid id, keep the current list
                        }
                    }
                } else {
                    fragment.setQueryId(0);
                }

            }
        });

        ivClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearchKey.setText("");
                ivClearSearch.setVisibility(View.GONE);
                MessageSelectUserListFragment fragment = (MessageSelectUserListFragment) mFragments.get(currentPosition);
                if (fragment != null) {
                    fragment.setQueryId(0);
                }
            }
        });
        etSearchKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearchKey.requestFocus();

            }
        });
        etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivClearSearch.setVisibility(View.VISIBLE);
                if (etSearchKey.getText().toString().isEmpty()) {
                    ivClearSearch.setVisibility(View.GONE);

                    MessageSelectUserListFragment fragment = (MessageSelectUserListFragment) mFragments.get(currentPosition);

                    if (fragment != null) {
                        fragment.setQueryId(0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                MessageSelectUserListFragment fragment = (MessageSelectUserListFragment) mFragments.get(currentPosition);
                if (fragment != null) {
                    fragment.cleanSelectList();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        params = getSupportArguments().getString("params");
        toolBar = findViewById(R.id.tool_bar);
        flAdBannerContainer = findViewById(R.id.fl_ad_banner_container);
        etSearchKey = findViewById(R.id.et_search_key);
        ivClearSearch = findViewById(R.id.iv_clear_search);
        tvSearch = findViewById(R.id.tv_search);
        tab_layout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.nsvp_message);
        initFragments();
        //底部banner广告
        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof String) {
            if ("close_message_select_user_list_fragment".equals(event)) {
                pop();
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_check_user;
    }

    @Override
    public void initData() {

    }
}
