/*
 * Detects a shake from accelerometer events and calls ShakeListener.onShake. onSensorChanged keeps
 * at most one event per 100 ms and turns it into a smoothed change of acceleration magnitude. It
 * stores that value with its time in SampleWindow. A shake fires when the current value passes
 * SHAKE_THRESHOLD and the window, read newest first, shows three alternating-sign peaks close
 * together. Afterwards the window is cleared and events are ignored for SHAKE_COOLDOWN_MS. start
 * must be called to receive events and stop to release them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.bytedance.sdk.commonsdk.biz.proguard.log.DebugLog;

/**
 * 摇一摇监测
 */
public class ShakeDetector implements SensorEventListener {
    public static final boolean DEBUG = false;

    /**
     * 摇一摇时，加速度变化阈值
     */
    public static final float SHAKE_THRESHOLD = 2.0f;

    /**
     * 摇一摇行为最小间隔时间
     **/
    public static final int SHAKE_COOLDOWN_MS = 1500;

    /* 最小抽样间隔，距上次抽样在此时间内的数据忽略 */
    public static final int MIN_SAMPLE_INTERVAL_MS = 100;

    /**
     * 抽样总数
     **/
    public static final int BUFFER_SIZE = 10;

    /**
     * 最大只取前1000ms 数据
     */
    public static final int WINDOW_AGE_MS = 1000;

    /**
     * 过滤实际抖动,最少峰值次数
     */
    public static final int MIN_PEAK_COUNT = 3;

    /**
     * 过滤实际抖动,与上一次方向变化的峰值之间的最大时间间隔
     */
    public static final int MAX_FIRST_PEAK_GAP_MS = 800;

    /**
     * 过滤实际抖动,与上一次峰值之间的最大时间间隔
     */
    public static final int MAX_SECOND_PEAK_GAP_MS = 500;

    // 传感器管理者
    public SensorManager sensorManager;
    /**
     * Null when there is no sensor service or no accelerometer; start then registers nothing.
     */
    public Sensor accelerometer;
    // 上一次摇动时间
    public long lastShakeTime;
    // 上一次抽样时间
    public long lastSampleTime;

    /* 加速度值（当前抽样，上一次抽样，平滑后的变化量） */
    public float currentMagnitude;
    public float previousMagnitude;
    /**
     * A leaky sum of magnitude changes that shrinks by 0.9 each sample, so steady acceleration
     * such as gravity fades toward 0.
     */
    public float filteredMagnitude;

    // 数据结构（保存之前的数据）
    public SampleWindow window;

    public interface ShakeListener {
        void onShake();
    }

    public ShakeListener listener;

    public ShakeDetector(Context context, ShakeListener listener) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        window = new SampleWindow(BUFFER_SIZE);
        // Starting the sample clock now drops events in the first 100 ms. A lastShakeTime of 0
        // lets the cooldown check pass at once.
        lastSampleTime = System.currentTimeMillis();
        lastShakeTime = 0;

        // Seeding both at gravity makes a resting device's first delta near 0 rather than a jump
        // of about 9.8.
        currentMagnitude = SensorManager.GRAVITY_EARTH;
        previousMagnitude = SensorManager.GRAVITY_EARTH;
        filteredMagnitude = 0;

        this.listener = listener;
    }

    public void start() {
        if (sensorManager != null && accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        if (sensor == null) {
            return;
        }

        if (sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }

        long now = System.currentTimeMillis();

        // 检测抖动时间间隔
        if ((now - lastShakeTime) < SHAKE_COOLDOWN_MS) {
            return;
        }

        // Dropping events within 100 ms of the last kept one gives about ten samples a second, so
        // the 10-slot window spans roughly WINDOW_AGE_MS.
        long gap = now - lastSampleTime;
        if (gap <= MIN_SAMPLE_INTERVAL_MS) {
            return;
        }
        lastSampleTime = now;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // 计算当前加速度
        previousMagnitude = currentMagnitude;
        float magnitude = (float) Math.sqrt(x * x + y * y + z * z);
        currentMagnitude = magnitude;

        float magnitudeDelta = currentMagnitude - previousMagnitude;
        // Example: at rest the value stays 0; a jump from 9.8 to 13.8 gives 4, then a return to
        // 9.8 gives 0.9*4-4 = -0.4.
        filteredMagnitude = filteredMagnitude * 0.9f + magnitudeDelta;

        DebugLog.log("Shaker", "" + gap + " " + filteredMagnitude + " " + x + " " + y + " " + z);

        {
            // Adding first makes this sample the first one hasShakePattern reads.
            window.add(filteredMagnitude, now);
        }

        // The strict > here is tighter than the >= used for peaks inside the window.
        if (Math.abs(filteredMagnitude) > SHAKE_THRESHOLD && window.hasShakePattern(now)) {
            // Zeroing the stored times stops old peaks from counting again, so the next shake
            // needs fresh samples.
            window.clear();
            lastShakeTime = now;
            if (listener != null) {
                listener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 环形缓冲区
     */
    public static class SampleWindow {
        public final float[] values;
        // 时间戳数组
        public final long[] times;
        // 当前指针
        public int index;
        public int capacity;

        public SampleWindow(int size) {
            this.capacity = size;
            this.values = new float[size];
            this.times = new long[size];
            this.index = 0;
        }

        public void add(float value, long now) {
            this.values[index] = value;
            this.times[index] = now;
            // index always names the oldest slot, the next one to overwrite, wrapping from 9 back
            // to 0.
            index = (index + 1) % capacity;
        }

        public void clear() {
            this.index = 0;
            for (int i = 0; i < capacity; i++) {
                this.times[i] = 0;
            }
        }

        /**
         * 从最新的样本往前检查，在 WINDOW_AGE_MS 内是否出现至少 MIN_PEAK_COUNT 次方向交替的峰值
         */
        public boolean hasShakePattern(long now) {
            int posD = index;
            int peakCount = 0;
            boolean lastPeakPositive = true;

            long firstPeakTime = 0;
            long secondPeakTime = 0;

            for (int i = 0; i < capacity; i++) {
                posD = posD - 1;
                if (posD < 0) {
                    posD = capacity - 1;
                }

                long time = times[posD];
                // A never-filled or cleared slot ends the search, so a pattern needs that many
                // real samples.
                if (time <= 0) {
                    return false;
                }

                long windowAge = now - time;
                if (windowAge > WINDOW_AGE_MS) {
                    return false;
                }

                // Each sample checked is also measured against the latest counted peak (800 ms
                // limit) and the latest over-threshold sample (500 ms limit). This rejects peaks
                // spread too far apart.
                if (firstPeakTime > 0) {
                    long firstGap = firstPeakTime - time;
                    if (firstGap > MAX_FIRST_PEAK_GAP_MS) {
                        return false;
                    }
                }

                if (secondPeakTime > 0) {
                    long secondGap = secondPeakTime - time;
                    if (secondGap > MAX_SECOND_PEAK_GAP_MS) {
                        return false;
                    }
                }

                float value = values[posD];
                if (Math.abs(value) >= SHAKE_THRESHOLD) {
                    boolean positive = (value > 0);
                    // The first peak counts whatever its sign; later peaks count only when the
                    // sign flips. Example: +4, -3, +2.5 read newest first reach three and return
                    // true.
                    if (peakCount == 0 || positive != lastPeakPositive) {
                        peakCount++;
                        lastPeakPositive = positive;
                        firstPeakTime = time;

                    }

                    if (peakCount < MIN_PEAK_COUNT) {
                        // Same-sign samples still update this time without raising the count.
                        secondPeakTime = time;
                    } else {
                        return true;
                    }
                }
            }

            return false;
        }
    }
}
