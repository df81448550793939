/*
 * ViewPager2 adapter that serves pages from a list supplied after construction through
 * setFragmentList. While no list is set, getItemCount reports 0 pages. For any position past the
 * end of the list, createFragment falls back to a blank Fragment.
 */
package com.hz.wzsdk.ui.ui.activitys;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentStateAdapter {

    private static final String TAG = "FragmentAdapter";

    /**
     * setFragmentList only stores the reference. A caller that replaces the list after the adapter
     * is attached must refresh the adapter itself.
     */
    private List<Fragment> fragmentList;

    public FragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public FragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
    }

    public FragmentAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Example: with 3 fragments, position 3 fails size() > position and gets a new empty
        // Fragment instead of an IndexOutOfBoundsException.
        if (fragmentList != null && fragmentList.size() > position) {
            return fragmentList.get(position);
        }
        return new Fragment();
    }
}
