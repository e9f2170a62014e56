/*
 * Process-wide singleton, created lazily through its holder class, that receives sensor readings
 * and logs each first value together with the sensor's maximum range. The logging runs while
 * holding the shared lock object, and syncLock takes the same lock, so a call to syncLock waits
 * until any reading being logged has finished.
 */
package io.token.talk.base.module.im.message.manager;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Looper;

import com.app.common.logger.LogUtils;

public class AudioPlayManager implements SensorEventListener {
    /**
     * The JVM initializes this holder class only on the first getInstance call, and class
     * initialization runs once, so INSTANCE is created lazily and exactly once without explicit
     * locking.
     */
    public static class SingletonHolder {
        public static final AudioPlayManager INSTANCE = new AudioPlayManager();
    }

    public static AudioPlayManager getInstance() {
        return AudioPlayManager.SingletonHolder.INSTANCE;
    }

    private AudioPlayManager() {
        Handler handler = new Handler(Looper.getMainLooper());
    }

    public final Object lock = new Object();

    @Override public final void onSensorChanged(SensorEvent sensorEvent) {
        synchronized (lock) {
            // values[0] is read without checking the array length. An exception here, such as an
            // empty values array, is caught and logged so it does not reach the sensor framework.
            try {
                LogUtils.logMessage("AudioPlayManager",
                        "onSensorChanged. range:" + sensorEvent.values[0] + "; max range:" + sensorEvent.sensor.getMaximumRange());
            } catch (Exception e) {
                LogUtils.logJson("AudioPlayManager", "onSensorChanged-->" + e);
            }
        }
    }

    public final void syncLock() {
        synchronized (lock) {
            synchronized (lock) {
            }
        }
    }

    @Override public final void onAccuracyChanged(Sensor sensor, int i) {
    }
}
