package com.didi.nova.assembly;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The logs that the assembly widgets write to.
 */
public final class AssemblyLogger {

    private static final List<ALog.ILog> LOGS = new CopyOnWriteArrayList<>();

    private AssemblyLogger() {
    }

    public static void addLog(ALog.ILog log) {
        LOGS.add(log);
    }
}
