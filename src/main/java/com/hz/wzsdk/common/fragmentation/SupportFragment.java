package com.hz.wzsdk.common.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hz.wzsdk.common.fragmentation.anim.DefaultNoAnimator;
import com.hz.wzsdk.common.fragmentation.anim.FragmentAnimator;

/**
 * A page of the fragment stack. start adds a page over this one in the same container and hides
 * this one; pop removes the top page of this page's manager and shows the one below.
 * <p>
 * Visibility: a page is visible while it is resumed, not hidden, has the user-visible hint and its
 * parent page (if any) is visible. Each change calls onSupportVisible(first) or
 * onSupportInvisible; the first time after its view is made, onLazyInitView runs just before onSupportVisible(true).
 * Visible child pages follow their parent.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    public FragmentActivity _mActivity;
    private boolean mIsSupportVisible;
    private boolean mIsFirstVisible = true;
    private Bundle mSaveInstanceState;
    private Bundle mNewBundle;
    private FragmentAnimator mFragmentAnimator;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSaveInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mIsSupportVisible && isFragmentVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIsSupportVisible) {
            dispatchSupportVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && mIsSupportVisible) {
            dispatchSupportVisible(false);
        } else if (!hidden && !mIsSupportVisible && isResumed() && isFragmentVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isResumed()) {
            return;
        }
        if (isVisibleToUser && !mIsSupportVisible && isFragmentVisible()) {
            dispatchSupportVisible(true);
        } else if (!isVisibleToUser && mIsSupportVisible) {
            dispatchSupportVisible(false);
        }
    }

    private boolean isFragmentVisible() {
        Fragment parent = getParentFragment();
        boolean parentVisible = !(parent instanceof SupportFragment) || ((SupportFragment) parent).isSupportVisible();
        return parentVisible && !isHidden() && getUserVisibleHint();
    }

    private void dispatchSupportVisible(boolean visible) {
        mIsSupportVisible = visible;
        if (visible) {
            boolean first = mIsFirstVisible;
            if (first) {
                mIsFirstVisible = false;
                onLazyInitView(mSaveInstanceState);
            }
            onSupportVisible(first);
        } else {
            onSupportInvisible();
        }
        if (!isAdded()) {
            return;
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (!(child instanceof SupportFragment)) {
                continue;
            }
            SupportFragment page = (SupportFragment) child;
            if (visible && !page.mIsSupportVisible && page.isResumed() && !page.isHidden() && page.getUserVisibleHint()) {
                page.dispatchSupportVisible(true);
            } else if (!visible && page.mIsSupportVisible) {
                page.dispatchSupportVisible(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A page whose view is made again (re-added, or paged back in) is set up again when next shown.
        mIsFirstVisible = true;
    }

    /**
     * Runs once per view, when the page first becomes visible, before onSupportVisible(true).
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * @param isFirst true the first time the page becomes visible
     */
    public void onSupportVisible(boolean isFirst) {
    }

    public void onSupportInvisible() {
    }

    @Override
    public final boolean isSupportVisible() {
        return mIsSupportVisible;
    }

    /**
     * True until the page has been visible once.
     */
    public final boolean isSupportFristVisible() {
        return mIsFirstVisible;
    }

    /**
     * Back press offered to this page; return true when handled. Unhandled presses go to the parent
     * page and finally to the activity, which pops its stack.
     */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onNewBundle(Bundle args) {
    }

    @Override
    public void putNewBundle(Bundle newBundle) {
        mNewBundle = newBundle;
    }

    Bundle takeNewBundle() {
        Bundle bundle = mNewBundle != null ? mNewBundle : getArguments();
        mNewBundle = null;
        return bundle;
    }

    /**
     * Merges bundle into the arguments, creating them when absent.
     */
    public void addSupportArguments(Bundle bundle) {
        Bundle args = getArguments();
        if (args == null) {
            setArguments(bundle == null ? new Bundle() : new Bundle(bundle));
        } else if (bundle != null && bundle != args) {
            args.putAll(bundle);
        }
    }

    /** The arguments, empty ones for a fragment made without (tab pages read them as well). */
    public Bundle getSupportArguments() {
        if (getArguments() == null && !isStateSaved()) {
            setArguments(new Bundle());
        }
        return getArguments();
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = onCreateFragmentAnimator();
        }
        return mFragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mFragmentAnimator = fragmentAnimator;
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        SupportHelper.start(getParentFragmentManager(), this, toFragment, launchMode);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    /**
     * Removes the top page of the manager holding this page.
     */
    public void pop() {
        SupportHelper.pop(getParentFragmentManager());
    }

    /**
     * Removes the top page of this page's child stack.
     */
    public void popChild() {
        SupportHelper.pop(getChildFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.find(getParentFragmentManager(), fragmentClass);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.find(getChildFragmentManager(), fragmentClass);
    }

    /**
     * Runs the action on the main thread after the work already queued there.
     */
    public void post(Runnable runnable) {
        sHandler.post(runnable);
    }

    public void hideSoftInput() {
        if (_mActivity == null) {
            return;
        }
        View focus = _mActivity.getCurrentFocus();
        View view = focus != null ? focus : getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
