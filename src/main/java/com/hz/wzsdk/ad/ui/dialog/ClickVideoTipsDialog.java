/*
 * Shows a dialog that the user cannot cancel, offering another reward video. Tapping the "again"
 * button plays a SpecialRewardVideo under the placement "click_video_again", and the video events
 * are passed on to OnClickVideoTipDialogCallback. The dialog dismisses itself once the video is
 * shown, and every dismiss fires onDismiss. Rewards go to onReward. Closing the video goes to
 * onClose, and so does a load failure, with 0.
 */
package com.hz.wzsdk.ad.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.wzsdk.ad.R;
import com.hz.wzsdk.ad.SpecialRewardVideo;
import com.hz.wzsdk.core.ui.dialog.AdDialog;

public class ClickVideoTipsDialog extends AdDialog {
    public OnClickVideoTipDialogCallback mOnClickVideoTipDialogCallback;
    public TextView btnAgain;

    public ClickVideoTipsDialog(Activity activity, OnClickVideoTipDialogCallback onClickVideoTipDialogCallback) {
        super(activity, 3000L);
        mOnClickVideoTipDialogCallback = onClickVideoTipDialogCallback;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.85f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mOnClickVideoTipDialogCallback != null) {
            mOnClickVideoTipDialogCallback.onDismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_click_video_tips;
    }

    @Override
    public boolean closeEnable() {
        return true;
    }

    @Override
    public boolean bannerEnable() {
        return false;
    }

    @Override
    public boolean hasInterval() {
        return true;
    }

    @Override
    public void initView() {
        // initListener dereferences btnAgain, so initView must run before it.
        btnAgain = findViewById(R.id.tv_again);
    }

    @Override
    public void initListener() {
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAd();
            }
        });
    }

    private void showAd() {
        SpecialRewardVideo.showAd(mActivity.get(), "click_video_again", new OnHZRewardVideoListener() {
            @Override
            public void onRewardVideoLoaded() {

            }

            @Override
            public void onRewardVideoShowFailed(HZAdError hzAdError) {

            }

            @Override
            public void onRewardVideoShown(HZAdInfo hzAdInfo) {
                // The dialog closes as soon as the video is on screen, so it is not left behind
                // the video.
                dismiss();
            }

            @Override
            public void onReward(long l) {
                if (mOnClickVideoTipDialogCallback != null) {
                    // The reward value is passed through unchanged.
                    mOnClickVideoTipDialogCallback.onReward(l);
                }
            }

            @Override
            public void onRewardVideoClicked() {

            }

            @Override
            public void onRewardVideoClosed(long l) {
                if (mOnClickVideoTipDialogCallback != null) {
                    mOnClickVideoTipDialogCallback.onClose(l);
                }
            }

            @Override
            public void onRewardVideoPlayComplete() {

            }

            @Override
            public void onRewardVideoPlayError() {

            }

            // A load failure reports onClose(0L) but does not dismiss, so the dialog stays open
            // and the button can be tapped again.
            @Override
            public void onRewardVideoLoadFailed(HZAdError hzAdError) {
                if (mOnClickVideoTipDialogCallback != null) {
                    mOnClickVideoTipDialogCallback.onClose(0L);
                }
            }
        });
    }

    public interface OnClickVideoTipDialogCallback {
        void onClose(long type);

        void onReward(long type);

        void onDismiss();
    }
}
