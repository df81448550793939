package com.hz.wzsdk.common.fragmentation;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hz.wzsdk.common.fragmentation.anim.FragmentAnimator;

import java.util.List;

/**
 * Stack operations shared by SupportActivity and SupportFragment. Every page is added with its
 * class name as tag and back stack name, so the back stack is the page stack: start adds the new
 * page and hides the current top in one transaction, and popping that entry undoes both.
 */
final class SupportHelper {
    private SupportHelper() {
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment root) {
        Fragment to = (Fragment) root;
        String tag = to.getClass().getName();
        commit(fm, fm.beginTransaction().add(containerId, to, tag).addToBackStack(tag));
    }

    static void start(FragmentManager fm, Fragment from, ISupportFragment page, int launchMode) {
        Fragment to = (Fragment) page;
        String tag = to.getClass().getName();
        Fragment top = getTop(fm);
        if (launchMode == ISupportFragment.SINGLETOP && top != null && top.getClass() == to.getClass()) {
            newBundle((ISupportFragment) top, to);
            return;
        }
        if (launchMode == ISupportFragment.SINGLETASK) {
            Fragment found = fm.findFragmentByTag(tag);
            if (found instanceof ISupportFragment && isInBackStack(fm, tag)) {
                if (found != top) {
                    fm.popBackStack(tag, 0);
                }
                newBundle((ISupportFragment) found, to);
                return;
            }
        }
        FragmentAnimator anim = page.getFragmentAnimator();
        FragmentTransaction ft = fm.beginTransaction();
        if (anim != null) {
            ft.setCustomAnimations(anim.getEnter(), anim.getExit(), anim.getPopEnter(), anim.getPopExit());
        }
        int containerId = top != null ? top.getId() : from.getId();
        ft.add(containerId, to, tag);
        if (top != null) {
            ft.hide(top);
        }
        commit(fm, ft.addToBackStack(tag));
    }

    private static void newBundle(ISupportFragment target, Fragment to) {
        Bundle bundle = to instanceof SupportFragment ? ((SupportFragment) to).takeNewBundle() : to.getArguments();
        target.onNewBundle(bundle);
    }

    private static boolean isInBackStack(FragmentManager fm, String name) {
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (name.equals(fm.getBackStackEntryAt(i).getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The page of the last back stack entry, or null when the stack is empty.
     */
    static Fragment getTop(FragmentManager fm) {
        int count = fm.getBackStackEntryCount();
        if (count == 0) {
            return null;
        }
        String name = fm.getBackStackEntryAt(count - 1).getName();
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.getClass().getName().equals(name)) {
                return f;
            }
        }
        return fm.findFragmentByTag(name);
    }

    static void pop(FragmentManager fm) {
        if (fm.isStateSaved()) {
            Fragmentation.getDefault().handleException(new IllegalStateException("pop() after onSaveInstanceState"));
            return;
        }
        fm.popBackStack();
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> cls) {
        Fragment f = fm.findFragmentByTag(cls.getName());
        return f != null && f.getClass() == cls ? (T) f : null;
    }

    /**
     * The visible page deepest in the tree: the last resumed, shown, user-visible page of each
     * manager, followed into its children; parent when the manager has none.
     */
    static ISupportFragment getActive(ISupportFragment parent, FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isResumed() && !f.isHidden() && f.getUserVisibleHint()) {
                return getActive((ISupportFragment) f, f.getChildFragmentManager());
            }
        }
        return parent;
    }

    /**
     * Offers the back press to the page, then to each parent page in turn.
     */
    static boolean dispatchBackPressed(ISupportFragment page) {
        while (page != null) {
            if (page.onBackPressedSupport()) {
                return true;
            }
            Fragment parent = ((Fragment) page).getParentFragment();
            page = parent instanceof ISupportFragment ? (ISupportFragment) parent : null;
        }
        return false;
    }

    private static void commit(FragmentManager fm, FragmentTransaction ft) {
        if (fm.isStateSaved()) {
            Fragmentation.getDefault().handleException(new IllegalStateException("transaction after onSaveInstanceState"));
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Writes the page tree below fm to the log, one line per page, indented by depth; hidden
     * pages are marked.
     */
    static void logStack(FragmentManager fm) {
        StringBuilder sb = new StringBuilder("stack:");
        appendStack(sb, fm, 1);
        Log.d("Fragmentation", sb.toString());
    }

    private static void appendStack(StringBuilder sb, FragmentManager fm, int depth) {
        for (Fragment f : fm.getFragments()) {
            if (!(f instanceof ISupportFragment)) {
                continue;
            }
            sb.append('\n');
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            sb.append(f.getClass().getSimpleName()).append(f.isHidden() ? " (hidden)" : "");
            if (f.isAdded()) {
                appendStack(sb, f.getChildFragmentManager(), depth + 1);
            }
        }
    }
}
