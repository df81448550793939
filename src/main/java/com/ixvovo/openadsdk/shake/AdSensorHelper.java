package com.ixvovo.openadsdk.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.bytedance.sdk.commonsdk.biz.proguard.download.ShakeInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.download.ShakeManager;

/**
 * Detects a shake (accelerometer, optionally confirmed by the gyroscope) or a flip (gyroscope)
 * and tells the listener once. ShakeView registers the sensors and calls start.
 */
public final class AdSensorHelper implements SensorEventListener {
    public enum InteractType {
        SHAKE, FLIP
    }

    private static final float DEFAULT_THRESHOLD = 15f;
    private static final float FLIP_RATE = 3f;
    private static final float ROTATION_RATE = 1f;

    public final InteractType interactType;
    public final Context context;
    public SensorManager sensorManager;
    public boolean sensorsRegistered;
    public ShakeManager.Listener listener;
    public ShakeInfo shakeInfo;
    public String title;
    public String link;
    /** Shakes needed before the listener is told. */
    public int count = 1;
    /** Minimum time between two counted shakes, in ms. */
    public long interval = 200L;
    /** Detection ends this many ms after start; 0 for never. */
    public long timeout;
    /** 1 when a shake also needs a turn of the phone seen by the gyroscope. */
    public int useGyro;
    public boolean visible;
    public float[] lastValues;
    public long startTime;
    public long lastShakeTime;
    private boolean running;
    private boolean hasLast;
    private int shakes;
    private float lastPeak;
    private long lastRotationTime;

    public AdSensorHelper(InteractType interactType, Context context) {
        this.interactType = interactType;
        this.context = context;
    }

    public void start() {
        running = true;
        hasLast = false;
        shakes = 0;
        lastPeak = 0f;
    }

    public void stop() {
        running = false;
        if (sensorManager != null && sensorsRegistered) {
            sensorManager.unregisterListener(this);
        }
        sensorsRegistered = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!running || !visible) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (timeout > 0 && now - startTime > timeout) {
            return;
        }
        float[] v = event.values;
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            float rate = (float) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
            if (interactType == InteractType.FLIP && rate > FLIP_RATE) {
                fire();
            } else if (rate > ROTATION_RATE) {
                lastRotationTime = now;
            }
            return;
        }
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER || interactType != InteractType.SHAKE) {
            return;
        }
        if (!hasLast) {
            System.arraycopy(v, 0, lastValues, 0, 3);
            hasLast = true;
            return;
        }
        float dx = v[0] - lastValues[0];
        float dy = v[1] - lastValues[1];
        float dz = v[2] - lastValues[2];
        System.arraycopy(v, 0, lastValues, 0, 3);
        float threshold = shakeInfo != null && shakeInfo.sensitivity > 0 ? shakeInfo.sensitivity : DEFAULT_THRESHOLD;
        if (Math.sqrt(dx * dx + dy * dy + dz * dz) <= threshold || now - lastShakeTime < interval) {
            return;
        }
        if (useGyro == 1 && now - lastRotationTime > 500L) {
            return;
        }
        if (shakeInfo != null && shakeInfo.twoWayShake && lastPeak != 0f && Math.signum(dx) == Math.signum(lastPeak)) {
            return;
        }
        lastPeak = dx;
        lastShakeTime = now;
        if (++shakes >= Math.max(count, 1)) {
            fire();
        }
    }

    private void fire() {
        running = false;
        if (listener != null) {
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
