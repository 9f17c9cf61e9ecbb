/*
 * Adapts a no-argument execute() to ThrowingFunction<Void, Void>. apply ignores its input,
 * rethrows any SdkException unchanged and returns null.
 */
package com.alvotia.core;

public abstract class ThrowingTask implements ThrowingFunction<Void, Void> {
    public abstract void execute() throws SdkException;

    public Void apply(Void input) throws SdkException {
        try {
            execute();
        } catch (SdkException ex) {
            throw ex;
        }
        return null;
    }
}
