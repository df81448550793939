/*
 * Runs one activity's dialogs one at a time, user-click tasks first, then in the order they were
 * added. addTask stamps a sequence number, queues the task and starts the handler if it is idle.
 * handleQueue shows the head, and that dialog's dismiss callback removes it and shows the next.
 * When the queue runs dry or the head cannot be shown, queueEnd clears everything, notifies empty
 * listeners and posts QUEUE_EMPTY_EVENT. An ad dialog marks the queue as in delay until its onShow
 * fires, which lets a user-click task cancel its delayed show.
 */
package com.hz.wzsdk.core.bll.dialog;

import android.annotation.SuppressLint;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.ui.dialog.AdDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

/**
 *
 * 优先级弹窗队列管理，处理用户点击、系统弹窗
 * 用户点击弹窗会覆盖系统弹窗
 * 相同级别弹窗，按顺序执行
 */
public class DialogQueue {
    public final String QUEUE_EMPTY_EVENT = "queue_empty_event";
    @SuppressLint("NewApi")
    public PriorityQueue<DialogTask> mDialogQueue;
    public List<OnDialogQueueEmptyListener> mEmptyList;
    /**
     * Incremented for each added task and used only as the comparator's tie-breaker, so
     * equal-priority tasks come out in add order.
     */
    private long mTaskSeq;
    public boolean isInDelay;  //是否是延迟弹窗

    /**
     *  队列是否在执行
     */
    public boolean isRunning;

    @SuppressLint("NewApi")
    public DialogQueue() {
        // User-click tasks sort ahead of all others; tasks with the same flag keep their add order.
        mDialogQueue = new PriorityQueue<>(new DialogComparator());
        mEmptyList = new ArrayList<>();
    }

    private void startTaskHandler(){
        // While a dialog is showing, new tasks just wait here; the dismiss callback picks them up,
        // so handleQueue is not started a second time from this path.
        if(isRunning){
            return;
        }

        isRunning = true;
        handleQueue();
    }

    /**
     *  判断是否存在用户点击任务
     */
    private boolean checkHasClickTask() {
        for (DialogTask mDialogTask : mDialogQueue) {
            if (mDialogTask.mIsUserClick) {
                return true;
            }
        }
        return false;
    }

    /**
     * The head is peeked, not removed. It stays queued while visible and is removed only in
     * onDismiss, so addTask's peek and checkHasClickTask still see the showing dialog. A null
     * dialog or invalid activity ends the queue and drops every remaining task.
     */
    private void handleQueue(){
        if(mDialogQueue.isEmpty()){
            queueEnd();
            return;
        }

        DialogTask task = mDialogQueue.peek();
        BaseDialog mBaseDialog = task.mBaseDialog;
        if(mBaseDialog == null || !mBaseDialog.activityIsVaild()){
            queueEnd();
        } else {
            task.mBaseDialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
                @Override
                public void onShow() {
                    isInDelay = false;
                }

                @Override
                public void onDismiss() {
                    // A user-click task queued meanwhile sorts ahead, so this task is removed by itself.
                    if (mDialogQueue.remove(task)) {
                        handleQueue();
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onResume() {

                }
            });

            if(task.mBaseDialog instanceof AdDialog){
                // Cleared again in onShow; until then addTask may cancel this pending ad show.
                isInDelay = true;
                ((AdDialog) task.mBaseDialog).show();
            } else {
                task.mBaseDialog.show();
            }
        }
    }

    private void queueEnd(){
        // Runs both when the queue is exhausted and when the head is unusable, so listeners also
        // fire when tasks were dropped. Clearing does not dismiss a dialog that is already
        // showing; that dialog's onDismiss then finds nothing to remove and stops.
        isRunning = false;
        mDialogQueue.clear();

        for (OnDialogQueueEmptyListener l : mEmptyList) {
            l.onEmpty();
        }
        AppEventBus.getInstance().post(QUEUE_EMPTY_EVENT);
    }

    public void addTask(BaseDialog dialog) {
        addTask(new DialogTask(dialog));
    }

    public void addTask(BaseDialog dialog, boolean isUserClick){
        addTask(new DialogTask(dialog, isUserClick));
    }


    public void addTask(DialogTask task){
        if(task == null){
            return;
        }

        // 已存在用户点击任务时，丢弃新的用户点击任务
        boolean checkHasClick = checkHasClickTask();
        if (task.mIsUserClick && checkHasClick) {
            return;
        }
        DialogTask topTask = mDialogQueue.peek();

        // Example: an ad dialog is waiting to show and a click task arrives. The ad's delayed show
        // is cancelled and isRunning is reset, so startTaskHandler runs handleQueue again, which
        // shows the click task because it sorts first. The ad task stays queued behind it and is
        // shown again after the click dialog is dismissed.
        if (task.mIsUserClick && topTask != null && isInDelay) {
            BaseDialog mBaseDialog = topTask.mBaseDialog;
            if (mBaseDialog instanceof AdDialog){
                ((AdDialog) mBaseDialog).cancelDelayShow();
                isInDelay = false;
                isRunning = false;
            }
        }

        task.mSeq = mTaskSeq++;
        mDialogQueue.add(task);

        startTaskHandler();
    }

    public void addOnDialogQueueEmptyListener(OnDialogQueueEmptyListener listener) {
        if (listener == null) {
            return;
        }

        mEmptyList.add(listener);
    }

    public void removeOnDialogQueueEmptyListener(OnDialogQueueEmptyListener listener) {
        if (listener == null) {
            return;
        }

        int index = mEmptyList.indexOf(listener);
        if (index >= 0) {
            mEmptyList.remove(index);
        }
    }

    public boolean hasTask(){
        return !mDialogQueue.isEmpty();
    }

    /**
     * Empties the queue and fires the empty notifications, exactly as a natural end does.
     */
    public void removeTask(){
        queueEnd();
    }

    public interface OnDialogQueueEmptyListener {
        void onEmpty();
    }

    public class DialogComparator implements Comparator<DialogTask> {

        @Override
        public int compare(DialogTask o1, DialogTask o2) {
            // Example: a click task with seq 5 against a non-click task with seq 2 returns -1, so
            // the click task comes first; two non-click tasks with seq 2 and 5 order by seq, 2
            // first.
            if (o1.mIsUserClick && !o2.mIsUserClick) {
                return -1;
            } else if (!o1.mIsUserClick && o2.mIsUserClick) {
                return 1;
            } else {
                return Long.compare(o1.mSeq, o2.mSeq);
            }
        }
    }

    public static class DialogTask {
        public BaseDialog mBaseDialog;
        public boolean mIsUserClick;
        private long mSeq;

        public DialogTask(BaseDialog baseDialog) {
            mBaseDialog = baseDialog;
        }

        public DialogTask(BaseDialog baseDialog, boolean isUserClick) {
            mBaseDialog = baseDialog;
            mIsUserClick = isUserClick;
        }
    }
}
