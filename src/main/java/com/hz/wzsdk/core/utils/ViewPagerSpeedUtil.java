/*
 * Changes how long a ViewPager page change animates by replacing its private mScroller field with
 * a SlowScroller whose duration is the given number of milliseconds. If the field cannot be found
 * or set, the exception is printed and the pager keeps its default scroller.
 */
package com.hz.wzsdk.core.utils;

import androidx.viewpager.widget.ViewPager;

import com.hz.wzsdk.core.widgets.SlowScroller;

import java.lang.reflect.Field;

/**
 * 轮播图切换时间工具
 */
public class ViewPagerSpeedUtil {

    /**
     * 通过反射机制给ViewPager设置滚动时长
     *
     * @param viewpager ViewPager
     * @param millisecond 滚动时长
     */
    public static void setViewPagerScrollSpeed(ViewPager viewpager, int millisecond) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            SlowScroller slowScroller = new SlowScroller(viewpager.getContext());
            slowScroller.setScrollDuration(millisecond);
            mScroller.set(viewpager, slowScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
