/*
 * Contract for a flow function, called with a FunctionHandler holding its context.
 */
package com.didiglobal.lambo.flow.function;

/**
 * 函数执行器
 */
public interface FunctionExecutor {

    void execute2(FunctionHandler fh);

}
