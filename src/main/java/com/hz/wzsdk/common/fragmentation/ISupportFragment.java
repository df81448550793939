package com.hz.wzsdk.common.fragmentation;

import android.os.Bundle;

import com.hz.wzsdk.common.fragmentation.anim.FragmentAnimator;

/**
 * A fragment of the stack. Launch modes of start: STANDARD always adds a new page; SINGLETOP reuses
 * the top page of the same class; SINGLETASK pops back to the nearest page of the same class. A
 * reused page gets the new page's arguments (or the bundle put with putNewBundle) in onNewBundle.
 */
public interface ISupportFragment {
    int STANDARD = 0;
    int SINGLETOP = 1;
    int SINGLETASK = 2;

    boolean onBackPressedSupport();

    boolean isSupportVisible();

    void onNewBundle(Bundle args);

    void putNewBundle(Bundle newBundle);

    FragmentAnimator getFragmentAnimator();
}
