/*
 * Runs a tap-through newcomer guide in which one image view steps through twelve pictures. Eleven
 * click-target views form a chain: each handler swaps the picture, hides its own target and shows
 * the next one. The last step reveals the claim button and asks the presenter for guide data,
 * which comes back through OnGuideShow or OnGuideShowFailed. Tapping the claim button records
 * completion in shared preferences, reports a stat only the first time, refreshes mine info and
 * closes the fragment.
 */
package com.hz.wzsdk.ui.ui.fragments.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.guide.INewerGuideView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.guide.NewerGuideBean;
import com.hz.wzsdk.ui.presenter.guide.NewerGuidePresenter;

public class NewerGuideFirstFragment extends BaseCoreFragment implements INewerGuideView {
    /**
     * The single image whose drawable is replaced at each step; the tap targets drive which
     * picture it shows.
     */
    private ImageView ivNewerGuideFirstFragment;
    /**
     * First link of the tap-target chain; each target's handler makes the next field in this list
     * visible, and the eleventh reveals the claim button instead.
     */
    private View viewFirstClick;
    private View viewSecondClick;
    private View viewThirdClick;
    private View viewFourthClick;
    private View viewFifthClick;
    private View viewSixthClick;
    private View viewSeventhClick;
    private View viewEighthClick;
    private View viewNinthClick;
    private View viewTenthClick;
    private View viewEleventhClick;
    /**
     * Claim button, shown by the last step; its click finishes the guide.
     */
    private TextView tvGetMoneyRightNow;
    /**
     * Shows the reward amount from the presenter's response; hidden when that response carries no
     * bean.
     */
    private MultipleTextView mtvGuideMoney;
    /**
     * Annotated for injection and used only once the last step is tapped, to request the guide
     * data.
     */
    @InjectPresenter
    public NewerGuidePresenter presenter;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_newer_guide_first;
    }

    @Override
    public void initView() {
        ivNewerGuideFirstFragment = findViewById(R.id.iv_newer_guide_first_fragment);
        viewFirstClick = findViewById(R.id.view_first_click);
        viewSecondClick = findViewById(R.id.view_second_click);
        viewThirdClick = findViewById(R.id.view_third_click);
        viewFourthClick = findViewById(R.id.view_fourth_click);
        viewFifthClick = findViewById(R.id.view_fifth_click);
        viewSixthClick = findViewById(R.id.view_sixth_click);
        viewSeventhClick = findViewById(R.id.view_seventh_click);
        viewEighthClick = findViewById(R.id.view_eighth_click);
        viewNinthClick = findViewById(R.id.view_ninth_click);
        viewTenthClick = findViewById(R.id.view_tenth_click);
        viewEleventhClick = findViewById(R.id.view_eleventh_click);
        tvGetMoneyRightNow = findViewById(R.id.tv_get_money_right_now);
        // Scale keyframes rise from 1.0 to 1.25 and fall back to 1.0, so the pulse starts and ends
        // at normal size with no jump between cycles.
        float[] keyframe = new float[]{1.0f, 1.1f, 1.2f, 1.25f, 1.2f, 1.1f, 1.0f};
        AnimationUtils.startBreathAnimation(tvGetMoneyRightNow, keyframe);
        mtvGuideMoney = findViewById(R.id.mtv_guide_money);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Calls the base listener setup first so its listeners stay in place alongside these.
        super.initListener();
        viewFirstClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid repeat tap, as judged by ClickUtils, is dropped so one tap advances
                // exactly one step.
                if (ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                // Step 1 to 2: the second picture appears, this target goes away and the second
                // target takes its place; each handler below repeats this pattern one step
                // further.
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_second_fragment);
                viewFirstClick.setVisibility(View.GONE);
                viewSecondClick.setVisibility(View.VISIBLE);
            }
        });

        viewSecondClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_third_fragment);
                viewSecondClick.setVisibility(View.GONE);
                viewThirdClick.setVisibility(View.VISIBLE);
            }
        });

        viewThirdClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                // Drawable names are used as they stand, including this one spelled forth.
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_forth_fragment);
                viewThirdClick.setVisibility(View.GONE);
                viewFourthClick.setVisibility(View.VISIBLE);
            }
        });

        viewFourthClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_fifth_fragment);
                viewFourthClick.setVisibility(View.GONE);
                viewFifthClick.setVisibility(View.VISIBLE);
            }
        });

        viewFifthClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_sixth_fragment);
                viewFifthClick.setVisibility(View.GONE);
                viewSixthClick.setVisibility(View.VISIBLE);
            }
        });

        viewSixthClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_seventh_fragment);
                viewSixthClick.setVisibility(View.GONE);
                viewSeventhClick.setVisibility(View.VISIBLE);
            }
        });

        viewSeventhClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_eighth_fragment);
                viewSeventhClick.setVisibility(View.GONE);
                viewEighthClick.setVisibility(View.VISIBLE);
            }
        });

        viewEighthClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_ninth_fragment);
                viewEighthClick.setVisibility(View.GONE);
                viewNinthClick.setVisibility(View.VISIBLE);
            }
        });

        viewNinthClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_tenth_fragment);
                viewNinthClick.setVisibility(View.GONE);
                viewTenthClick.setVisibility(View.VISIBLE);
            }
        });

        viewTenthClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_eleventh_fragment);
                viewTenthClick.setVisibility(View.GONE);
                viewEleventhClick.setVisibility(View.VISIBLE);
            }
        });

        // Final tap target: unlike the others it shows the claim button rather than another
        // target.
        viewEleventhClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                ivNewerGuideFirstFragment.setImageResource(R.drawable.ic_newer_guide_twelfth_fragment);
                viewEleventhClick.setVisibility(View.GONE);
                tvGetMoneyRightNow.setVisibility(View.VISIBLE);
                // Guide data is requested only at this point, so the amount view changes only
                // after the presenter answers.
                presenter.getGuideData();
            }
        });

        tvGetMoneyRightNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                // Reads the completion flag, defaulting to false, so a user with no stored value
                // counts as not having finished yet.
                boolean newerGuide = SPUtils.getBoolean("newerGuide", false);
                if(!newerGuide){
                    // 第一次完成新手指引才上报
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.novice_reward.key, DelayPutStatHelper.DelayPutStatMnum.novice_reward.loc, true);
                }
                // Written after the check on purpose: the first completion sees false and reports,
                // and every later run sees true and skips the report.
                SPUtils.putBoolean("newerGuide", true);
                // Refreshes mine info through MineInfoDispatcher before the guide closes.
                MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                // Closes this guide fragment.
                pop();
            }
        });
    }

    @Override
    public void OnGuideShow(NewerGuideBean bean) {
        if(bean != null){
            mtvGuideMoney.setVisibility(View.VISIBLE);
            mtvGuideMoney.setContentText(bean.getGuideAmount() + "");
        } else {
            mtvGuideMoney.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnGuideShowFailed(String msg) {
        ToastUtils.toast(msg);
    }
}
