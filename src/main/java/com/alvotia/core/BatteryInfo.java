/*
 * Reads one battery-status snapshot in the constructor and turns it into a ConfigSnapshot on each
 * fetch call. Registering a null receiver for the battery-changed action returns the last sticky
 * broadcast without listening, so every later read sees values from construction time. Each
 * private getter decodes one extra from that intent and falls back to zero, false, 2 or null when
 * no intent came back; fetch then returns null.
 */
package com.alvotia.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.annotation.Nullable;

public class BatteryInfo implements DataSupplier {
    /**
     * Sticky battery intent, null if the system returned none; it is never refreshed after the
     * constructor.
     */
    private final Intent batteryIntent;

    public BatteryInfo(Context context) {
        AppContextHolder.init(context);

        final IntentFilter batteryIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

        // From the API level checked by FeatureFlags, the receiver is registered with an export
        // flag, so the not-exported variant is used there.
        if (FeatureFlags.isApi33OrAbove()) {
            batteryIntent = AppContextHolder.getAppContext().registerReceiver(null, batteryIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            batteryIntent = AppContextHolder.getAppContext().registerReceiver(null, batteryIntentFilter);
        }
    }

    /**
     * Maps the plug source to 1 for AC, 2 for USB, 3 for wireless and 0 for any other value,
     * including unplugged.
     */
    private int getPluggedType() {
        if (batteryIntent != null) {
            int pluggedInt = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

            if (pluggedInt == BatteryManager.BATTERY_PLUGGED_AC) {
                return 1;
            }

            if (pluggedInt == BatteryManager.BATTERY_PLUGGED_USB) {
                return 2;
            }

            if (pluggedInt == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                return 3;
            }

            return 0;
        }

        return 0;
    }

    private boolean isPresent() {
        if (batteryIntent != null) {
            return batteryIntent.getExtras() != null && batteryIntent.getExtras().getBoolean(BatteryManager.EXTRA_PRESENT);
        }

        return false;
    }

    private boolean isCharging() {
        if (batteryIntent != null) {
            int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

            // A full battery still counts as charging, so status FULL and status CHARGING both
            // give true.
            return (status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL);
        }

        return false;
    }

    @Nullable
    private String getTechnology() {
        if (batteryIntent != null) {
            return batteryIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        }

        return null;
    }

    @Nullable
    private Integer getLevelPercent() {
        if (batteryIntent != null) {
            int batteryLevel = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int batteryScale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            // Float division before scaling keeps the fraction: level 45 with scale 100 gives 45,
            // and level 3 with scale 5 gives 60; the cast then truncates toward zero.
            return (int) ((float) batteryLevel / batteryScale * 100.0F);
        }

        return null;
    }

    @Nullable
    private Integer getVoltage() {
        if (batteryIntent != null) {
            return batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        }

        return null;
    }

    // 1 when the battery reports good health, 0 otherwise, 2 when no battery data is available
    private int getHealth() {
        if (batteryIntent != null) {
            int health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);

            if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
                return 1;
            } else {
                return 0;
            }
        }

        return 2;
    }

    @Nullable
    private Double getTemperature() {
        if (batteryIntent != null) {
            int temperature = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

            // The extra is in tenths of a degree, so 253 becomes 25.3.
            return temperature / 10.0;
        }

        return null;
    }

    @Override
    @Nullable
    public ConfigSnapshot fetch() {
        if (batteryIntent != null) {
            // Battery values go into generic ConfigSnapshot slots: technology as label, level as
            // priority, temperature as ratio, voltage as limit, presence as enabled, charging as
            // active, plug type as retries and health code as delay.
            return new ConfigSnapshot.ConfigSnapshotBuilder()
                    .setLabel(getTechnology())
                    .setPriority(getLevelPercent())
                    .setRatio(getTemperature())
                    .setLimit(getVoltage())
                    .setEnabled(isPresent())
                    .setActive(isCharging())
                    .setRetries(getPluggedType())
                    .setDelay(getHealth())
                    .build();
        }

        return null;
    }
}
