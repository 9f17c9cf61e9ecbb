package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class PayloadUtils {

    private PayloadUtils() {}

    public static Map<String, Serializable> toMap(DeviceProfile profile, DeviceRecord2 record) {
        return buildPayload(profile, record, Boolean.TRUE);
    }

    /**
     * The record's fields, and the profile's when withProfile is true. A null profile or record adds nothing.
     */
    public static Map<String, Serializable> buildPayload(DeviceProfile profile, DeviceRecord2 record, Boolean withProfile) {
        Map<String, Serializable> map = new HashMap<>();
        if (record != null) {
            map.putAll(new VisitEventPayload(record).toMap());
        }
        if (profile != null && Boolean.TRUE.equals(withProfile)) {
            map.putAll(ReportPayload.toMap(profile));
        }
        return map;
    }
}
