package com.hz.sdk.core.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thread pools of the SDK: one shared cached pool, three single-thread queues (general, biz stat,
 * game stat) that keep their tasks in order, and posting to the main thread.
 */
public class TaskManager {

    private static final TaskManager instance = new TaskManager();

    private final ExecutorService mNormalPool = Executors.newCachedThreadPool();
    private final ExecutorService mSinglePool = Executors.newSingleThreadExecutor();
    private final ExecutorService mBizSinglePool = Executors.newSingleThreadExecutor();
    private final ExecutorService mGameSinglePool = Executors.newSingleThreadExecutor();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return instance;
    }

    public void runOnThreadPool(Runnable runnable) {
        mNormalPool.execute(runnable);
    }

    public void executeSingleTask(Runnable runnable) {
        mSinglePool.execute(runnable);
    }

    public void executeBizSingleTask(Runnable runnable) {
        mBizSinglePool.execute(runnable);
    }

    public void executeGameSingleTask(Runnable runnable) {
        mGameSinglePool.execute(runnable);
    }

    /**
     * Runs at once when called on the main thread, else posts to it.
     */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    public void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }
}
