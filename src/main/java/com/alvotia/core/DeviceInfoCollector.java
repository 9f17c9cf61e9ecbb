package com.alvotia.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Reports build properties, the sensor list, the radio version and the CPU model of this device.
 */
public class DeviceInfoCollector implements ApiResult {
    public static final String logTag = LogTags.tagFor(DeviceInfoCollector.class);

    public DeviceInfoCollector(Context context) {
        AppContextHolder.init(context);
    }

    private String readBuildInfo() {
        return BuildInfo.getFingerprint();
    }

    /**
     * Reading this value may throw; any exception yields null instead of failing the whole status.
     */
    @Nullable
    private String readSerial() {
        String serial;
        try {
            serial = BuildInfo.getSocModel();
        } catch (Exception e) {
            serial = null;
        }
        return serial;
    }

    private String readHardware() {
        return BuildInfo.getHardware();
    }

    @Nullable
    private String readBootId() {
        String[] abis = BuildInfo.getAbis32();
        return joinValues(abis);
    }

    @Nullable
    private String readBatteryInfo() {
        String[] supported_64_bit_abis = BuildInfo.getSupportedAbis64();
        return joinValues(supported_64_bit_abis);
    }

    private String readOsVersion() {
        return BuildInfo.getManufacturer();
    }

    private String readBoard() {
        return BuildInfo.getBootloader();
    }

    /**
     * Any exception while reading yields null, as in readSerial.
     */
    @Nullable
    private String readSimOperator() {
        String simOperator;
        try {
            simOperator = BuildInfo.getSocManufacturer();
        } catch (Exception e) {
            simOperator = null;
        }
        return simOperator;
    }

    private String readProduct() {
        return BuildInfo.getDevice();
    }

    private String readDisplay() {
        return BuildInfo.getModel();
    }

    @Nullable
    private String readGpuInfo() {
        String[] abis = BuildInfo.getAbis();
        return joinValues(abis);
    }

    /**
     * On any failure, such as a missing sensor service, an empty list is returned and entries
     * gathered so far are dropped.
     */
    @Override
    public List<StringPair> getItems() {
        List<StringPair> sensorsData = new ArrayList<>();

        try {
            final SensorManager mSensorManager = (SensorManager)
                    AppContextHolder.getAppContext().getSystemService(Context.SENSOR_SERVICE);

            final List<Sensor> sensors = mSensorManager.getSensorList(Sensor.TYPE_ALL);

            for (final Sensor sensor : sensors) {
                StringPair sensorData = new StringPair(sensor.getName(), sensor.getVendor());
                sensorsData.add(sensorData);
            }
        } catch (Exception e) {
            return new ArrayList<>();
        }

        return sensorsData;
    }

    @Override
    public DeviceMetadata getStatus() {

        return new DeviceMetadata.Builder()
                .setSimCards(getItems())
                .setCarrier(readHardware())
                .setNetworkType(readBoard())
                .setLanguage(readBuildInfo())
                .setCountry(readBootId())
                .setDeviceId(readBatteryInfo())
                .setManufacturer(readGpuInfo())
                .setLocale(readDisplay())
                .setTimezone(readOsVersion())
                .setOsVersion(readProduct())
                .setBrand(readSimOperator())
                .setAppVersion(readSerial())
                .setModel(readCpuModel())
                .build();
    }

    @Nullable
    @Override
    public String getMessage() {
        return BuildInfo.getRadioVersion();
    }

    /**
     * Returns the trimmed value of the first line whose key contains "model name", for example
     * "model name : X1" gives "X1". Returns null when the file is missing or unreadable, or no
     * such line exists.
     */
    @Nullable
    public String readCpuModel() {
        Scanner cpuStats = null;
        try {
            cpuStats = new Scanner(new File("/proc/cpuinfo"));
            while (cpuStats.hasNextLine()) {
                // A line split on ": " keeps only the second part, so "a: b: c" yields "b".
                String[] metrics = cpuStats.nextLine().split(": ");
                if (metrics.length > 1 && metrics[0].contains("model name")) {
                    return metrics[1].trim();
                }
            }
            return null;

        } catch (Throwable e) {
            return null;
        } finally {
            // The finally block also runs on the early return inside the loop, so the file is
            // closed on every path.
            try {
                if (cpuStats != null) {
                    cpuStats.close();
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Null gives null and an empty array gives "". ["a","b"] gives "a_b", because the trailing "_"
     * is removed.
     */
    private String joinValues(String[] values) {
        if (values == null) {
            return null;
        } else {
            StringBuilder newString = new StringBuilder();
            if (values.length > 0) {
                for (String value : values) {
                    newString.append(value).append("_");
                }

                newString.deleteCharAt(newString.lastIndexOf("_"));
            }

            return newString.toString();
        }
    }
}
