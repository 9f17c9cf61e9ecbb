package com.alvotia.core;

/**
 * Nothing in this enum restricts which state may follow which.
 */
public enum TaskState {
    INACTIVE,
    RUNNING,
    FINISHED,
    CANCELED
}
