/*
 * Turns the camera torch on or off from light-sensor readings, but only while the front-light
 * preference is AUTO. enable stores the CameraManager and registers for light events, each reading
 * then drives setTorch, and disable unregisters and drops the manager.
 */
package com.zenvilin.Zxing;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import com.zenvilin.Zxing.camera.CameraManager;
import com.zenvilin.Zxing.camera.FrontLightMode;

/**
 * Detects ambient light and switches on the front light when very dark, and off
 * again when sufficiently light.
 * 环境亮度监视器（如果环境超过一个黑暗的程度，自动打开灯，否则关闭）
 */
final class AmbientLightManager implements SensorEventListener {

    private final Context context;
    private CameraManager cameraManager;
    private Sensor sensor;

    AmbientLightManager(Context context) {
        this.context = context;
    }

    void enable(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        // Registers only when the saved mode is AUTO. In other modes, or on a device with no light
        // sensor, sensor stays null and disable does nothing.
        if (FrontLightMode.readPref(PreferenceManager.getDefaultSharedPreferences(context)) == FrontLightMode.AUTO) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    void disable() {
        if (sensor != null) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(this);
            cameraManager = null;
            sensor = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float ambientLightLux = sensorEvent.values[0];
        if (cameraManager != null) {
            // The gap between 45 and 450 lux leaves the torch state unchanged, so readings that
            // hover near one threshold do not flip it on and off. For example, 200 lux keeps
            // whatever state it already had.
            if (ambientLightLux <= 45.0f) {
                cameraManager.setTorch(true);
            } else if (ambientLightLux >= 450.0f) {
                cameraManager.setTorch(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

}
