/*
 * Exposes a list of SignalRecord3 entries, a reset operation and an Integer priority.
 */
package com.alvotia.core;

import java.util.List;

public interface ScheduledTaskSet
{
    List<SignalRecord3> getEntries();

    void reset();

    Integer getPriority();
}
