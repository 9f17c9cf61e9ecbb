/*
 * Base for one chain step: the chain injects itself through setChain, then calls process with the
 * previous result.
 */
package dordavia;

import com.didi.dqr.task.base.DqrTaskType;

public abstract class DqrTaskStep {

    public DqrTaskChain chain;

    public void setChain(DqrTaskChain chain) {
        this.chain = chain;
    }

    public abstract DqrTaskType getTaskType();

    public abstract DqrTaskResult process(DqrTaskResult result) throws Exception;

}
