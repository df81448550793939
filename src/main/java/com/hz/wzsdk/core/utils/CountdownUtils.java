/*
 * Runs cooldown countdowns on TextViews for registered task keys. A caller adds a key with
 * addTaskKey, and each of the timer methods then acts only while that key is registered. Each
 * method measures how much of the cooldown is left since the time QuickManager reports for
 * taskType, then either ticks the remaining time into the view or shows the ready label at once.
 * When the cooldown ends, the key is removed and the optional TimerCallback fires, so the key must
 * be added again before the next countdown.
 */
package com.hz.wzsdk.core.utils;

import android.widget.TextView;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;

import java.util.ArrayList;
import java.util.List;

public class CountdownUtils {

    /**
     * Single shared instance, created on the first call to get().
     */
    private static CountdownUtils mUtils;
    /**
     * Registered task keys; duplicates are allowed, and each finished countdown removes only one
     * occurrence.
     */
    private List<String> mTaskKey = new ArrayList<>();

    public static CountdownUtils get() {
        if (mUtils == null) {
            mUtils = new CountdownUtils();
        }
        return mUtils;
    }

    public void addTaskKey(String taskKey) {
        if (mTaskKey == null) {
            mTaskKey = new ArrayList<>();
        }
        mTaskKey.add(taskKey);
    }

    /**
     * Recreates a null list and reports the key as not registered.
     */
    public boolean isExitsTaskKey(String taskKey) {
        if (mTaskKey == null) {
            mTaskKey = new ArrayList<>();
            return false;
        } else {
            return mTaskKey.contains(taskKey);
        }
    }


    public void setTextTimer(TextView tv, String taskKey, String taskType) {
        setTextTimer(tv, taskKey, taskType, null);
    }

    public void setTextTimer(TextView tv, String taskKey, String taskType, TimerCallback callback) {
        // Unregistered keys are ignored, so no countdown starts for a task that already finished
        // or was never added.
        if (!isExitsTaskKey(taskKey)) {
            return;
        }
        long videoTime = QuickManager.INSTANCE.getWatchVideoTime(taskType);
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();

        // The cooldown defaults to 15 seconds and is replaced by the dynamic config's adcountdown
        // only when that value is positive.
        long timer = 15 * 1000;
        if (dynamic != null && dynamic.getAdcontrol() != null && dynamic.getAdcontrol().getAdevents() != null) {
            if (dynamic.getAdcontrol().getAdevents().getAdcountdown() > 0) {
                timer = dynamic.getAdcontrol().getAdevents().getAdcountdown();
            }
        }
        // A negative result means the cooldown has not passed: with a last time 6000 ms ago and a
        // 15000 ms cooldown, this is -9000, so 9000 ms are counted down.
        long needSpaceTime = System.currentTimeMillis() - videoTime - timer;
        if (needSpaceTime < 0) {
            long surl = Math.abs(needSpaceTime);
            RxTimerUtils rxTimerUtils = RxTimerUtils.get();
            tv.setTag(rxTimerUtils);
            rxTimerUtils.countdown(surl, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void onComplete() {
                    tv.setText("待开启");
                    if (isExitsTaskKey(taskKey)) {
                        mTaskKey.remove(taskKey);
                    }
                    if (callback != null) {
                        callback.finish();
                    }
                }

                @Override
                public void doNext(long value) {
                    tv.setText(DateUtils.millis2String(value, "ss") + " s");
                }
            });
        } else {
            // The cooldown is already over, so the ready label, key removal and callback happen at
            // once, in the same order as when a countdown completes.
            tv.setText("待开启");
            if (isExitsTaskKey(taskKey)) {
                mTaskKey.remove(taskKey);
            }
            if (callback != null) {
                callback.finish();
            }
        }
    }

    /**
     * Same cooldown logic as setTextTimer, with a different ready label and a seconds suffix on
     * each tick.
     */
    public void setImFloatTextTimer(TextView tv, String taskKey, String taskType, TimerCallback callback) {
        if (!isExitsTaskKey(taskKey)) {
            return;
        }
        long videoTime = QuickManager.INSTANCE.getWatchVideoTime(taskType);
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();

        long timer = 15 * 1000;
        if (dynamic != null && dynamic.getAdcontrol() != null && dynamic.getAdcontrol().getAdevents() != null) {
            if (dynamic.getAdcontrol().getAdevents().getAdcountdown() > 0) {
                timer = dynamic.getAdcontrol().getAdevents().getAdcountdown();
            }
        }
        long needSpaceTime = System.currentTimeMillis() - videoTime - timer;
        if (needSpaceTime < 0) {
            long surl = Math.abs(needSpaceTime);
            RxTimerUtils rxTimerUtils = RxTimerUtils.get();
            tv.setTag(rxTimerUtils);
            rxTimerUtils.countdown(surl, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void onComplete() {
                    tv.setText("提升收益");
                    if (isExitsTaskKey(taskKey)) {
                        mTaskKey.remove(taskKey);
                    }
                    if (callback != null) {
                        callback.finish();
                    }
                }

                @Override
                public void doNext(long value) {

                    tv.setText(DateUtils.millis2String(value, "ss") + "秒");
                }
            });
        } else {
            tv.setText("提升收益");
            if (isExitsTaskKey(taskKey)) {
                mTaskKey.remove(taskKey);
            }
            if (callback != null) {
                callback.finish();
            }
        }
    }

    /**
     * Same flow as setTextTimer, but the cooldown is shortened by 5 seconds and each tick shows
     * the bare number.
     */
    public void setTurnTextTimer(TextView tv, String taskKey, String taskType, TimerCallback callback) {
        if (!isExitsTaskKey(taskKey)) {
            return;
        }
        long videoTime = QuickManager.INSTANCE.getWatchVideoTime(taskType);
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();

        long timer = 15 * 1000;
        if (dynamic != null && dynamic.getAdcontrol() != null && dynamic.getAdcontrol().getAdevents() != null) {
            if (dynamic.getAdcontrol().getAdevents().getAdcountdown() > 0) {
                timer = dynamic.getAdcontrol().getAdevents().getAdcountdown();
            }

        }
        // With the default, this waits 10 seconds; a configured adcountdown below 5000 makes timer
        // negative, so needSpaceTime is positive for any past time and the ready label shows at
        // once.
        timer -= 5000;
        long needSpaceTime = System.currentTimeMillis() - videoTime - timer;
        if (needSpaceTime < 0) {
            long surl = Math.abs(needSpaceTime);
            RxTimerUtils rxTimerUtils = RxTimerUtils.get();
            tv.setTag(rxTimerUtils);
            rxTimerUtils.countdown(surl, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void onComplete() {
                    tv.setText("抽奖");
                    if (isExitsTaskKey(taskKey)) {
                        mTaskKey.remove(taskKey);
                    }
                    if (callback != null) {
                        callback.finish();
                    }
                }

                @Override
                public void doNext(long value) {
                    tv.setText(DateUtils.millis2String(value, "ss"));
                }
            });
        } else {
            tv.setText("抽奖");
            if (isExitsTaskKey(taskKey)) {
                mTaskKey.remove(taskKey);
            }
            if (callback != null) {
                callback.finish();
            }
        }
    }


    /**
     * Called once per run when the cooldown is over, whether at once or after ticking.
     */
    public interface TimerCallback {
        void finish();
    }
}
