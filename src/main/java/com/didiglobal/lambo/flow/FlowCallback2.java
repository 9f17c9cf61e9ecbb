/*
 * Callback reporting a loaded flow's id, or the exception on failure.
 */
package com.didiglobal.lambo.flow;

public interface FlowCallback2 {

    void onSuccess(String flowId);

    void onFailure(Exception e);

}
