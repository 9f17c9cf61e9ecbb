/*
 * Exposes a nullable string value and a nullable TelephonyInfo.
 */
package com.alvotia.core;

import androidx.annotation.Nullable;

public interface ConfigSource
{
    @Nullable
    String getValue();

    @Nullable
    TelephonyInfo getSource();
}
