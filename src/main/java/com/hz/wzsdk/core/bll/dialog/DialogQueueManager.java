package com.hz.wzsdk.core.bll.dialog;

import android.app.Activity;
import android.util.Log;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds one DialogQueue per activity, keyed by the activity's hashCode, and forwards add, check
 * and clear calls to it. A queue is created on the first add for a key. removeTask empties that
 * queue but leaves it in the map, where later adds for the same activity reuse it.
 */
public enum DialogQueueManager {
    INSTANCE;

    public ConcurrentHashMap<Integer, DialogQueue> hashMap = new ConcurrentHashMap<>();
    public ConcurrentHashMap<Integer, NormalDialogQueue> hashMap2 = new ConcurrentHashMap<>();

    public void addTask(Activity activity, DialogQueue.DialogTask task){
        int hashCode = activity.hashCode();
        DialogQueue queue = hashMap.get(hashCode);
        if(queue == null){
            queue = new DialogQueue();
            hashMap.put(hashCode, queue);
        }

        queue.addTask(task);
    }

    /**
     *  是否存在弹窗
     */
    public boolean hasDialogTask(Activity activity){
        // When no queue has been created for this activity there can be no task, so false is
        // returned without creating one.
        int hashCode = activity.hashCode();
        DialogQueue queue = hashMap.get(hashCode);
        if(queue == null){
            return false;
        }

        return queue.hasTask();
    }


    /**
     *  清空该页面的弹窗队列
     */
    public void removeTask(Activity activity){
        int hashCode = activity.hashCode();
        DialogQueue queue = hashMap.get(hashCode);
        if(queue != null){
            queue.removeTask();
        }
    }

    public void addTask(Activity activity, BaseDialog baseDialog) {
        int hashCode = activity.hashCode();
        DialogQueue queue = hashMap.get(hashCode);
        if (queue == null) {
            queue = new DialogQueue();
            hashMap.put(hashCode, queue);
        }

        queue.addTask(baseDialog);
    }

    /**
     * Used for the user-click path, which lets the task jump ahead of non-click dialogs in that
     * activity's queue.
     */
    public void addTask(Activity activity, BaseDialog baseDialog, boolean isUserClick) {
        int hashCode = activity.hashCode();
        DialogQueue queue = hashMap.get(hashCode);
        if (queue == null) {
            queue = new DialogQueue();
            hashMap.put(hashCode, queue);
        }

        queue.addTask(baseDialog, isUserClick);
        Log.e("pgaipcdialogqueue","hashMap-->"+hashMap.size());
        Log.e("pgaipcdialogqueue","hashMap2-->"+hashMap2.size());
    }

}
