package com.hz.wzsdk.core.ui.adapter.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of tab fragments with their titles. Uses the user-visible-hint behaviour, which the
 * fragments' onSupportVisible relies on.
 */
public class TabPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final List<T> mFragments;
    private final String[] mTitles;

    @SuppressWarnings("deprecation")
    public TabPagerAdapter(FragmentManager fm, List<T> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles != null && position < mTitles.length ? mTitles[position] : "";
    }
}
