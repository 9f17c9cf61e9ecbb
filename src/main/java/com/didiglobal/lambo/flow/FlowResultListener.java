/*
 * Callback through which a FlowResult is delivered to a listener.
 */
package com.didiglobal.lambo.flow;

import com.didiglobal.lambo.flow.model.FlowResult;

public interface FlowResultListener {
    void onResult(FlowResult result);
}
