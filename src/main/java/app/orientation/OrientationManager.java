/*
 * Delivers compass headings from device sensors to registered OrientationCallback listeners
 * through a shared instance. Sensors are registered when the first callback is added and
 * unregistered when the last one is removed or removeAll runs. If MapSettings enables rotation
 * vector and the sensor exists, headings come from the rotation matrix. Otherwise the orientation
 * sensor is used, its azimuth smoothed and, in landscape, shifted by the screen rotation that
 * OrientationEventListener tracks. Only the first listener gets the availability status.
 */
package app.orientation;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.didi.common.map.MapSettings;
import com.didi.common.map.util.DLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OrientationManager extends OrientationEventListener implements SensorEventListener {

    public static final String TAG = "OrientationManager";

    public Context context;

    /**
     * Dispatch iterates a snapshot, so adding or removing listeners during a callback cannot break
     * the loop.
     */
    public CopyOnWriteArrayList<OrientationCallback> listeners = new CopyOnWriteArrayList<>();

    /**
     * Smoothed azimuth from the orientation sensor; it starts at 0.
     */
    public float lastAzimuth;
    public int lastOrientation;

    public final SensorManager sensorManager;
    public final float[] rotationMatrix = new float[9];
    public final float[] orientationValues = new float[3];
    /**
     * Read once at construction, this decides which register and unregister path is taken for the
     * instance's lifetime.
     */
    public final boolean useRotationVector = MapSettings.isRotationVectorEnabled();

    public static OrientationManager instance;

    /**
     * Stores the application context rather than the caller's. It puts the context back after
     * removeAll has cleared it.
     */
    public static OrientationManager getInstance(Context context) {
        if (instance == null) {
            instance = new OrientationManager(context.getApplicationContext());
        } else if (instance.context == null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public OrientationManager(Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.context = context;
        sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void addListener(OrientationCallback listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            // Sensors are registered only when the list goes from empty to one entry.
            if (listeners.size() == 1) {
                /*
                注册传感器监听，没有旋转矢量传感器时改用方向传感器
                 */
                try {
                Sensor sensor;
                if (useRotationVector && (sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)) != null) {
                    sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                    DLog.d(TAG, "addOrientationListener: TYPE_ROTATION_VECTOR");
                } else {
                    // enable starts onOrientationChanged callbacks, which feed the landscape
                    // correction in onSensorChanged.
                    enable();
                    final List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
                    if (!sensors.isEmpty()) {
                        sensorManager.registerListener(this, sensors.get(0), SensorManager.SENSOR_DELAY_UI);
                        DLog.d(TAG, "addOrientationListener: TYPE_ORIENTATION");
                    }
                }

                /*
                向第一个监听器报告缺少的传感器
                 */
                    if (listeners.get(0) != null) {
                        Sensor rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
                        Sensor orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
                        // Status codes: "2" means both sensors are missing, "1" only rotation
                        // vector, "0" only orientation. Nothing is sent when both exist, whichever
                        // path was registered above.
                        if (rotationSensor == null && orientationSensor == null) {
                            listeners.get(0).onStatus(false, "2");
                        } else if (rotationSensor == null) {
                            listeners.get(0).onStatus(false, "1");
                        } else if (orientationSensor == null) {
                            listeners.get(0).onStatus(false, "0");
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 移除所有监听
     */
    public void removeAll() {
        // context is cleared at the end; getInstance restores it on its next call.
        listeners.clear();
        try {
            if (useRotationVector) {
                if (sensorManager != null) {
                    sensorManager.unregisterListener(this);
                }
            } else {
                disable();
                // Mirrors addListener's fallback branch, unregistering only if an orientation
                // sensor exists.
                if (sensorManager != null && !sensorManager.getSensorList(Sensor.TYPE_ORIENTATION).isEmpty()) {
                    sensorManager.unregisterListener(this);
                }
            }
        } catch (Exception e) {
        }
        context = null;
    }

    public void removeListener(OrientationCallback listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
            // Sensors are released only when the last listener is gone.
            if (listeners.isEmpty()) {
                try {
                    if (useRotationVector) {
                        sensorManager.unregisterListener(this);
                    } else {
                        disable();
                        if (!sensorManager.getSensorList(Sensor.TYPE_ORIENTATION).isEmpty()) {
                            sensorManager.unregisterListener(this);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // A negative value means the rotation is unknown, for example when the device lies flat,
        // so the last known rotation is kept.
        if (orientation >= 0) {
            lastOrientation = orientation;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (useRotationVector && !com.didi.common.map.util.CollectionUtil.isEmpty(listeners)
                && Sensor.TYPE_ROTATION_VECTOR == event.sensor.getType()) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            float[] floats = SensorManager.getOrientation(rotationMatrix, orientationValues);
            // Azimuth arrives in radians in [-π, π]. Adding 360 after conversion and then taking
            // modulo gives 0 to 359, so -90° becomes 270 and -0.5° becomes 359.
            int degrees = (int)(Math.toDegrees(floats[0]) + 360) % 360;
            for (OrientationCallback listener : listeners) {
                if (listener != null) {
                    // On this path the second and third arguments are always 0.
                    listener.onOrientation(degrees, 0, 0);
                }
            }
        }

        // Rotation-vector events stop here after their dispatch; only orientation-sensor events go
        // on.
        if (event.sensor.getType() != Sensor.TYPE_ORIENTATION) {
            return;
        }
        float azimuth = event.values[0];
        float x = event.values[1];
        float y = event.values[2];
        if (azimuth == 0) {
            return;
        }
        // A jump of more than 30 degrees resets lastAzimuth to the new reading and sends nothing;
        // smaller moves are averaged. With last 100, a reading of 110 sends 105, while 140 stores
        // 140 and sends nothing. Crossing north, from 359 to 1, counts as a 358-degree jump.
        float azimuthDistance = Math.abs(lastAzimuth - azimuth);
        if (azimuthDistance > 30) {
            lastAzimuth = azimuth;
            return;
        } else {
            lastAzimuth = (lastAzimuth + azimuth) / 2;
        }
        float heading = lastAzimuth;

        boolean landscape = false;
        try {
            // With context cleared by removeAll, this throws and is caught, so landscape stays
            // false.
            landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        } catch (Exception e) {
        }

        // 横屏时按设备旋转角度修正方位角，不写回平滑值
        int orientation = lastOrientation;
        try {
            if (landscape) {
                // For example, heading 10 at rotation 90 becomes 280. Rotations of 0 to 45 and 315
                // to 359 leave the heading unchanged.
                if (orientation > 45 && orientation <= 135) {
                    heading = (heading + 270) % 360;
                } else if (orientation > 135 && orientation <= 225) {
                    heading = (heading + 180) % 360;
                } else if (orientation > 225 && orientation < 315) {
                    heading = (heading + 90) % 360;
                }
            }

            // Dispatch runs over a copy of the listener list.
            List list = new ArrayList();
            list.addAll(listeners);
            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                OrientationCallback listener = (OrientationCallback)iterator.next();
                if (listener == null) {
                    continue;
                }
                listener.onOrientation(heading, x, y);
            }
        } catch (OutOfMemoryError oe) {
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }

}
