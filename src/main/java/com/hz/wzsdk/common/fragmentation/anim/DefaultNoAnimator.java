package com.hz.wzsdk.common.fragmentation.anim;

/**
 * Starts and pops without animation.
 */
public class DefaultNoAnimator extends FragmentAnimator {
    public DefaultNoAnimator() {
        super(0, 0, 0, 0);
    }
}
