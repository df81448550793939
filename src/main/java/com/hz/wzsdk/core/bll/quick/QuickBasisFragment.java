/*
 * Host fragment that loads one main child fragment into a subclass-chosen container. Back presses
 * first pop child fragments and, when only one stack entry is left, try to finish the activity. An
 * exit is ignored for the first 1000 ms after initData, and the onExit hook can veto it.
 */
package com.hz.wzsdk.core.bll.quick;

import androidx.annotation.IdRes;

import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;

public abstract class QuickBasisFragment extends BaseCoreFragment{
	
    public boolean isExitDialogOn;
    /**
     * Set in initData, and used by exit to ignore requests within 1000 ms of it.
     */
    private long launchTime;

    public abstract SupportFragment getMainFragment();

    @IdRes
    public abstract int getMainFragmentLayout();

    public void back() {
        // With more than one entry on the child back stack, back pops a child. With one or none,
        // it tries to exit.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            popChild();
        } else {
            exit();
        }
    }

    public void exit() {
        // Example: an exit 400 ms after initData returns early, while one at 1500 ms goes on to
        // onExit.
        if (System.currentTimeMillis() - launchTime < 1000) {
            return;
        }
        if (onExit()) {
            _mActivity.finish();
        }
    }

    /**
     * Hook for subclasses. Returning false keeps the activity open, for example while a
     * confirmation is shown.
     */
    public boolean onExit() {
        return true;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Always returns true, so the back press is handled here and not passed on.
        back();
        return true;
    }

    @Override
    public void initData() {
        synchronized (this) {
            launchTime = System.currentTimeMillis();
            final SupportFragment fragment = getMainFragment();
            synchronized (this) {
                // Skips loading when a child of the same class is already present, so calling
                // initData again does not stack a second copy of the main fragment.
                if (findChildFragment(fragment.getClass()) == null) {
                    fragment.addSupportArguments(getSupportArguments());
                    loadRootFragment(getMainFragmentLayout(), fragment);
                }
            }
        }
    }

}
