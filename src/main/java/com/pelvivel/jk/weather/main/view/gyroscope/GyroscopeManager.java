/*
 * Reports, through a single shared instance, whether the device has a default gyroscope sensor.
 * The sensor is looked up again from the application context on each call, and a missing sensor
 * service also counts as no gyroscope.
 */
package com.pelvivel.jk.weather.main.view.gyroscope;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.pelvivel.jk.weather.app.MainApp;

/** Whether the device has a gyroscope, for the tilting home background. */
public class GyroscopeManager {
    private static final GyroscopeManager INSTANCE = new GyroscopeManager();

    public static GyroscopeManager getInstance() {
        return INSTANCE;
    }

    public boolean isHasGyroscopeSensor() {
        SensorManager manager = (SensorManager) MainApp.getContext().getSystemService(Context.SENSOR_SERVICE);
        return manager != null && manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
    }
}
