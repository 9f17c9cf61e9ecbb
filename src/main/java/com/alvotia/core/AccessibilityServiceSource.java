/*
 * Supplies lists of the enabled and the installed accessibility services, each as
 * AccessibilityServiceInfo.
 */
package com.alvotia.core;

import android.accessibilityservice.AccessibilityServiceInfo;

import java.util.List;

public interface AccessibilityServiceSource {

    List<AccessibilityServiceInfo> getEnabledServices();

    List<AccessibilityServiceInfo> getInstalledServices();

}
