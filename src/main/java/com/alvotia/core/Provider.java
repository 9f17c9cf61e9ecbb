/*
 * Contract for a resettable source whose fetch returns an OptionalBoolean and which accepts a
 * ValueCallback2 listener.
 */
package com.alvotia.core;

public interface Provider {
    OptionalBoolean fetch();

    void reset();

    void setListener(ValueCallback2 listener);
}
