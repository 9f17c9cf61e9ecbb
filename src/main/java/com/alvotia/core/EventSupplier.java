/*
 * A single-method interface that supplies a list of DeviceProfile3 values.
 */
package com.alvotia.core;

import java.util.List;

public interface EventSupplier {
    List<DeviceProfile3> getEvents();
}
