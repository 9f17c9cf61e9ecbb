package com.didi.app.nova.skeleton.tools;

/**
 * A task appended to a queue; cancelling it drops it from the queue or stops it.
 */
public interface TaskHandle extends Cancelable {
}
