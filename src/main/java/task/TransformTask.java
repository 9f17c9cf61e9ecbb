/*
 * Pipeline step that reports itself as the transform task type. Its process ignores the previous
 * result and returns null.
 */
package task;

import com.didi.dqr.task.base.DqrTaskType;

import dordavia.DqrTaskResult;
import dordavia.DqrTaskStep;

public class TransformTask extends DqrTaskStep {

    @Override
    public DqrTaskType getTaskType() {
        return DqrTaskType.TASK_TRANSFORM;
    }

    @Override
    public DqrTaskResult process(DqrTaskResult lastTaskResult) {
        return null;
    }
}
