package com.alvotia.core;

public interface Task4 {
    void accept(IdValue value);

    void run();

    void execute();
}
