/*
 * Turns hardware rendering on or off for windows and single views, with special handling for one
 * tablet model that is detected once, when the class loads. isX304L is computed from Build fields
 * during class initialization. applyHardwareAcceleration then leaves the window flag unset on that
 * device and sets it elsewhere. fixX304LHardwareAcceleration can later turn the flag on for that
 * device behind a remote toggle, and enableHardwareAccelerationIfNeeded adds a hardware layer to
 * single views only there.
 */
package com.didi.global.merchant.foundation.utility.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.ApolloToggles;

import logging.Logger2;

public class HardwareAccelerationUtils {

    /**
     * Must stay declared above isX304L: static fields initialize in order, and checkX304LDevice
     * logs through this logger, so a still-null logger would throw, be caught, and make the check
     * report false.
     */
    public static Logger2 logger = Logger2.getLogger("HardwareAccelerated");

    public static boolean isX304L = checkX304LDevice();

    public static void disableHardwareAcceleration(View v){
        if(v == null)
            return;

        logger.debug("disableHardwareAcceleration " + v);
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public static void enableWindowHardwareAccelerated(Activity activity){
        if(activity == null)
            return;

        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    public static void enableHardwareAcceleration(View v){
        if(v == null)
            return;

        logger.debug("enableHardwareAcceleration " + v);
        v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public static void applyHardwareAcceleration(@NonNull Activity activity){
        if (HardwareAccelerationUtils.isX304L) {
            logger.info("关闭X304L硬件加速");
        } else {
            logger.info("开启设备硬件加速");
            HardwareAccelerationUtils.enableWindowHardwareAccelerated(activity);
        }
    }

    public static void fixX304LHardwareAcceleration(@NonNull Activity activity) {
        if (HardwareAccelerationUtils.isX304L){
            // Only when this toggle allows it (false is passed as the fallback value) and the
            // decor view is not already accelerated does the window flag get set.
            boolean inverted = ApolloToggles.get("B_Android_Hardware_Accelerated_Fixed", false).allow();
            if(inverted) {
                boolean hardwareAccelerated = activity.getWindow().getDecorView().isHardwareAccelerated();
                if (!hardwareAccelerated) {
                    HardwareAccelerationUtils.enableWindowHardwareAccelerated(activity);
                    logger.info("开启X304L硬件加速");
                }
            }
        }
    }

    /**
     * 仅在 X304L 设备上为 view 开启硬件加速
     */
    public static void enableHardwareAccelerationIfNeeded(View v){
        if (isX304L){
            enableHardwareAcceleration(v);
        }
    }

    public static boolean checkX304LDevice(){
        try {
            String model = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;
            String osVersion = Build.VERSION.RELEASE;
            String codename = Build.FINGERPRINT;

            logger.info("model = " + model + ", manufacturer = " + manufacturer + ", osVersion = " + osVersion + ", codename = " + codename);

            // All four must hold: the model substring, the manufacturer ignoring case, the exact
            // OS release and the fingerprint substring; a null Build field throws, is caught, and
            // gives false.
            return model.contains("TB-X304L") && manufacturer.equalsIgnoreCase("LENOVO") &&
                    osVersion.equals("8.1.0") && codename.contains("S001013_181031_ROW");

        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

}
