/*
 * Counts started activities to detect when the app goes to the background and when it comes back.
 * When the count drops to zero, it marks the app as backgrounded, records the time, stops the
 * compass manager and flushes report uploads. The next onActivityStarted clears that mark and
 * restarts the compass manager. If more than 10 seconds have passed and the SDK is initialised, it
 * also re-checks risk status. The most recently resumed activity is kept in currentActivity.
 */
package com.solvenex.risk.core.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import com.bytedance.sdk.commonsdk.biz.proguard.riskupload.RiskReportSenders
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a
import com.bytedance.sdk.commonsdk.biz.proguard.risk.ReportQueuesUploader
import com.solvenex.risk.core.RiskSDKIml
import com.solvenex.risk.core.api.RiskConfigM
import com.solvenex.risk.core.api.base.RiskAPIUtils
import java.lang.ref.SoftReference
import java.lang.reflect.Method

@Keep
class RiskApplicationLifecycleListener() : Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities started but not yet stopped.
     */
    private var activityNum = 0

    /**
     * Wall-clock milliseconds when the count last reached zero; onActivityStarted measures the
     * background time from it.
     */
    private var tempTime = 0L

    /**
     * Set when the count reaches zero and cleared on the next start, so the return-from-background
     * branch runs once per trip to the background.
     */
    private var toBack = false

    @Keep
    companion object {
        /**
         * Held softly so the activity can still be garbage collected; readers must handle both
         * null and a cleared reference.
         */
        var currentActivity: SoftReference<Activity>? = null

        @Keep
        fun listenForClickEvents(view: ViewGroup) {

        }

        @Keep
        fun listenForClickEvents() {

        }


        @SuppressLint("ClickableViewAccessibility")
        private fun listenViewForClickEvents(view: View) {
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val childAt: View = view.getChildAt(i)
                    listenViewForClickEvents(childAt)
                }
            }
            try {
                val method: Method = View::class.java.getDeclaredMethod(a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), View.OnTouchListener::class.java)
                method.isAccessible = true
                method.invoke(view, View.OnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        RiskLogUtils.d("touchClicked view: ${v::class.java.simpleName}")
                    }
                    false
                })
            }catch (exception: Exception){
                exception.printStackTrace()
            }
        }

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        RiskLogUtils.d("[ApplicationLifecycleListener], onActivityCreated(), activity: ${activity.javaClass.name}")
    }

    override fun onActivityStarted(activity: Activity) {
        activityNum++
        RiskLogUtils.d("[ApplicationLifecycleListener], onActivityStarted(), activity: ${activity.javaClass.name}")
        if (toBack){
            RiskLogUtils.e(a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()))
            toBack = false
            // Re-check the risk status only after more than 10 seconds in the background
            if (System.currentTimeMillis() - tempTime > 10000){
                // Example: stopped at t=0 and started at 10,001 ms, the check runs; at exactly
                // 10,000 ms it does not, because the comparison is strict.
                if (RiskSDKUtils.init){
                    RiskConfigM.getInstance().checkRiskStatus()
                    if (RiskSDKUtils.isRegister.get()){
                        RiskAPIUtils.uploadOpenBarrierFree()
                    }
                }
            }
            (RiskSDKIml.riskSDKIml as RiskSDKUtils).compassManager?.start()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Updated on every resume, so it still points to the last resumed activity after that
        // activity is paused.
        currentActivity = SoftReference(activity)
        RiskLogUtils.d("[ApplicationLifecycleListener], onActivityResumed(), activity: ${activity.javaClass.name}")
    }

    override fun onActivityPaused(activity: Activity) {
        RiskLogUtils.d("[ApplicationLifecycleListener], onActivityPaused(), activity: ${activity.javaClass.name}")
    }

    override fun onActivityStopped(activity: Activity) {
        // Queued reports are flushed on every activity stop, not only when the app goes to the
        // background.
        if (RiskSDKUtils.isRegister.get()) {
            ReportQueuesUploader.getInstance().tryUploadAll(true)
        }
        RiskLogUtils.d("[ApplicationLifecycleListener], onActivityStopped(), activity: ${activity.javaClass.name}")
        // Keeps the count from going negative when stops outnumber starts.
        if (activityNum > 0) {
            activityNum -= 1
        }
        // Example: with two activities started (count 2), stopping one leaves 1, and stopping the
        // other reaches 0 and triggers the background handling.
        if (activityNum == 0){
            toBack = true
            RiskLogUtils.e(a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()))
            tempTime = System.currentTimeMillis()
            // Exceptions from the cast, the stop or the uploads are printed and swallowed, so they
            // do not propagate out of this callback.
            try {
                (RiskSDKIml.riskSDKIml as RiskSDKUtils).compassManager?.stop()
                if (RiskSDKUtils.isRegister.get()) {
                    // Flushes every sender returned by RiskReportSenders.all(), on top of the
                    // ReportQueuesUploader flush done earlier in this method.
                    RiskReportSenders.Companion.all().map { it.tryUploadAll(true) }
                }
            }catch (exception:Exception){
                exception.printStackTrace()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        RiskLogUtils.d("[ApplicationLifecycleListener], onActivitySaveInstanceState(), activity: ${activity.javaClass.name}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        RiskLogUtils.d("[ApplicationLifecycleListener], onActivityDestroyed(), activity: ${activity.javaClass.name}")
    }
}
