package com.solvenex.compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.bytedance.sdk.commonsdk.biz.proguard.listener.RiskSdkApi;
import com.solvenex.risk.core.stat.bean.CompassInfo;

/**
 * Reads the device orientation (azimuth, pitch, roll in degrees) from the rotation-vector
 * sensor, or from the accelerometer and magnetometer where there is none, into the shared
 * {@link #compassInfo} and tells the listener.
 */
public class CompassManager implements SensorEventListener {

    /** The last reading; zeros until the sensors report. */
    public static CompassInfo compassInfo = new CompassInfo();

    private final SensorManager sensorManager;
    private RiskSdkApi listener;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private boolean hasGravity;
    private boolean hasGeomagnetic;

    public CompassManager(Context context) {
        sensorManager = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setCompassListener(RiskSdkApi listener) {
        this.listener = listener;
    }

    public void start() {
        try {
            if (sensorManager == null) {
                throw new IllegalStateException("no sensor service");
            }
            Sensor rotation = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (rotation != null) {
                sensorManager.registerListener(this, rotation, SensorManager.SENSOR_DELAY_UI);
                return;
            }
            Sensor accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            Sensor magnet = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (accel == null || magnet == null) {
                throw new IllegalStateException("no orientation sensor");
            }
            sensorManager.registerListener(this, accel, SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, magnet, SensorManager.SENSOR_DELAY_UI);
        } catch (Exception e) {
            if (listener != null) {
                listener.onCompassException(e);
            }
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] rotationMatrix = new float[9];
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        } else {
            if (type == Sensor.TYPE_ACCELEROMETER) {
                System.arraycopy(event.values, 0, gravity, 0, 3);
                hasGravity = true;
            } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
                System.arraycopy(event.values, 0, geomagnetic, 0, 3);
                hasGeomagnetic = true;
            }
            if (!hasGravity || !hasGeomagnetic || !SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
                return;
            }
        }
        float[] orientation = SensorManager.getOrientation(rotationMatrix, new float[3]);
        CompassInfo info = new CompassInfo();
        info.setAzimuth((int) ((Math.toDegrees(orientation[0]) + 360) % 360));
        info.setPitch((int) Math.toDegrees(orientation[1]));
        info.setRoll((int) Math.toDegrees(orientation[2]));
        compassInfo = info;
        if (listener != null) {
            listener.onCompassChanged(info);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
