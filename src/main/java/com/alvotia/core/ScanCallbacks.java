/*
 * Declares callbacks that receive config events and results, toggle flags, set a level, reset, and
 * test a state code.
 */
package com.alvotia.core;

public interface ScanCallbacks {
    void onEvent(RemoteConfig event);

    void setEnabled(boolean enabled);

    void setFlag(boolean active);

    boolean isStateActive(int state);

    void onReset();

    boolean onResult(CollectionConfig result);

    void setLevel(int level);

    void setFlagA(boolean active);
}
