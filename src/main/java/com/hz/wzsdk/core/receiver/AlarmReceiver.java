/*
 * Schedules two exact alarms that wake the device, one at 00:00 and one at 00:05 in GMT+8, and
 * handles them when they fire. setExact fires once, so onReceive re-arms whichever alarm arrived.
 * The midnight alarm also runs UserManager.request on a single background task, while the 00:05
 * alarm only re-arms itself. The cycle starts only after startZeroAlarm or startZeroFiveAlarm has
 * been called once.
 */
package com.hz.wzsdk.core.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hz.sdk.core.task.TaskManager;
import com.hz.stat.bll.active.UserManager;

import java.util.Calendar;
import java.util.TimeZone;

public class AlarmReceiver extends BroadcastReceiver {

    public final static String ACTION_ZERO_CLOCK_REFRESH = "com.hzapp.alarm.zero.refresh";
    public final static String ACTION_ZERO_FIVE_CLOCK_REFRESH = "com.hzapp.alarm.zero.five.refresh";

    /**
     * Returns an absolute epoch time in milliseconds, not a difference. It is today's
     * setHour:setMinute:setSecond in GMT+8, or that time tomorrow if it has passed. For example,
     * at 23:30 a target of 0,0,0 rolls to the coming midnight, while at 00:03 a target of 0,5,0
     * stays today.
     */
    private static long getTimeDiff(int setHour, int setMinute, int setSecond) {
        Calendar c1 = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));//东八区
        c1.set(Calendar.HOUR_OF_DAY, setHour);
        c1.set(Calendar.MINUTE, setMinute);
        c1.set(Calendar.SECOND, setSecond);
        c1.set(Calendar.MILLISECOND, 0);
        long selectTime = c1.getTimeInMillis();
        long systemTime = System.currentTimeMillis();
        Log.d("AlarmReceiver", "getTimeDiff----selectTime: " + (selectTime));
        // The test is strictly greater, so a target equal to the current millisecond stays today.
        if (systemTime > selectTime) {
            //明天
            c1.add(Calendar.DAY_OF_MONTH, 1);
        }
        long setTime = c1.getTimeInMillis();
        Log.d("AlarmReceiver", "getTimeDiff----selectTime22: " + (setTime));
        return setTime;
    }

    /**
     * 开启每天零点的定时器
     */
    public static void startZeroAlarm(Context context) {
        try {
            Intent mIntent = new Intent(context, AlarmReceiver.class);
            mIntent.setAction(ACTION_ZERO_CLOCK_REFRESH);
            // Request code 2013 and the fixed action give the same PendingIntent on every call, so
            // a new setExact replaces the pending alarm instead of adding another.
            PendingIntent operation = PendingIntent.getBroadcast(context, 2013, mIntent, 0);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, getTimeDiff(0, 0, 0), operation);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启每天零点五分的定时器
     */
    public static void startZeroFiveAlarm(Context context) {
        try {
            Intent mIntent = new Intent(context, AlarmReceiver.class);
            mIntent.setAction(ACTION_ZERO_FIVE_CLOCK_REFRESH);
            // Request code 2014 keeps this alarm apart from the midnight one.
            PendingIntent operation = PendingIntent.getBroadcast(context, 2014, mIntent, 0);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, getTimeDiff(0, 5, 0), operation);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        if (null != intent) {
            String action = intent.getAction();
            Log.d("AlarmReceiver", "onReceive----action: " + action);
            if (ACTION_ZERO_CLOCK_REFRESH.equals(action)) {
                TaskManager.getInstance().executeSingleTask(new Runnable() {
                    @Override
                    public void run() {
                        UserManager.getInstance().request(null);
                    }
                });

                // Re-arms the alarm for the next midnight. By now the clock is past 00:00, so
                // getTimeDiff moves the target to tomorrow.
                startZeroAlarm(ctx);
            } else if (ACTION_ZERO_FIVE_CLOCK_REFRESH.equals(action)){
                // The 00:05 alarm does no work of its own and only schedules its next run.
                startZeroFiveAlarm(ctx);
            }
        }
    }
}
