package com.didi.nova.assembly;

/**
 * Log output of the assembly widgets: each line goes to every log added to AssemblyLogger.
 */
public final class ALog {

    private ALog() {
    }

    public interface ILog {

        void d(String s);

        void e(String s);

        void i(String s);
    }
}
