/*
 * Shows a non-cancelable onboarding carousel of four guide images whose first image depends on
 * taskType. It advances one page every three seconds until the last page. A Handler posts a
 * self-rescheduling Runnable that moves the ViewPager and syncs the position indicator through
 * updateGuide. A user drag sets isUserScrolled and clears the handler, so auto-scroll stops for
 * good. The close button appears only on the last page, and dismiss also clears pending callbacks.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.utils.ViewPagerSpeedUtil;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.im.GuidePage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserGuideDialog extends AdDialog {
    private Activity activity;
    private Runnable runnable;
    private ViewPager vpMessageCarousel;
    private ImageView ivUserGuidePos, ivUserGuideBtn;
    /**
     * Never reset in this class, so after the first drag the carousel is manual only.
     */
    private boolean isUserScrolled = false;
    /**
     * Created with no Looper argument, so it posts to the thread that constructs the dialog.
     */
    private Handler handler = new Handler();
    private int taskType = 1;

    private List<GuidePage> pages = new ArrayList<>();

    public UserGuideDialog(Activity context, int taskType) {
        super(context);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.87f);

        this.activity = context;
        this.taskType = taskType;
    }

    @Override
    public void initListener() {
        vpMessageCarousel.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only a finger drag counts. Programmatic setCurrentItem calls do not enter the
                // DRAGGING state.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isUserScrolled = true;
                    stopAutoScroll();
                }
            }

            // Fires for both swipes and auto-scroll, keeping the indicator and close button in
            // step with the page.
            @Override
            public void onPageSelected(int position) {
                // 在这里获取当前页面的位置
                updateGuide(position);
            }
        });

        ivUserGuideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a repeat tap on the close button that comes too quickly.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        vpMessageCarousel = findViewById(R.id.vp_message_carousel);
        ivUserGuidePos = findViewById(R.id.iv_user_guide_pos);
        ivUserGuideBtn = findViewById(R.id.iv_user_guide_btn);

        // Only 1 and 2 fill the list. Any other taskType leaves it empty, and the first
        // auto-scroll tick then stops at once.
        if (taskType == 1) {
            pages = Arrays.asList(
                new GuidePage(R.drawable.ic_user_guide_guide1_task1),
                new GuidePage(R.drawable.ic_user_guide_guide2),
                new GuidePage(R.drawable.ic_user_guide_guide3),
                new GuidePage(R.drawable.ic_user_guide_guide4)
            );
        } else if (taskType == 2) {
            pages = Arrays.asList(
                new GuidePage(R.drawable.ic_user_guide_guide1_task2),
                new GuidePage(R.drawable.ic_user_guide_guide2),
                new GuidePage(R.drawable.ic_user_guide_guide3),
                new GuidePage(R.drawable.ic_user_guide_guide4)
            );
        }

        UserGuidePagerAdapter adapter = new UserGuidePagerAdapter(activity, pages, taskType);
        vpMessageCarousel.setAdapter(adapter);
        // Uses 500 for the page-change animation so each auto step is visible.
        ViewPagerSpeedUtil.setViewPagerScrollSpeed(vpMessageCarousel, 500);
        startAutoScroll(pages.size());
    }

    /**
     * With 4 pages the posts move 0→1 at 3 s, 1→2 at 6 s and 2→3 at 9 s. At 12 s the next index,
     * 4, is not below 4, so scrolling stops.
     */
    private void startAutoScroll(int pageSize) {
        // 延迟3秒后开始滚动，滚到最后一页停止
        runnable = new Runnable() {
            @Override
            public void run() {
                if (!isUserScrolled) {
                    // 获取当前页面位置
                    int currentItem = vpMessageCarousel.getCurrentItem();
                    currentItem++;
                    if (currentItem < pageSize) {
                        // 滚动到下一个页面，带动画效果
                        vpMessageCarousel.setCurrentItem(currentItem, true);
                        updateGuide(currentItem);
                        // 延迟间隔后继续滚动
                        handler.postDelayed(this, 3000);
                    } else {
                        // Clears the handler rather than re-posting, which ends the loop.
                        stopAutoScroll();
                    }
                }
            }
        };
        handler.postDelayed(runnable, 3000); // 3s轮播一次
    }

    private void stopAutoScroll() {
        if (handler != null) {
            // Removes every pending message on this dialog's own handler, including the
            // self-reposting runnable.
            handler.removeCallbacksAndMessages(null); // 停止所有的定时任务
        }
    }

    /**
     * Handles positions 0–3 only. Any other position leaves the indicator and button unchanged.
     */
    private void updateGuide(int position) {
        switch (position) {
            case 0:
                ivUserGuidePos.setImageResource(R.drawable.ic_user_guide_pos1);
                ivUserGuideBtn.setVisibility(View.INVISIBLE);
                break;
            case 1:
                ivUserGuidePos.setImageResource(R.drawable.ic_user_guide_pos2);
                ivUserGuideBtn.setVisibility(View.INVISIBLE);
                break;
            case 2:
                ivUserGuidePos.setImageResource(R.drawable.ic_user_guide_pos3);
                ivUserGuideBtn.setVisibility(View.INVISIBLE);
                break;
            case 3:
                ivUserGuidePos.setImageResource(R.drawable.ic_user_guide_pos4);
                // The close button becomes visible only on the fourth page, so the user must reach
                // it to leave.
                ivUserGuideBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears callbacks so a pending tick does not drive the pager after the dialog is gone.
        stopAutoScroll();
    }

    /**
     * Turns off the base dialog's banner, close control and interval countdown, leaving
     * ivUserGuideBtn as the only way out.
     */
    @Override
    public boolean bannerEnable() {
        return false;
    }

    @Override
    public boolean closeEnable() {
        return false;
    }

    @Override
    public boolean hasInterval() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_user_guide;
    }
}
