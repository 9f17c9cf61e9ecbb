package com.alvotia.core;

import java.util.List;

public interface ScheduledTaskSet
{
    List<ScheduledTaskEntry> getEntries();

    void reset();

    Integer getPriority();
}
