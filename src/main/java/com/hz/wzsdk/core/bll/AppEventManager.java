/*
 * Coordinates mutually exclusive ad and popup display by tracking one current AppStatus and a
 * queue of deferred AppEvent requests. It also measures how long the user has gone without
 * touching the screen. Callers set a status with setNewStatus, which keeps a stack of active
 * non-idle statuses and notifies every registered AppStatusObserver. The manager observes itself,
 * so each return to IDLE schedules a check that, after NEXT_EVENT_TIME, takes the highest-priority
 * queued event and starts it. Touch, resume and pause strings arriving through the Dispatcher
 * subscription reset, resume or pause a 5-second counter that accumulates into stayTime.
 */
package com.hz.wzsdk.core.bll;

import com.bytedance.sdk.commonsdk.biz.proguard.poster.Dispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.poster.Subscribe;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.dynamic.inner.IMInnerForceAdManager;
import com.hz.wzsdk.core.bll.dynamic.inner.InnerForceAdManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Being an enum, construction happens once, when INSTANCE is first used, and that is also when the
 * event-bus and observer registrations are made.
 */
public enum  AppEventManager implements AppStatusObserver {
    INSTANCE;

    private static final String TAG = "puppy";
    private AppStatus appStatus = AppStatus.IDLE;
    /**
     * Pending events. addEvent does no check, so duplicates are allowed. Insertion order does not
     * matter because getLastEvent sorts by declaration order before taking one.
     */
    private LinkedList<AppEvent> appEvents = new LinkedList<>();
    public enum AppStatus {
        IDLE("空闲"),
        TIMER_AD("定时广告"),
        PAGE_AD("页面切换广告"),
        REWARD_VIDEO("激励视频广告"),
        FULL_VIDEO("全屏广告"),
        INTERSTITIAL_VIDEO("插屏广告"),
        TIMER_SCENE_PACKET("定时场景红包"),
        ACTIVITY_GAME("小游戏活动"),
        VOICE_AD("语音红包"),
        VIDEO_TIME_REWARD("短视频时长奖励弹窗"),
        VIDEO_COUNT_REWARD("短视频次数奖励弹窗"),
        REWARD_NOTICE("奖励告知弹窗"),
        SCENE_PACKET_RANDOM_AD("定时场景红包后广告"),
        DOWNLOADING("下载过渡页"),
        WANJIA_DIALOG("加入用户交流群弹框"),
        TOP_NOTICE("顶部通知"),
        COLLECT_LUCK("集福中");

        /**
         * The string argument is discarded, so the labels exist only in source.
         */
        AppStatus(String name) {
        }
    }
    /**
     * Delay in milliseconds between becoming idle and trying the next queued event.
     */
    private final long NEXT_EVENT_TIME = 5000;
    /**
     * 待处理事件
     */
    public static enum AppEvent {
        VIDEO_TIME_REWARD,//短视频时长
        VIDEO_COUNT_REWARD,//短视频次数
        TIMER_AD,//定时广告
        PAGE_AD,//页面跳转广告
        TOP_NOTICE,//顶部通知
        TIMER_SCENE_PACKET//定时场景红包
        ;
    }

    private RxTimerUtils mStayTimer;
    /**
     * Milliseconds accumulated in 5000 ms steps by the stay timer. It is cleared only by
     * resetStayTimer, not by pause or resume.
     */
    private long stayTime;

    AppEventManager() {
        Dispatcher.getInstance().register(this);
        registerStatusObserver(this);
        mStayTimer = RxTimerUtils.get();
    }

    /**
     * Left empty, so this manager reacts only to transitions into IDLE.
     */
    @Override
    public void changeToStatus(AppStatus appStatus) {
    }

    @Override
    public void changeToIdle() {
        LogUtils.e(TAG, "广告弹窗互斥===>切换到空闲状态");
        // The check runs after the delay rather than at once. If another status was set in the
        // meantime, isIdleStatus fails and the queued event waits for the next idle transition.
        RxTimerUtils.get().timer(NEXT_EVENT_TIME, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                if(hasEvent() && isIdleStatus()){
                    // The event is polled off the queue here, so cases that only log still consume
                    // it.
                    AppEvent lastEvent = getLastEvent();
                    if(lastEvent!=null){
                        switch (lastEvent) {
                            case TIMER_AD:
                                LogUtils.e(TAG, "广告弹窗互斥===>即将弹出定时广告");
                                INSTANCE.setNewStatus(AppStatus.IDLE);
                                // IMInnerForceAdManager.isIMPage picks which of the two managers
                                // restarts its timer ad; exactly one of them is restarted.
                                if (!IMInnerForceAdManager.isIMPage) {
                                    InnerForceAdManager.getInstance().restartTimerAd();
                                } else {
                                    IMInnerForceAdManager.getInstance().restartTimerAd();
                                }
                                break;
                            case PAGE_AD:
                                LogUtils.e(TAG, "广告弹窗互斥===>即将弹出页面切换广告");
                                // This moves the app out of IDLE, so other queued events wait
                                // until PAGE_AD is cleared by a later setNewStatus(IDLE).
                                INSTANCE.setNewStatus(AppStatus.PAGE_AD);
                                break;
                            case TOP_NOTICE:
                                LogUtils.e(TAG, "广告弹窗互斥===>即将弹出顶部通知栏");
                                break;
                            case VIDEO_COUNT_REWARD:
                                LogUtils.e(TAG, "广告弹窗互斥===>即将弹出短视频次数奖励弹窗");
                                break;
                            case VIDEO_TIME_REWARD:
                                LogUtils.e(TAG, "广告弹窗互斥===>即将弹出短视频时长奖励弹窗");
                                break;
                            case TIMER_SCENE_PACKET:
                                LogUtils.e(TAG, "广告弹窗互斥===>即将弹出定时场景红包");
                                break;
                        }
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取最新的事件
     */
    public AppEvent getLastEvent() {
        if (hasEvent()) {
            LogUtils.e(TAG, "广告弹窗互斥===>事件队列排序前---" + appEvents);
            Collections.sort(appEvents);
            LogUtils.e(TAG, "广告弹窗互斥===>事件队列排序后---" + appEvents);
            return appEvents.poll();
        }
        return null;
    }

    /**
     * 是否存在某事件
     */
    public boolean hasEvent(AppEvent appEvent){
        if(appEvents!=null && !appEvents.isEmpty()){
            for (AppEvent event : appEvents) {
                if(appEvent.name().equals(event.name())){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否存在待处理事件
     */
    public boolean hasEvent() {
        return !appEvents.isEmpty();
    }

    /**
     * Removes every occurrence of the event, not just the first. It uses the iterator so the list
     * can be changed while scanning.
     */
    public void removeEvent(AppEvent appEvent) {
        if (appEvents == null || appEvents.isEmpty()) {
            return;
        }
        LogUtils.e(TAG, "广告弹窗互斥===>删除事件---" + appEvent);
        ListIterator<AppEvent> iterator = appEvents.listIterator(0);
        while (iterator.hasNext()) {
            AppEvent event = iterator.next();
            if (appEvent.name().equals(event.name())) {
                iterator.remove();
            }
        }
        LogUtils.e(TAG, "广告弹窗互斥===>删除事件后列表---" + appEvents);
    }

    /**
     * 新的等待处理事件
     *
     * @param newEvent
     */
    public void addEvent(AppEvent newEvent) {
        appEvents.add(newEvent);
    }

    //页面停留时间
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventCallback(Object object) {
        if (object instanceof String) {
            String event = (String) object;
            if (StringUtils.equals(event, "activity_touch_window")) {
                //用户有触摸事件
                LogUtils.e("puppy","屏幕触摸");
                resetStayTimer();
            } else if (StringUtils.equals(event, "activity_resume")) {
                //重新回到应用
                resumeStayTimer();
            } else if (StringUtils.equals(event, "activity_pause")) {
                //回到桌面或者切换到其他应用
                pauseStayTimer();
            }
        }

    }

    /**
     * 重新回到应用
     */
    public void resumeStayTimer() {
        LogUtils.e("puppy", "恢复页面停留时间");
        if (mStayTimer != null) {
            mStayTimer.interval(5000L, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    stayTime += 5000L;
                    LogUtils.e("puppy", "页面停留时间" + stayTime / 1000);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * 回到桌面或者切换到其他应用
     */
    public void pauseStayTimer() {
        LogUtils.e("puppy", "暂停页面停留时间");
        if (mStayTimer != null) {
            // Stops accumulation but keeps stayTime, so getStayTime returns the time counted up to
            // the pause.
            mStayTimer.cancel();
        }
    }

    /**
     * 触摸事件重置停留时间
     */
    public void resetStayTimer() {
        LogUtils.e("puppy", "重置页面停留时间");
        stayTime = 0;
        if (mStayTimer != null) {
            mStayTimer.cancel();
        }
        if (mStayTimer == null) {
            mStayTimer = RxTimerUtils.get();
        }
        mStayTimer.interval(5000L, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                stayTime += 5000L;
                LogUtils.e("puppy", "页面停留时间" + stayTime / 1000);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 是否空闲
     */
    public boolean isIdle() {
        // Stricter than isIdleStatus: it also returns false while events are queued.
        return appStatus == AppStatus.IDLE && appEvents.isEmpty();
    }

    public boolean isIdleStatus() {
        return appStatus == AppStatus.IDLE;
    }
    /**
     * Field initializers run before the constructor body, so this list already exists when the
     * constructor registers INSTANCE.
     */
    private List<AppStatusObserver> observers = new ArrayList<>();
    /**
     * Stack of active non-idle statuses, without duplicates. Its last entry is the status restored
     * when the current one is cleared.
     */
    private List<AppStatus> statusList = new ArrayList<>();

    /**
     * 获取APP当前状态
     */
    public AppStatus getAppStatus() {
        return appStatus;
    }

    public long getStayTime() {
        return stayTime;
    }

    /**
     * 设置APP当前状态
     */
    public void setNewStatus(AppStatus newStatus) {
        LogUtils.e(TAG, "广告弹窗互斥===>预期切换到新状态---" + newStatus);
        if (newStatus == appStatus) {//同状态不处理
            return;
        }
        if (newStatus == AppStatus.IDLE) {
            int size = statusList.size();
            LogUtils.e(TAG, "广告弹窗互斥===>状态列表---" + statusList);
            if (size > 1) {
                statusList.remove(size - 1);
                appStatus = statusList.get(statusList.size() - 1);
            } else if (size == 1) {
                statusList.remove(0);
                appStatus = AppStatus.IDLE;
            } else {
                appStatus = AppStatus.IDLE;
            }

        } else {
            if (!statusList.contains(newStatus)) {
                statusList.add(newStatus);
            }
            LogUtils.e(TAG, "广告弹窗互斥===>状态列表---" + statusList);
            appStatus = newStatus;
        }
        LogUtils.e(TAG, "广告弹窗互斥===>实际切换到新状态---" + appStatus);
        // Observers are notified synchronously in registration order. INSTANCE is always first,
        // because it registers itself in the constructor before anyone else can.
        if (!observers.isEmpty()) {
            boolean isIdle = appStatus == AppStatus.IDLE;
            for (AppStatusObserver observer : observers) {
                if (isIdle) {
                    observer.changeToIdle();
                } else {
                    observer.changeToStatus(appStatus);
                }
            }
        }
    }

    /**
     * 注册状态监听
     *
     * @param observer 监听者
     */
    public void registerStatusObserver(AppStatusObserver observer) {
        // Null is ignored. The same observer registered twice is notified twice.
        if (observer != null) {
            observers.add(observer);
        }
    }

    /**
     * 解除注册的状态监听
     *
     * @param observer 监听者
     */
    public void unRegisterObserver(AppStatusObserver observer) {
        if (observer != null) {
            observers.remove(observer);
        }
    }
}
