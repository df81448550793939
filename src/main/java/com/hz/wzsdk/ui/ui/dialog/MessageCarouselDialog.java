/*
 * Shows four fixed guide pages in a ViewPager that move forward every three seconds until the last
 * page is reached or the user drags. updateGuide changes the page indicator and, on the last page
 * only, shows the action button, the "don't show again" checkbox and the animation. The action
 * button asks CustomServiceManager for customer-service config and then dismisses. dismiss stops
 * the handler, cancels the animation and, if the box was checked, saves "isShowMessageCarousel" as
 * true. The banner, interval and close features of AdDialog are switched off through overrides.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.utils.ViewPagerSpeedUtil;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.im.GuidePage;
import com.hz.wzsdk.ui.ui.adapter.im.GuidePagerAdapter;

import java.util.Arrays;
import java.util.List;

public class MessageCarouselDialog extends AdDialog {

    private ViewPager vpMessageCarousel;
    private ImageView ivMessageCarouselPos;
    private ImageView ivMessageCarouselBtn;
    private LinearLayout llMessageCarouselCheck;
    private ImageView ivMessageCarouselCheck;
    private LottieAnimationView lavGuide;

    /**
     * Flipped by the checkbox and read only in dismiss. Only true is ever saved; unchecking writes
     * nothing.
     */
    private boolean isNotTip = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the dialog, so the
     * auto-scroll runnable runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    /**
     * Once a drag sets this, nothing clears it, so auto-scroll does not restart for the rest of
     * the dialog's life.
     */
    private boolean isUserScrolled = false;
    private Activity activity;

    public MessageCarouselDialog(@NonNull Activity activity) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78f);
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_message_carousel;
    }

    @Override
    public void initView() {
        vpMessageCarousel = findViewById(R.id.vp_message_carousel);
        ivMessageCarouselPos = findViewById(R.id.iv_message_carousel_pos);
        ivMessageCarouselBtn = findViewById(R.id.iv_message_carousel_btn);
        llMessageCarouselCheck = findViewById(R.id.ll_message_carousel_check);
        ivMessageCarouselCheck = findViewById(R.id.iv_message_carousel_check);
        lavGuide = findViewById(R.id.lav_guide);

        // The page order must match updateGuide, which maps positions 0 to 3 to indicator images
        // and shows the final controls only at position 3. A fifth page would get no case there.
        List<GuidePage> list = Arrays.asList(
                new GuidePage(R.drawable.ic_message_carousel_bg1, "消息功能重磅上线", "简玩消息功能将覆盖更广泛的用户群体，助力团队拓展私域流量规模"),
                new GuidePage(R.drawable.ic_message_carousel_bg2, "畅玩红包惊喜加倍","拼手气红包抢多少全凭运气，刺激加倍，抢得越快，赚得越多！"),
                new GuidePage(R.drawable.ic_message_carousel_bg3, "助力团队无缝沟通","实现快速关联所有徒弟及直推用户支持单聊与群发，高效管理团队"),
                new GuidePage(R.drawable.ic_message_carousel_bg4, "管理三大专属社群","团长管理三大专属社群（粉丝群、团长群、推广群），提升运营效果")
        );

        GuidePagerAdapter adapter = new GuidePagerAdapter(activity, list);
        vpMessageCarousel.setAdapter(adapter);
        ViewPagerSpeedUtil.setViewPagerScrollSpeed(vpMessageCarousel, 500);

        // Passes 4, so the auto-scroll stops after reaching index 3.
        startAutoScroll(list.size());
    }

    @Override
    public void dismiss() {
        // The handler is cleared here as well as on drag or the last page, so no scroll step can
        // run against a dismissed dialog.
        super.dismiss();
        stopAutoScroll();
        lavGuide.cancelAnimation();
        if (isNotTip) {
            SPUtils.putBoolean("isShowMessageCarousel", true);
        }
    }

    @Override
    public void initListener() {

        vpMessageCarousel.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Runs for both user swipes and auto-scroll. The runnable also calls updateGuide
                // itself, so the same page may be applied twice, which does no harm because
                // updateGuide only sets fixed states.
                updateGuide(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only a drag stops auto-scroll. The settling states produced by setCurrentItem do
                // not.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isUserScrolled = true;
                    stopAutoScroll();
                }
            }
        });

        llMessageCarouselCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ClickUtils.isFastDoubleClick(view)) return;

                // Toggles the icon and the flag together so the icon always shows the value
                // dismiss will read.
                if (!isNotTip) {
                    ivMessageCarouselCheck.setImageResource(R.drawable.ic_message_carousel_check);
                    isNotTip = true;
                } else {
                    ivMessageCarouselCheck.setImageResource(R.drawable.ic_message_carousel_uncheck);
                    isNotTip = false;
                }
            }
        });

        ivMessageCarouselBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ClickUtils.isFastDoubleClick(view)) return;

                // The config request is made before dismiss, while the activity reference is still
                // in use by this dialog.
                CustomServiceManager.getInstance().pullCustomerConfig(activity, 1, 1, 2);
                dismiss();

            }
        });
    }

    /**
     * Trace with pageCount 4: the first run at about 3s moves 0 to 1, then 1 to 2 at 6s and 2 to 3
     * at 9s. At 12s nextItem is 4, which is not below 4, so it stops. If isUserScrolled is true
     * the runnable returns without posting again, which also ends the loop.
     */
    private void startAutoScroll(int pageCount) {
        runnable = new Runnable() {
            @Override
            public void run() {
                if (!isUserScrolled) {
                    int currentItem = vpMessageCarousel.getCurrentItem();
                    int nextItem = currentItem + 1;
                    if (nextItem < pageCount) {
                        vpMessageCarousel.setCurrentItem(nextItem, true);
                        updateGuide(nextItem);
                        handler.postDelayed(this, 3000); // 每隔3秒滚动一次
                    } else {
                        // 滑动到最后一项时停止自动滚动
                        stopAutoScroll();
                    }
                }
            }
        };
        handler.postDelayed(runnable, 3000); // 初始延迟3秒开始滚动
    }

    /**
     * Passing null removes every pending post on this handler, and the auto-scroll runnable is the
     * only thing it carries.
     */
    private void stopAutoScroll() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Positions outside 0 to 3 leave the views unchanged. Before the first page change, the
     * visibilities come from the layout.
     */
    private void updateGuide(int position) {
        switch (position) {
            case 0:
                ivMessageCarouselPos.setImageResource(R.drawable.ic_message_carousel_pos1);
                ivMessageCarouselBtn.setVisibility(View.GONE);
                llMessageCarouselCheck.setVisibility(View.GONE);
                lavGuide.setVisibility(View.GONE);
                break;
            case 1:
                ivMessageCarouselPos.setImageResource(R.drawable.ic_message_carousel_pos2);
                ivMessageCarouselBtn.setVisibility(View.GONE);
                llMessageCarouselCheck.setVisibility(View.GONE);
                lavGuide.setVisibility(View.GONE);
                break;
            case 2:
                ivMessageCarouselPos.setImageResource(R.drawable.ic_message_carousel_pos3);
                ivMessageCarouselBtn.setVisibility(View.GONE);
                llMessageCarouselCheck.setVisibility(View.GONE);
                lavGuide.setVisibility(View.GONE);
                break;
            case 3:
                ivMessageCarouselPos.setImageResource(R.drawable.ic_message_carousel_pos4);
                ivMessageCarouselBtn.setVisibility(View.VISIBLE);
                llMessageCarouselCheck.setVisibility(View.VISIBLE);
                lavGuide.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Turns off AdDialog's banner, interval and close features for this dialog, which instead
     * closes through its own button.
     */
    @Override
    public boolean bannerEnable() {
        return false;
    }

    @Override
    public boolean hasInterval() {
        return false;
    }

    @Override
    public boolean closeEnable() {
        return false;
    }

}
