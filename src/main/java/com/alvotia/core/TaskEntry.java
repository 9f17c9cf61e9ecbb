package com.alvotia.core;

import androidx.annotation.NonNull;

public class TaskEntry {

    private final int id;

    private final String name;

    private final Runnable task;

    public TaskEntry(final int id, @NonNull final String name, @NonNull final Runnable task) {
        this.id = id;
        this.name = name;
        this.task = task;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public Runnable getTask() {
        return task;
    }

    @NonNull
    public String getName() {
        return name;
    }
}
