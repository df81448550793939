/*
 * Routes a path of tab indexes down through nested view-pager fragments, with one string parameter
 * passed along. The path and parameter travel in fragment arguments under "path" and "params".
 * toPage takes the first entry that is not -1, marks it -1 and switches the pager to that child.
 * If the child is visible, toPage calls the child's toPage with the rest of the path directly.
 * Otherwise the rest is stored in the child's arguments, and the child follows it when it next
 * becomes visible. Subclasses must fill mFragments and mViewPager before any routing takes effect.
 */
package com.hz.wzsdk.core.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.base.fragment.BaseFragment;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;
import com.hz.wzsdk.core.bll.quick.QuickMainFragment;
import com.hz.wzsdk.core.bll.quick.QuickManager;

import java.util.ArrayList;
import java.util.List;

public abstract class QuickFragment extends BaseFragment {

    /**
     * Children in pager order; each path entry is an index into this list.
     */
    public List<QuickFragment> mFragments = new ArrayList<>();
    public NoScrollViewPager mViewPager;
    /**
     * Holds the child index picked by the most recent toPage call; -1 means the path had no
     * entries left.
     */
    public int index = 0;

    /**
     * 清理Quick参数
     */
    private void clrearQuickParams() {
        Bundle bundle = getSupportArguments();
        if (bundle == null) return;
        // Removing both keys stops a later visibility callback from routing the same path again;
        // with the keys gone, getIntArray returns null and toPage returns at its guard.
        bundle.remove("path");
        bundle.remove("params");
    }

    /**
     * 根据Bundle中的Quick参数跳转
     */
    private void handleQuickByBundle(Bundle bundle) {
        if (bundle == null) return;
        int[] paths = bundle.getIntArray("path");
        String param = bundle.getString("params");
        toPage(paths, param);
    }

    /**
     * 退出SDK
     */
    public void exitSDK() {
        // Hosted directly in a QuickMainFragment: finish the activity when that parent is the
        // bottom of the basis stack, otherwise pop the parent; any other host pops this fragment.
        if (getParentFragment() instanceof QuickMainFragment) {
            Log.e("玩赚平台", "getParentFragment  instanceof QuickMainFragment true");
            if (QuickManager.INSTANCE.isBasisStackBottom((QuickMainFragment) getParentFragment())) {
                Log.e("玩赚平台", "getParentFragment  isBasisStackBottom true");
                _mActivity.finish();
            } else {
                Log.e("玩赚平台", "getParentFragment  isBasisStackBottom false");
                ((QuickMainFragment) getParentFragment()).pop();
            }
        } else {
            Log.e("玩赚平台", "getParentFragment  instanceof MainFragment false");
            pop();
        }
    }

    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        handleQuickByBundle(args);
    }

    @Override
    public void onSupportVisible(boolean isFrist) {
        super.onSupportVisible(isFrist);
        // 延迟处理Quick参数，首次可见时延迟更长
        final Bundle bundle = getSupportArguments();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                handleQuickByBundle(bundle);
            }
        }, isFrist ? 500L : 100L);
    }

    @Override
    public void pop() {
        // Repeated calls within 500 ms are ignored; the number is the key for the click check.
        if (ClickUtils.isFastDoubleClick(-368040832, 500L)) return;
        Activity activity = _mActivity;
        if (activity instanceof QuickBasisActivity) {
            super.pop();
        } else {
            // Outside a QuickBasisActivity there is no fragment stack to pop, so the activity
            // itself is closed.
            activity.finish();
        }
    }

    /**
     * 跳转页面，只支持单个String类型数据
     *
     * @param path
     * @param param
     */
    public void toPage(int[] path, String param) {
        // Routing needs the pager, at least one child and a non-empty path; otherwise the call
        // does nothing.
        if (mViewPager == null || mFragments == null || mFragments.size() == 0 || path == null
                || path.length == 0)
            return;
        // For path {1, 2}: i=0 sets index to 1 and the path becomes {-1, 2}. Child 1 then skips
        // the -1 and picks 2. If every entry is already -1, the loop ends with index -1.
        for (int i = 0; i < path.length; i++) {
            Log.e("JChan", i + " ----- ");
            index = path[i];
            if (index != -1) {
                path[i] = -1;
                break;
            }
        }
        if (index < 0) return;
        QuickFragment fragment = mFragments.get(index);
        Log.e("JChan", fragment.isSupportVisible() + " ---- ");
        if (fragment.isSupportVisible()) {
            fragment.toPage(path, param);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("params", param);
            bundle.putIntArray("path", path);
            // A child that is not visible gets the remaining path as arguments and follows it from
            // onSupportVisible. Arguments are attached before it is added and while its state is
            // not saved; otherwise the path is merged into its existing arguments.
            if (!fragment.isAdded() && !fragment.isStateSaved()) {
                fragment.addSupportArguments(bundle);
            } else if (fragment.getSupportArguments() != null) {
                fragment.getSupportArguments().putAll(bundle);
            }
        }
        // Posting lets the page switch run after any pending pager work.
        mViewPager.post(() -> mViewPager.setCurrentItem(index));
        clrearQuickParams();
    }

    /**
     * 判断是不是基础的 combase
     */
    public boolean isBasic() {
        return getParentFragment() instanceof QuickMainFragment;
    }
}
