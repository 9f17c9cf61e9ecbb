/*
 * Maps one InputEvent to the DeviceData it yields.
 */
package com.alvotia.core;

public interface Processor {
    DeviceData process(InputEvent event);
}
