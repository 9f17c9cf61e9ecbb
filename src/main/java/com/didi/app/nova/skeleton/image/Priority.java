/*
 * Library-level priorities that setPriority maps onto Glide priorities.
 */
package com.didi.app.nova.skeleton.image;

public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW,
}
