package com.didi.beatles.im.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.didi.beatles.im.IMContextInfoHelper;

/**
 * Voice messages of the chat page: the one playing, the one recording, and the proximity sensor
 * that moves playback between speaker (0) and earpiece (1).
 */
public final class IMBtsAudioHelper {

    public interface SensorListener {
        void onSwitch(int switchLevel);
    }

    private static MediaPlayer player;
    private static MediaRecorder recorder;
    private static SensorEventListener sensorListener;

    private IMBtsAudioHelper() {
    }

    public static synchronized void stopPlaying() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public static synchronized void cancelRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // stopped before any sound was recorded
            }
            recorder.release();
            recorder = null;
        }
    }

    public static synchronized void initSensorModle(SensorListener listener) {
        SensorManager manager = sensorManager();
        Sensor sensor = manager != null ? manager.getDefaultSensor(Sensor.TYPE_PROXIMITY) : null;
        if (sensor == null || listener == null) {
            return;
        }
        releaseSensorModle();
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                if (player != null && player.isPlaying()) {
                    listener.onSwitch(event.values[0] < sensor.getMaximumRange() ? 1 : 0);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor s, int accuracy) {
            }
        };
        manager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public static synchronized void releaseSensorModle() {
        SensorManager manager = sensorManager();
        if (manager != null && sensorListener != null) {
            manager.unregisterListener(sensorListener);
        }
        sensorListener = null;
    }

    private static SensorManager sensorManager() {
        Context context = IMContextInfoHelper.getContext();
        return context != null ? (SensorManager) context.getSystemService(Context.SENSOR_SERVICE) : null;
    }
}
