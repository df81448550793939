/*
 * Fills the task list rows, styling each TaskCommonCfgListBean by its button status with a
 * CountdownUtils timer, a Lottie guide popup or a fixed label. Row views are written into shared
 * fields on every bind, so those fields refer to the row bound last. Only one guide popup is held
 * in popup: showGuidePop closes the previous one first, and the public dismissPopup closes it on
 * request. UpdateCallback reports finished countdowns through update and guide taps through
 * onclick.
 */
package com.hz.wzsdk.ui.ui.adapter.task;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.lib.xui.widget.popupwindow.easypopup.EasyPopup;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.core.utils.CountdownUtils;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;

public class TaskMainAdapter extends AdRVAdapter<TaskMainBean.TaskCommonCfgListBean> {

    private Activity activity;
    /**
     * Receives countdown ends and guide taps. It may be null, and every use checks for that.
     */
    private UpdateCallback callback;
    /**
     * Overwritten in each convert call, so these view fields point only at the most recently bound
     * row.
     */
    private LinearLayout llStatus, llItem;
    private ImageView ivTaskMainIcon, ivGoldMoney;
    private TextView tvBtnContent, tvTitle, tv_taskdes;
    /**
     * Holds the guide popup that is open, or null. Both dismissPopup and the popup's own dismiss
     * listener clear it.
     */
    private EasyPopup popup;

    /**
     * update fires when a row's countdown finishes. onclick receives the item and position whose
     * guide animation was tapped.
     */
    public interface UpdateCallback {
        void update();

        void onclick(TaskMainBean.TaskCommonCfgListBean item, int index);
    }

    public TaskMainAdapter(Activity activity, UpdateCallback updateCallback) {
        super(activity, R.layout.item_task_main);
        this.callback = updateCallback;
        this.activity = activity;
    }

    /**
     * Replaces any open guide with a new layout_task_guide popup, dp_79 tall and anchored to
     * source.
     */
    private void showGuidePop(View source, TaskMainBean.TaskCommonCfgListBean taskBean, int index) {
        dismissPopup();
        popup = new EasyPopup(activity);
        View contentView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_task_guide, null);
        popup.setContentView(contentView)
                .setHeight(activity.getResources().getDimensionPixelSize(R.dimen.dp_79))
                .setOutsideTouchable(true)
                .setFocusAndOutsideEnable(true)
                .createPopup();
        LottieAnimationView lav_guide = contentView.findViewById(R.id.lav_guide);
        PopupWindow mPopupWindow = popup.getPopupWindow();
        // getPopupWindow is checked for null. setTouchable(false) stops the popup window from
        // taking touch events, which go to the window behind it instead.
        if (mPopupWindow != null) {
            mPopupWindow.setTouchable(false);
        }
        lav_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // taskBean and index are the values captured when this row was bound; nothing is
                // read again at tap time.
                if (callback != null) {
                    callback.onclick(taskBean, index);
                }
                dismissPopup();
            }
        });
        // measure(0, 0) is an UNSPECIFIED measure spec, so it gives the content's natural width
        // before the popup is shown and the offset can be computed.
        contentView.measure(0, 0);
        // The x offset is the source width minus the content width, which lines up the right
        // edges: a 300px guide over a 200px button shifts by -100px. A y offset of minus dp_25
        // moves the popup up so it overlaps the bottom of the anchor.
        popup.showAsDropDown(source, -contentView.getMeasuredWidth() + source.getWidth(), -activity.getResources().getDimensionPixelSize(R.dimen.dp_25));
        // However the popup closes, this clears the field if it still holds this popup and stops the Lottie animation.
        final EasyPopup shown = popup;
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popup == shown) {
                    popup = null;
                }
                // Stops Lottie playback and clears any view animation once the guide closes.
                lav_guide.cancelAnimation();
                lav_guide.clearAnimation();
            }
        });
    }

    /**
     * Does nothing when no popup is open. dismiss also fires the listener, which may already clear
     * the field, and setting null here covers either case.
     */
    public void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    @Override
    public void convert(ViewHolder holder, TaskMainBean.TaskCommonCfgListBean mModel, int position) {
        llItem = holder.getView(R.id.ll_item);
        tvTitle = holder.getView(R.id.tv_title);
        llStatus = holder.getView(R.id.ll_status);
        tv_taskdes = holder.getView(R.id.tv_taskdes);
        tvBtnContent = holder.getView(R.id.tv_btn_content);
        ivGoldMoney = holder.getView(R.id.iv_gold_money);
        ivTaskMainIcon = holder.getView(R.id.iv_task_main_icon);
        GlideUtils.with(activity, mModel.getTaskIcon(), ivTaskMainIcon);

        tvTitle.setText(mModel.getTaskTitle());
        tv_taskdes.setText(mModel.getTaskDesc());

        // A recycled row may still carry a timer in the tag of its button text. Cancelling that
        // timer first keeps an earlier countdown from writing into the reused TextView.
        if(tvBtnContent.getTag() instanceof RxTimerUtils){
            ((RxTimerUtils)tvBtnContent.getTag()).cancel();
        }
        // Default colors and background are restored on every bind because views are recycled, and
        // cases 1 and 5 then switch to the highlighted background with white text. A status other
        // than 1, 2, 3 or 5 keeps these defaults, and the button text, icon and popup stay as they
        // were.
        tvTitle.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
        tv_taskdes.setTextColor(ResUtils.getColor(R.color.hzwz_color_666666));
        llItem.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r10_bg));

        switch (mModel.getBtnStatus()) {
            case 1://进行中
                llItem.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r10_bg2));
                tvTitle.setTextColor(ResUtils.getColor(R.color.white));
                tv_taskdes.setTextColor(ResUtils.getColor(R.color.white));
                // Any open guide is closed before the branch is chosen, and the else branch then
                // opens a new one for this row.
                dismissPopup();
                // The countdown key is the position as text, so position 4 looks up "4". While a
                // countdown runs, its timer takes the place of the gold icon.
                if (CountdownUtils.get().isExitsTaskKey("" + position)) {
                    llStatus.setBackground(ResUtils.getDrawable(R.drawable.shape_task_main_btn_5));
                    tvBtnContent.setTextColor(ResUtils.getColor(R.color.color_ed2222));
                    ivGoldMoney.setVisibility(View.GONE);
                    // setTextTimer writes the remaining time into tvBtnContent, and when the timer
                    // ends the callback's update is called.
                    CountdownUtils.get().setTextTimer(tvBtnContent, position + "", "taskmain", new CountdownUtils.TimerCallback() {
                        @Override
                        public void finish() {
                            if (callback != null) {
                                callback.update();
                            }
                        }
                    });
                } else {
                    tvBtnContent.setText("点击观看");
                    ivGoldMoney.setVisibility(View.VISIBLE);
                    tvBtnContent.setTextColor(ResUtils.getColor(R.color.color_ed2222));
                    llStatus.setBackground(ResUtils.getDrawable(R.drawable.shape_task_main_btn_6));
                    // With no countdown running, the guide popup is anchored to this row's status
                    // area.
                    showGuidePop(llStatus, mModel, position);
                }
                break;
            case 2://待开启
                tvBtnContent.setText("待开启");
                ivGoldMoney.setVisibility(View.GONE);
                tvBtnContent.setTextColor(ResUtils.getColor(R.color.hzwz_color_9999));
                llStatus.setBackground(ResUtils.getDrawable(R.drawable.shape_task_main_btn_2));
                break;

            case 3://已完成
                // A completed row closes any guide popup, which the status 2 case does not do.
                dismissPopup();
                tvBtnContent.setText("已完成");
                ivGoldMoney.setVisibility(View.GONE);
                tvBtnContent.setTextColor(ResUtils.getColor(R.color.color_e85113));
                llStatus.setBackground(ResUtils.getDrawable(R.drawable.shape_task_main_btn_3));
                break;
            case 5://可领取
                tvBtnContent.setText("领取奖励");
                ivGoldMoney.setVisibility(View.GONE);
                llItem.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r10_bg2));
                tvTitle.setTextColor(ResUtils.getColor(R.color.white));
                tv_taskdes.setTextColor(ResUtils.getColor(R.color.white));
                tvBtnContent.setTextColor(ResUtils.getColor(R.color.color_ed2222));
                llStatus.setBackground(ResUtils.getDrawable(R.drawable.shape_task_main_btn_6));
                // A claimable row also opens the guide. Since each call replaces the previous
                // popup, when two claimable rows are bound one after another only the later row
                // keeps it.
                showGuidePop(llStatus, mModel, position);
                break;
        }
    }
}
