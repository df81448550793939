/*
 * Shows dialogs one at a time in plain first-in, first-out order, using the same DialogTask as
 * DialogQueue but without priorities or sequence numbers. addTask appends a task and starts the
 * handler when idle; handleQueue shows the head, and its dismiss callback polls it and moves on.
 * queueEnd clears the queue, notifies empty listeners and posts QUEUE_EMPTY_EVENT. User-click
 * tasks still count: a second one is dropped while one is queued, and one arriving while an ad
 * show is pending removes that ad task.
 */
package com.hz.wzsdk.core.bll.dialog;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.ui.dialog.AdDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class NormalDialogQueue {
    public final String QUEUE_EMPTY_EVENT = "queue_empty_event";
    public LinkedBlockingQueue<DialogQueue.DialogTask> mDialogQueue;
    public List<OnDialogQueueEmptyListener> mEmptyList;
    public boolean isInDelay;  //是否是延迟弹窗

    /**
     *  队列是否在执行
     */
    public boolean isRunning;

    public NormalDialogQueue() {
        mDialogQueue = new LinkedBlockingQueue<>();
        mEmptyList = new ArrayList<>();
    }

    private void startTaskHandler(){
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
        for (DialogQueue.DialogTask mDialogTask : mDialogQueue) {
            if (mDialogTask.mIsUserClick) {
                return true;
            }
        }
        return false;
    }

    private void handleQueue(){
        if(mDialogQueue.isEmpty()){
            queueEnd();
            return;
        }

        // Peeked rather than polled, so the showing task remains the head that onDismiss checks
        // for.
        DialogQueue.DialogTask task = mDialogQueue.peek();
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
                    // Only the current head may advance the queue. If the queue was cleared or the
                    // head was removed meanwhile, the dismiss is ignored so no other task is
                    // polled by mistake.
                    if (mDialogQueue.peek() != task) {
                        return;
                    }
                    mDialogQueue.poll();
                    handleQueue();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onResume() {

                }
            });

            if(task.mBaseDialog instanceof AdDialog){
                isInDelay = true;
                ((AdDialog) task.mBaseDialog).show();
            } else {
                task.mBaseDialog.show();
            }
        }
    }

    private void queueEnd(){
        // Called on a natural end, on an unusable head, and from removeTask.
        isRunning = false;
        mDialogQueue.clear();

        for (OnDialogQueueEmptyListener l : mEmptyList) {
            l.onEmpty();
        }
        AppEventBus.getInstance().post(QUEUE_EMPTY_EVENT);
    }

    public void addTask(BaseDialog dialog) {
        addTask(new DialogQueue.DialogTask(dialog));
    }

    public void addTask(BaseDialog dialog, boolean isUserClick){
        addTask(new DialogQueue.DialogTask(dialog, isUserClick));
    }


    public void addTask(DialogQueue.DialogTask task){
        if(task == null){
            return;
        }

        // 已存在用户点击任务时，丢弃新的用户点击任务
        boolean checkHasClick = checkHasClickTask();
        if (task.mIsUserClick && checkHasClick) {
            return;
        }
        DialogQueue.DialogTask topTask = mDialogQueue.peek();

        // Example: the queue holds [ad, A] with the ad still pending, and click task C arrives.
        // The ad task is removed, leaving [A], and C is appended to give [A, C]. The reset
        // isRunning lets startTaskHandler show A now, and C after A is dismissed.
        if (task.mIsUserClick && topTask != null && isInDelay) {
            BaseDialog mBaseDialog = topTask.mBaseDialog;
            if (mBaseDialog instanceof AdDialog){
                ((AdDialog) mBaseDialog).cancelDelayShow();
                mDialogQueue.remove(topTask);
                isInDelay = false;
                isRunning = false;
            }
        }

        // Appended at the tail, so a user-click task here waits behind every task already queued.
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

    public void removeTask(){
        queueEnd();
    }

    public interface OnDialogQueueEmptyListener {
        void onEmpty();
    }


}
