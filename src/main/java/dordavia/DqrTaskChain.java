/*
 * Runs queued decode steps in insertion order, passing each result to the next step, and stops at
 * the first failure or the first result with non-empty body text.
 */
package dordavia;

import java.util.Deque;
import java.util.LinkedList;

public class DqrTaskChain {

    public Deque<DqrTaskStep> steps = new LinkedList<>();

    public DqrTaskChain addStep(DqrTaskStep step) {
        steps.add(step);
        return this;
    }

    public DqrTaskResult run(DqrTaskResult input) {
        // Steps are polled off the queue, so one run consumes them; a later call sees only the
        // steps it never reached.
        DqrTaskStep step = steps.poll();
        DqrTaskResult result = null;
        while (step != null) {
            step.setChain(this);
            try {
                result = step.process(input);
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
            if (result == null) {
                return null;
            }
            result.taskType = step.getTaskType();
            if (result.isBodyPresent()) {
                return result;
            }
            step = steps.poll();
            input = result;
        }
        return result;
    }

}
