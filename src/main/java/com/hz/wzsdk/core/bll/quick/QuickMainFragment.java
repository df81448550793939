package com.hz.wzsdk.core.bll.quick;

import android.os.Bundle;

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

    @Override
    public void onDestroy() {
        QuickManager.INSTANCE.removeBasisFragment(this);
        super.onDestroy();
    }
}
