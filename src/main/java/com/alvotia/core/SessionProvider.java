/*
 * An interface with two DeviceProfile getters, one of which takes a force flag, and a SensorFlags
 * getter.
 */
package com.alvotia.core;

public interface SessionProvider {
    DeviceProfile getToken();

    DeviceProfile getSession(boolean force);

    SensorFlags getInfo();
}
