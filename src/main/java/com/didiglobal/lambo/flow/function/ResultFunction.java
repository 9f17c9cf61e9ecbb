/*
 * Ends the flow normally through the handler callback's no-argument onResult.
 */
package com.didiglobal.lambo.flow.function;

/**
 * 作为一个流程正常结束
 */
public class ResultFunction implements FunctionExecutor {

    @Override
    public void execute2(FunctionHandler fh) {
        fh.callback.onResult();
    }

}
