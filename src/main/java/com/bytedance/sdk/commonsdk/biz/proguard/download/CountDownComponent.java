package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.widget.TextView;

/** The splash count-down shown in a TextView; finishes the ad at 0. */
public final class CountDownComponent {
    public interface FinishListener {
        void onFinish();
    }

    public interface TickListener {
        void onTick();
    }

    public final TextView countDownView;
    public final int totalCount;
    public int currentCount;
    public FinishListener finishListener;
    public final TickListener tickListener;
    public CountDownTask timer;
    public boolean timerStarted;

    public CountDownComponent(TextView countDownView, int totalCount, FinishListener finishListener, TickListener tickListener) {
        this.countDownView = countDownView;
        this.totalCount = totalCount;
        this.currentCount = totalCount;
        this.finishListener = finishListener;
        this.tickListener = tickListener;
        this.timer = new CountDownTask(totalCount, new CountDownTask.Listener() {
            @Override
            public void onTick(int left) {
                currentCount = left;
                if (CountDownComponent.this.countDownView != null) {
                    CountDownComponent.this.countDownView.setText(String.valueOf(left));
                }
                if (CountDownComponent.this.tickListener != null) {
                    CountDownComponent.this.tickListener.onTick();
                }
                if (left <= 0 && CountDownComponent.this.finishListener != null) {
                    CountDownComponent.this.finishListener.onFinish();
                }
            }
        });
    }

    public void pause() {
        if (timer != null) {
            timer.pause();
        }
    }
}
