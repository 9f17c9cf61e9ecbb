// Stand-in for the QR scanning SDK's task kinds: the steps a scan runs through.
package com.didi.dqr.task.base;

public enum DqrTaskType {
    TASK_TRANSFORM,
    TASK_DETECTOR,
    TASK_DECODE
}
