package com.hz.wzsdk.core.bll.quick;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.hz.wzsdk.core.ui.base.BaseCoreFragment;

/**
 * Main (tab) page of a basis fragment. While it exists it is on QuickManager's stack, and the
 * quick processors open pages on the newest one.
 */
public abstract class QuickMainFragment extends BaseCoreFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QuickManager.INSTANCE.addBasisFragment(this);
    }

    /**
     * A page asked for when the activity was started (QuickManager.startWz from another screen, with
     * extras key_func_opt and key_func_param) opens once this page is first visible. It goes to the
     * processors directly: start() already took it (and its double-tap guard counted it) when it was
     * asked for on the other screen, so the guard must not drop it here.
     */
    @Override
    public void onSupportVisible(boolean isFirst) {
        super.onSupportVisible(isFirst);
        Bundle args = getSupportArguments();
        String opt = args == null ? null : args.getString(QuickManager.KEY_FUNC_OPT);
        if (!TextUtils.isEmpty(opt)) {
            args.remove(QuickManager.KEY_FUNC_OPT);
            postDelayed(() -> QuickManager.INSTANCE.toAndroidPage(_mActivity, opt, args.getString(QuickManager.KEY_FUNC_PARAM), null, 0, "", 0), 500L);
        }
    }

    /**
     * Whether this main screen was started by QuickManager.startWz only to show a page asked for on
     * another screen (its intent carries key_func_opt).
     */
    protected boolean isFuncPageHost() {
        return _mActivity.getIntent().hasExtra(QuickManager.KEY_FUNC_OPT);
    }

    /**
     * Such a main screen hands the user back to the screen that asked once the page closes (by back,
     * or by popping itself), which shows this page again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isFuncPageHost()) {
            _mActivity.finish();
        }
    }

    /**
     * Back on such a main screen (a route that selected a tab) finishes it too, instead of the exit
     * dialog.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (isFuncPageHost()) {
            _mActivity.finish();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        QuickManager.INSTANCE.removeBasisFragment(this);
        super.onDestroy();
    }
}
