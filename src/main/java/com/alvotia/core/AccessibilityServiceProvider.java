/*
 * Reads the device's accessibility services through the system AccessibilityManager. Both queries
 * return null when getSystemService gave no manager, so callers must handle null as well as an
 * empty list.
 */
package com.alvotia.core;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.Nullable;

import java.util.List;

public class AccessibilityServiceProvider implements AccessibilityServiceSource {

    private final AccessibilityManager manager;

    public AccessibilityServiceProvider(Context context) {
        this.manager = (AccessibilityManager) context
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    @Nullable
    @Override
    public List<AccessibilityServiceInfo> getEnabledServices() {
        // The value -1 sets every bit of the feedback-type mask, so enabled services of any
        // feedback type are returned.
        return manager != null ? manager.getEnabledAccessibilityServiceList(-1) : null;
    }

    @Nullable
    @Override
    public List<AccessibilityServiceInfo> getInstalledServices() {
        return manager != null ? manager.getInstalledAccessibilityServiceList() : null;
    }

}
