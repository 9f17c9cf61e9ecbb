/*
 * Read access to a response's string-pair items, its device status and an optional message, which
 * may be null.
 */
package com.alvotia.core;

import androidx.annotation.Nullable;

import java.util.List;

public interface ApiResult {
    List<StringPair> getItems();

    DeviceMetadata getStatus();

    @Nullable
    String getMessage();
}
