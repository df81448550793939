/*
 * Picks one of three guide page layouts from a page index kept in the fragment's arguments.
 * newInstance stores the index and getLayoutId reads it back, so instances should be built through
 * newInstance.
 */
package com.hz.wzsdk.ui.ui.fragments.guide;

import android.os.Bundle;

import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;

public class GuideFragment extends BaseCoreFragment {

    private static final String PAGE_INDEX_KEY = "PAGE_INDEX_KEY";

    public static GuideFragment newInstance(int pageIndex) {
        GuideFragment guideFragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_INDEX_KEY, pageIndex);
        guideFragment.addSupportArguments(bundle);
        return guideFragment;
    }

    @Override
    public int getLayoutId() {
        int pageIndex = getSupportArguments().getInt(PAGE_INDEX_KEY);
        // Index 0 and 1 pick the first two layouts; any other value, such as 2, 7 or -1, falls
        // through to the third.
        if (pageIndex == 0) {
            return R.layout.fragment_guide_layout;
        } else if(pageIndex == 1){
            return R.layout.fragment_guide_layout2;
        } else {
            return R.layout.fragment_guide_layout3;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
