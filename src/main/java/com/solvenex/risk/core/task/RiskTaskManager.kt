/*
 * Routes Runnables to the executors of one shared instance. A cached pool takes unordered
 * background work. Four single-thread executors each run their own tasks one at a time, in the
 * order they were submitted. A Handler on the main looper carries UI-thread work. Callers reach
 * the instance through the companion's instance property, which getInstance also returns.
 */
package com.solvenex.risk.core.task

import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.JvmStatic

@Keep
class RiskTaskManager {

    private val mNormalPool: ExecutorService = Executors.newCachedThreadPool()
    private val mSinglePool: ExecutorService = Executors.newSingleThreadExecutor()
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    private val mBizSinglePool: ExecutorService = Executors.newSingleThreadExecutor()
    private val mProductSinglePool: ExecutorService = Executors.newSingleThreadExecutor()

    private val mGameSinglePool: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Runs the runnable inline when already on the main looper, so it finishes before this
     * returns; otherwise it is queued and runs later.
     */
    fun runOnMainThread(runnable: Runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run()
        } else {
            mHandler.post(runnable)
        }
    }

    @Keep
    companion object {

        @JvmStatic
        @get:JvmName("instance")
        var instance: RiskTaskManager = RiskTaskManager()

        @JvmStatic
        fun getInstance(): RiskTaskManager = instance
    }

    /**
     * Tasks sent here never overlap with each other, but they can run at the same time as tasks on
     * the other single-thread executors.
     */
    fun executeBizSingleTask(worker: Runnable?) {
        mBizSinglePool.execute(worker)
    }

    fun executeGameSingleTask(worker: Runnable?) {
        mGameSinglePool.execute(worker)
    }

    fun executeProductSingleTask(worker: Runnable?) {
        mProductSinglePool.execute(worker)
    }

    fun executeSingleTask(worker: Runnable?) {
        mSinglePool.execute(worker)
    }

    fun removeMainThreadRunnable(runnable: Runnable?) {
        // The !! throws NullPointerException for a null runnable; only callbacks still pending on
        // this handler are removed.
        mHandler.removeCallbacks(runnable!!)
    }

    fun runOnMainThreadDelayed(runnable: Runnable?, delayMillis: Long) {
        mHandler.postDelayed(runnable!!, delayMillis)
    }

    fun runOnThreadPool(worker: Runnable?) {
        mNormalPool.execute(worker)
    }
}
