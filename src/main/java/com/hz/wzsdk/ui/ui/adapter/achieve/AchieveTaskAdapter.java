/*
 * Binds each achievement-task row in a list. The item's status decides the title wording, the
 * status button's text, drawable and colour, and how the progress bar and percentage are filled.
 * The reward text is set from the fixed reward before the switch, so only status 0 has to replace
 * it. For a running task, progress is computed with BigDecimal from the earned and total amounts.
 * A claimable or claimed task shows a full bar, and a locked task shows an empty bar with question
 * marks.
 */
package com.hz.wzsdk.ui.ui.adapter.achieve;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.achieve.AchieveTaskListBean;

import java.math.BigDecimal;

public class AchieveTaskAdapter extends AdRVAdapter<AchieveTaskListBean.AchieveTaskBean> {

    public AchieveTaskAdapter(Activity activity) {
        super(activity, R.layout.item_achieve_task);
    }

    /**
     * These views are looked up again on every convert call, so the fields only hold the views of
     * the row bound most recently and carry no state from one row to the next.
     */
    private MultipleTextView tvAchieveTaskReward;
    private MultipleTextView tvAchieveTaskTitle;
    private ProgressBar pbAchieveTask;
    private TextView tvAchieveTaskSpeed;
    private TextView tvAchieveTaskStatus;

    //状态：0无效（未开放）1任务进行中，2领取，3已领取
    @Override
    public void convert(RVAdapter.ViewHolder holder, final AchieveTaskListBean.AchieveTaskBean entity, int position) {
        tvAchieveTaskReward = (MultipleTextView) holder.getView(R.id.tv_achieve_task_reward);
        tvAchieveTaskTitle = (MultipleTextView) holder.getView(R.id.tv_achieve_task_title);
        pbAchieveTask = (ProgressBar) holder.getView(R.id.pb_achieve_task);
        tvAchieveTaskSpeed = (TextView) holder.getView(R.id.tv_achieve_task_speed);
        tvAchieveTaskStatus = (TextView) holder.getView(R.id.tv_achieve_task_status);

        // Status 0 later overwrites this with a question mark; the other statuses keep the fixed
        // amount.
        tvAchieveTaskReward.setContentText(entity.getFixedRewardAmount());
        int status = entity.getStatus();
        // A status outside 0 to 3 matches no case, so only the reward text is set and the title,
        // bar and button keep whatever a recycled row last showed.
        switch (status) {
            case 0:
                tvAchieveTaskTitle.setPrefixText("完成上一阶段任务激活");
                tvAchieveTaskTitle.setContentText("");
                tvAchieveTaskTitle.setSuffixText("");
                tvAchieveTaskStatus.setText("未开始");
                // Setting max 100 with progress 0 empties the bar whatever max a reused row had
                // before.
                pbAchieveTask.setMax(100);
                pbAchieveTask.setProgress(0);
                tvAchieveTaskSpeed.setText("？%");
                tvAchieveTaskReward.setContentText("？");
                tvAchieveTaskStatus.setBackground(ResUtils.getDrawable(R.drawable.shape_achieve_btn_bg3));
                tvAchieveTaskStatus.setTextColor(ResUtils.getColor(R.color.color_ff7a52));
                break;
            case 1:
                tvAchieveTaskTitle.setPrefixText("累计赚 ");
                tvAchieveTaskTitle.setContentText(entity.getRewardAmount() + "/" + entity.getTotalRewardAmount());
                tvAchieveTaskTitle.setSuffixText(" 后可领取");
                tvAchieveTaskStatus.setText("进行中");

                // Both amounts pass through String.valueOf so BigDecimal gets their printed
                // decimal form. They are then scaled by 100 so two decimal places survive as whole
                // bar units: earning 0.3 of 1.5 gives progress 30 on a max of 150.
                BigDecimal bd = new BigDecimal(String.valueOf(entity.getRewardAmount())).multiply(new BigDecimal(100));
                BigDecimal bd2 = new BigDecimal(String.valueOf(entity.getTotalRewardAmount())).multiply(new BigDecimal(100));

                pbAchieveTask.setMax(bd2.intValue());
                pbAchieveTask.setProgress(bd.intValue());

                // The ratio is rounded half-down to two decimals and then scaled, so the label
                // shows whole percents: 30/150 gives 0.20, then 20%; 1/3 gives 0.33, then 33%.
                BigDecimal bd3 = (bd.divide(bd2, 2, BigDecimal.ROUND_HALF_DOWN)).multiply(new BigDecimal(100));
                tvAchieveTaskSpeed.setText(bd3.intValue() + "%");
                tvAchieveTaskStatus.setBackground(ResUtils.getDrawable(R.drawable.shape_achieve_btn_bg2));
                tvAchieveTaskStatus.setTextColor(ResUtils.getColor(R.color.color_fb5522));
                break;
            case 2:
                tvAchieveTaskTitle.setPrefixText("累计赚 ");
                // The earned figure shown is capped at the total, so earning 2.0 against 1.5 reads
                // 1.5/1.5.
                if (entity.getRewardAmount() >= entity.getTotalRewardAmount()) {
                    tvAchieveTaskTitle.setContentText(entity.getTotalRewardAmount() + "/" + entity.getTotalRewardAmount());
                } else {
                    tvAchieveTaskTitle.setContentText(entity.getRewardAmount() + "/" + entity.getTotalRewardAmount());
                }
                tvAchieveTaskTitle.setSuffixText(" 后可领取");
                tvAchieveTaskStatus.setText("领取");
                // The bar is forced full here instead of being derived from the amounts.
                pbAchieveTask.setMax(100);
                pbAchieveTask.setProgress(100);
                tvAchieveTaskSpeed.setText("100%");
                tvAchieveTaskStatus.setBackground(ResUtils.getDrawable(R.drawable.shape_achieve_btn_bg1));
                tvAchieveTaskStatus.setTextColor(ResUtils.getColor(R.color.white));
                break;
            case 3:
                tvAchieveTaskTitle.setPrefixText("累计赚 ");
                // This applies the same cap on the displayed amount as the claimable case.
                if (entity.getRewardAmount() >= entity.getTotalRewardAmount()) {
                    tvAchieveTaskTitle.setContentText(entity.getTotalRewardAmount() + "/" + entity.getTotalRewardAmount());
                } else {
                    tvAchieveTaskTitle.setContentText(entity.getRewardAmount() + "/" + entity.getTotalRewardAmount());
                }
                tvAchieveTaskTitle.setSuffixText(" 后可领取");
                tvAchieveTaskStatus.setText("已领取");
                tvAchieveTaskSpeed.setText("100%");
                pbAchieveTask.setMax(100);
                pbAchieveTask.setProgress(100);
                tvAchieveTaskStatus.setBackground(ResUtils.getDrawable(R.drawable.shape_achieve_btn_bg4));
                tvAchieveTaskStatus.setTextColor(ResUtils.getColor(R.color.white));
                break;
        }
    }
}
