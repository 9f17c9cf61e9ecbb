/*
 * Builds a one-entry map holding a copy of the holder's values under SettingKeys.secondaryKey.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PayloadBuilder {
    public static Map<String, Serializable> toPayload(StringSetHolder holder) {
        Map<String, Serializable> payload = new HashMap<>();
        // ArrayList is Serializable, which matches the map's value type.
        payload.put(SettingKeys.secondaryKey, new ArrayList<>(holder.getValues()));
        return payload;
    }
}
