package com.garmetro.didi.global.merchant.common.storage;

import android.annotation.SuppressLint;

/**
 * Legacy storage helper, deprecated.
 */
@SuppressLint("HideUtilityClassConstructor")
@Deprecated
public class LegacyStorageHelper {
}
